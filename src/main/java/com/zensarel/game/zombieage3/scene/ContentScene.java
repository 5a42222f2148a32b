package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.CAMERA_HEIGHT;
import static com.zensarel.game.fw.activity.RGame.CAMERA_WIDTH;
import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.zensarel.game.controller.mapping.ControllerMapping;
import com.zensarel.game.controller.mapping.MappingManager;

import org.andengine.entity.text.Text;

/**
 * A menu screen with a header (the back button and header texts) above a content area of
 * contentHeight. The back button is made before the screen's own createScene; the controller
 * mapping is made after it and registered under the scene id. Back returns to the previous menu.
 */
public abstract class ContentScene extends BaseMenuScene
{
    protected static final float HEADER_HEIGHT = 105 * SCALE_FACTOR;
    private static final float HEADER_MARGIN = 24 * SCALE_FACTOR;

    protected final float contentHeight = CAMERA_HEIGHT - HEADER_HEIGHT - 4.5f * SCALE_FACTOR;
    protected final float itemHeight = 150 * SCALE_FACTOR;
    private ControllerMapping mapping;

    public ContentScene(int sceneId)
    {
        super(sceneId, -1);
    }

    @Override
    public void create()
    {
        if (mapping == null)
        {
            super.createScene();
            super.create();
            mapping = createMappingController();
            MappingManager.getInstance().register(getSceneId(), mapping);
        }
    }

    /** The screen's own content; the header is made already. */
    @Override
    protected void createScene()
    {
    }

    /** A mapping to which a screen adds its nodes and keys. */
    public ControllerMapping createMappingController()
    {
        return new ControllerMapping();
    }

    /**
     * Keeps a header text within the screen: shrinks it to fit between its x and the right edge,
     * and never grows it back, so a ticking text does not jitter.
     */
    protected void layoutHeaderText(Text text)
    {
        float room = CAMERA_WIDTH - HEADER_MARGIN - text.getX();
        if (text.getWidth() * text.getScaleX() > room)
        {
            text.setScale(room / text.getWidth());
        }
    }

    /** Lays a header text out again from its full size (each time the screen is shown). */
    protected void resetHeaderText(Text text)
    {
        text.setScale(1f);
        layoutHeaderText(text);
    }
}
