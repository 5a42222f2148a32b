/*
 * Drives the sponsored video gift dialog that free-stuff offer 3 opens on top of a bare main
 * scene. openDialog records the coin balance before the dialog appears. Each test then advances
 * the main looper with waitMs, taps buttons found by their texture region, and checks coins,
 * tracking counters, music pause state and which child scene is showing. notice asserts that the
 * reward notice scene has replaced the dialog as the main scene's child, then returns its message.
 */
package com.zensarel.game.zombieage3.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.GraphicsUtils;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.fw.utils.Tracking;
import com.zensarel.game.zombieage3.MainActivity;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;
import com.zensarel.game.zombieage3.utils.SoundHelper;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SponsoredGiftTest
{
    /**
     * A plain scene set as the engine's current scene, so the dialog and the notice can be checked
     * as its child scene.
     */
    private final Scene main = new Scene();
    private SponsoredGiftScene gift;
    private int coins;

    @Before
    public void openDialog()
    {
        Robolectric.buildActivity(MainActivity.class).setup();
        RGame.getContext().getEngine().setScene(main);
        // Read before doPurchase, so the comparisons measure only what the dialog grants.
        coins = GameData.getInstance().getCoins();
        // the free-stuff tab's video gift opens the dialog
        GameData.getInstance().getDataSaver().getFreeStuffSaver().get(3).doPurchase();
        gift = SceneManager.getScene(SponsoredGiftScene.class);
    }

    private static void waitMs(long ms)
    {
        // Advances the main looper's clock, which moves the dialog through the timed steps these
        // tests wait on: the pop-in and the video load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void tap(String region)
    {
        // Clicks every touch area whose texture region is the named one; each touch area is cast
        // to Button, so a non-button area would fail the cast.
        for (Entity e : gift.getTouchAreas())
            if (((Button) e).getTextureRegion() == GraphicsUtils.getRegion(region))
                ((Button) e).performClick();
    }

    private String notice()
    {
        RewardNoticeScene notice = SceneManager.getScene(RewardNoticeScene.class);
        assertSame(notice, main.getChildScene());
        return notice.messageText.getText().toString();
    }

    @Test
    public void claimWithVideoGrantsTheRolledReward()
    {
        assertSame(gift, main.getChildScene());
        // Opening the dialog pauses the music and counts one gift_shown event; the title must sit
        // centred on the panel within 0.01.
        assertTrue(SoundHelper.isMusicPaused());
        assertEquals(1, Tracking.getCount("gift_shown"));
        assertEquals(gift.panel.getWidth() / 2f, gift.titleText.getX() + gift.titleText.getWidth() / 2f, 0.01f);
        // At 1500 ms the video has loaded, while at 500 ms it has not (see the next test), so this
        // tap plays a video.
        waitMs(1500); // the video loads
        tap("b_claim2");
        int granted = GameData.getInstance().getCoins() - coins;
        // The reward is rolled, so only its lower bound of 100 coins is checked, and the notice
        // must show exactly the amount granted.
        assertTrue(granted >= 100);
        assertEquals("+" + GameTextUtils.formatNumber(granted) + " coin", notice());
        assertEquals(1, Tracking.getCount("gift_claimed"));
        assertEquals(1, Tracking.getCount("video_request_box"));
        assertFalse(SoundHelper.isMusicPaused());
    }

    @Test
    public void claimWithNoVideoGrantsNothing()
    {
        // With no video ready, the tap still counts one video request, but it grants nothing and
        // leaves the dialog open.
        waitMs(500); // the buttons are in; the first video is still loading
        tap("b_claim2");
        assertEquals(coins, GameData.getInstance().getCoins());
        assertSame(gift, main.getChildScene());
        assertEquals(1, Tracking.getCount("video_request_box"));
        assertEquals(0, Tracking.getCount("gift_claimed"));
    }

    @Test
    public void cancelClosesWithTheDefaultNotice()
    {
        // A tap during the pop-in is ignored. After 500 ms, cancel closes the dialog with the
        // default notice, resumes the music and pays nothing.
        tap("b_cancel"); // still popping in: ignored
        assertSame(gift, main.getChildScene());
        waitMs(500);
        tap("b_cancel");
        assertEquals(RES.reward_notice_default, notice());
        assertFalse(SoundHelper.isMusicPaused());
        assertEquals(coins, GameData.getInstance().getCoins());
    }
}
