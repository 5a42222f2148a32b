package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.CAMERA_HEIGHT;
import static com.zensarel.game.fw.activity.RGame.CAMERA_WIDTH;
import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.scene.BaseScene;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.sprite.SpriteEffects;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;

/**
 * A dialog: a panel of the given width centred on the screen with its title on top. Its back
 * button (made here when closeButton is true, else by createContent) closes it; the back button
 * and the registered buttons pop in each time it is shown.
 */
public abstract class BaseDialogScene extends BaseScene
{
    private static final float HEIGHT = 420 * SCALE_FACTOR;

    protected Entity panel;
    protected Text titleText;
    protected Button backButton;

    private final boolean closeButton;
    private final float width;
    private final String title;
    private final int titleLength;
    private final Array<Button> buttons = new Array<>();

    public BaseDialogScene(int sceneId, boolean closeButton, float width, String title, int titleLength)
    {
        super(sceneId);
        this.closeButton = closeButton;
        this.width = width;
        this.title = title;
        this.titleLength = titleLength;
    }

    @Override
    protected void createScene()
    {
        panel = new Entity((CAMERA_WIDTH - width) / 2f, (CAMERA_HEIGHT - HEIGHT) / 2f, width, HEIGHT);
        attachChild(panel);
        titleText = UIFactory.createDynamicText(title, titleLength, FontUtils.getFont("font60.fnt"), panel, 0xFFFFFF);
        titleText.setPosition((width - titleText.getWidth()) / 2f, 15 * SCALE_FACTOR);
        if (closeButton)
        {
            backButton = UIFactory.createButton("b_close", "b_close_hold", panel, this, this);
            backButton.setX(width - backButton.getWidth());
        }
        createContent();
    }

    protected abstract void createContent();

    /** Adds a button to those that pop in when the dialog is shown. */
    protected <T extends Button> T registerButton(T button)
    {
        buttons.add(button);
        return button;
    }

    @Override
    public void onSceneShow(boolean animated, Callback<Void> callback)
    {
        if (animated)
        {
            SpriteEffects.popIn(backButton);
            for (Button b : buttons)
            {
                SpriteEffects.popIn(b);
            }
        }
        super.onSceneShow(animated, callback);
    }

    @Override
    public void onTouchUp(Button b)
    {
        if (b == backButton)
        {
            back();
        }
    }
}
