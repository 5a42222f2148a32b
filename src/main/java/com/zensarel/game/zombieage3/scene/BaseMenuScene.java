package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.scene.BaseScene;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.GraphicsUtils;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.gui.TabButton;

import org.andengine.util.call.Callback;

/**
 * A full-screen menu: a back button, and tabs that each show another scene. Back closes a dialog
 * shown on top, else shows the back target (a negative target returns to previousSceneId).
 */
public abstract class BaseMenuScene extends BaseScene
{
    private static final float TAB_GAP = 8 * SCALE_FACTOR;

    /** The menu shown before this group of tabs was entered; -1 before any. */
    public static int previousSceneId = -1;
    private static int currentSceneId = -1;
    private static boolean touchMode = true;

    private final int backSceneId;
    private final Array<TabButton> tabs = new Array<>();
    protected Button backButton;

    public BaseMenuScene(int sceneId, int back)
    {
        super(sceneId);
        backSceneId = back;
    }

    /** For a scene that gives its id by overriding getSceneId(). */
    public BaseMenuScene(int back)
    {
        this(-1, back);
    }

    /** False while the player uses a controller. */
    public static boolean isTouchMode()
    {
        return touchMode;
    }

    public static void setTouchMode(boolean touch)
    {
        touchMode = touch;
    }

    @Override
    protected void createScene()
    {
        backButton = UIFactory.createButton("b_back", "b_back_hold", this, this, this);
        createTabs();
        refreshTabs();
    }

    /** Adds the tabs with addTab; none by default. */
    protected void createTabs()
    {
    }

    protected TabButton addTab(String normal, String inactive, int sceneId)
    {
        TabButton tab = new TabButton(GraphicsUtils.getRegion(normal), GraphicsUtils.getRegion(inactive), sceneId);
        tab.setTouchListener(this);
        attachChild(tab);
        registerTouchArea(tab);
        tabs.add(tab);
        return tab;
    }

    /** Lines up the visible tabs after the back button and marks this scene's tab active. */
    protected void refreshTabs()
    {
        float x = backButton.getWidth() + TAB_GAP;
        for (TabButton tab : tabs)
        {
            tab.setActive(tab.getSceneId() == getSceneId());
            if (tab.isVisible())
            {
                tab.setPosition(x, 0);
                x += tab.getWidth() + TAB_GAP;
            }
        }
    }

    @Override
    public void onSceneShow(boolean animated, Callback<Void> callback)
    {
        if (currentSceneId != getSceneId())
        {
            // Switching between tabs keeps the scene that the tabs were entered from.
            if (!isTab(currentSceneId))
            {
                previousSceneId = currentSceneId;
            }
            currentSceneId = getSceneId();
        }
        super.onSceneShow(animated, callback);
    }

    private boolean isTab(int sceneId)
    {
        for (TabButton tab : tabs)
        {
            if (tab.getSceneId() == sceneId)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void back()
    {
        if (hasChildScene())
        {
            clearChildScene();
            return;
        }
        SceneManager.showScene(backSceneId >= 0 ? backSceneId : previousSceneId);
    }

    @Override
    public void onTouchUp(Button b)
    {
        if (b == backButton)
        {
            back();
        }
        else if (b instanceof TabButton && tabs.contains((TabButton) b, true)
                && ((TabButton) b).getSceneId() != getSceneId())
        {
            SceneManager.showScene(((TabButton) b).getSceneId());
        }
    }
}
