/*
 * Starts the game in a fixed order: GameData is built and loaded first, then quest templates
 * before the quest line, the event config before its manager's load hook, then the server fetches,
 * ads, the button factory and the scenes, and finally one scene is shown. Key presses go to the
 * controller mapping before the base activity. On resume, pending free offers are rechecked, and
 * on pause the game is saved.
 */
package com.zensarel.game.zombieage3;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zensarel.game.controller.mapping.MappingManager;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ads.AdsManager;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.signin.SignInClient;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.gui.GameButton;
import com.zensarel.game.zombieage3.quest.QuestManager;
import com.zensarel.game.zombieage3.scene.BankScene;
import com.zensarel.game.zombieage3.scene.BaseMenuScene;
import com.zensarel.game.zombieage3.scene.ComboScene;
import com.zensarel.game.zombieage3.scene.FreeStuffScene;
import com.zensarel.game.zombieage3.scene.NetworkDialog;
import com.zensarel.game.zombieage3.scene.RewardDialog;
import com.zensarel.game.zombieage3.scene.RewardNoticeScene;
import com.zensarel.game.zombieage3.scene.RewardPopup;
import com.zensarel.game.zombieage3.scene.SponsoredGiftScene;
import com.zensarel.game.zombieage3.scene.WeeklyGoalScene;
import com.zensarel.game.zombieage3.utils.EventManager;
import com.zensarel.game.zombieage3.utils.SaveManager;

/**
 * The game's activity: loads the player's data and the game's data files and starts the game.
 */
public class MainActivity extends RGame
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come first, because every later step reaches the data through GameData.getInstance,
        // which returns null until create has run.
        GameData.create();
        // Templates are loaded before startQuests, which needs them to begin the quest line at the
        // saved stage.
        QuestManager.loadTemplates();
        GameData.getInstance().startQuests();
        // The event config is read before the event manager's onDataLoaded and fetchEvent use it.
        EventManager.loadEventConfig();
        GameData.getInstance().getEventManager().onDataLoaded();
        GameData.getInstance().getEventManager().fetchEvent();
        GameData.getInstance().getDataSaver().getServerData().fetchWeek();
        AdsManager.create();
        // Must run before any UIFactory.createButton, which calls the factory without a null
        // check; GameButton's constructor takes the normal and pressed regions.
        UIFactory.setButtonFactory(GameButton::new);
        // SceneManager only creates a registered scene when it is first fetched or shown, and a
        // later registration with the same id replaces the earlier one.
        SceneManager.register(new SponsoredGiftScene());
        SceneManager.register(new RewardNoticeScene());
        SceneManager.register(new RewardPopup());
        SceneManager.register(new BankScene());
        SceneManager.register(new ComboScene());
        SceneManager.register(new FreeStuffScene());
        SceneManager.register(new WeeklyGoalScene());
        SceneManager.register(new NetworkDialog());
        SceneManager.register(new RewardDialog());
        // The id must match one of the scenes registered above; otherwise showScene only logs and
        // returns.
        SceneManager.showScene(29);
    }

    /** Keys go to the controller mapping of the scene shown; a gamepad button ends touch mode. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (KeyEvent.isGamepadButton(keyCode))
        {
            BaseMenuScene.setTouchMode(false);
        }
        // The || short-circuits, so when the mapping handles the key the base activity never sees
        // it.
        return MappingManager.getInstance().onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }

    public boolean isSignedIn()
    {
        return SignInClient.isSignedIn();
    }

    /** Back from a free offer's link: the pending offers are tried. */
    @Override
    protected void onResume()
    {
        super.onResume();
        GameData.getInstance().getTracking().getFreeStuffTracker().checkPending();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Saving on every pause keeps progress if Android later kills the backgrounded process.
        SaveManager.save();
    }
}
