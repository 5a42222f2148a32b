/*
 * Tests the weekly goal screen and its WeeklyQuest against a local GameServer, whose address goes
 * into AppSettings before each test and which is stopped afterwards. start boots the activity and
 * polls until syncing ends, so the week info has arrived before a test reads it. await alternates
 * advancing the main looper with short real sleeps, so work outside the looper also gets time, and
 * it fails after 100 rounds. find walks an entity tree to collect instances of a type, which the
 * tests use to reach cards, bar labels and the day header. Touch mode is reset on both sides of
 * each test because the controller test switches it off.
 */
package com.zensarel.game.zombieage3.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.zensarel.game.controller.mapping.MappingManager;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ads.AdsManager;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.ui.ProgressBar;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.server.GameServer;
import com.zensarel.game.zombieage3.MainActivity;
import com.zensarel.game.zombieage3.card.card.GoalCard;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.gui.DayRewardBar;
import com.zensarel.game.zombieage3.quest.GameQuest;
import com.zensarel.game.zombieage3.quest.WeeklyQuest;
import com.zensarel.game.zombieage3.utils.AppSettings;
import com.zensarel.game.zombieage3.utils.WeekInfo;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WeeklyGoalTest
{
    private ActivityController<MainActivity> game;

    @Before
    public void startServer() throws Exception
    {
        AppSettings.setServerUrl(GameServer.start());
        BaseMenuScene.setTouchMode(true);
    }

    @After
    public void stopServer()
    {
        GameServer.stop();
        BaseMenuScene.setTouchMode(true);
    }

    /** Starts the game and lets the week come from the server. */
    private WeeklyQuest start() throws Exception
    {
        game = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !GameData.isSyncing());
        return GameData.getInstance().getDataSaver().getWeeklyQuest();
    }

    private static void idle(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void await(BooleanSupplier done) throws InterruptedException
    {
        // At most 100 rounds of 100 ms of looper time and 20 ms of real time, about 2 s of wall
        // clock, before the final assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
        {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static WeeklyGoalScene show()
    {
        SceneManager.showScene(25);
        // The cast assumes that showScene(25) made the weekly goal screen the engine's scene.
        return (WeeklyGoalScene) RGame.getContext().getEngine().getScene();
    }

    private static <T> List<T> find(Entity e, Class<T> c)
    {
        List<T> out = new ArrayList<>();
        if (c.isInstance(e))
            out.add(c.cast(e));
        for (int i = 0; i < e.getChildCount(); i++)
            out.addAll(find(e.getChildByIndex(i), c));
        return out;
    }

    private static Button button(GoalCard card, boolean doubled)
    {
        // A card has a plain claim button and a doubled-reward button; the card tells which is
        // which, and null comes back when neither matches.
        for (Button b : find(card, Button.class))
            if (doubled ? card.isDoubleRewardButton(b) : card.isClaimButton(b))
                return b;
        return null;
    }

    private static String header(Scene scene)
    {
        // The day header is the first Text starting with "Day "; null means there is no header, as
        // when no week info has loaded.
        for (Text t : find(scene, Text.class))
            if (t.getText().toString().startsWith("Day "))
                return t.getText().toString();
        return null;
    }

    private static void finish(GameQuest goal)
    {
        // Setting progress to the target, with the check, completes the goal without playing.
        goal.setProgressAndCheck(goal.getTarget());
    }

    private void press(int keyCode)
    {
        game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void openShowsGoalsMilestonesAndTheTickingDay() throws Exception
    {
        WeeklyQuest week = start();
        finish(week.getGoal(0));
        WeeklyGoalScene scene = show();

        List<GoalCard> cards = find(scene, GoalCard.class);
        // Six goal cards. Only goal 0 is finished, so only its claim button is enabled.
        assertEquals(6, cards.size());
        assertTrue(button(cards.get(0), false).isEnabled());
        assertFalse(button(cards.get(1), false).isEnabled());
        List<Text> labels = find(find(scene, ProgressBar.class).get(0), Text.class);
        // The milestone bar carries seven labels; the first, 20 points, is scaled to 1.2 while the
        // next stays at 1.
        assertEquals(7, labels.size());
        assertEquals("20", labels.get(0).getText().toString());
        assertEquals(1.2f, labels.get(0).getScaleX(), 0);
        assertEquals(1f, labels.get(1).getScaleX(), 0);

        WeekInfo info = GameData.getInstance().getDataSaver().getServerData().getWeekInfo();
        // Days elapsed come from the time left in the seven-day week. For example, with 2.5 days
        // left, 7 − 2.5 = 4.5, truncated to 4, so the header reads Day 5.
        long day = (7 * 86400000L - info.getTimeLeft()) / 86400000L;
        String before = header(scene);
        assertTrue(before, before.startsWith("Day " + (day + 1) + " - "));
        idle(2000); // the header is redrawn about once a second of engine ticks
        assertNotEquals(before, header(scene));
    }

    @Test
    public void claimPaysOnceAndMilestoneRewardsAreGranted() throws Exception
    {
        WeeklyQuest week = start();
        GameData data = GameData.getInstance();
        finish(week.getGoal(0));
        finish(week.getGoal(1));
        WeeklyGoalScene scene = show();
        int coins = data.getCoins();

        Button claim = button(find(scene, GoalCard.class).get(0), false);
        assertTrue(claim.performClick());
        // A second click returns false and pays nothing, and the button hides.
        assertFalse(claim.performClick());
        assertFalse(claim.isVisible());
        // goal 1000 coins, 20 points: milestone 1 (20) pays 500 coins through the dialog
        assertEquals(coins + 1500, data.getCoins());
        assertEquals(20, week.getPoints());
        assertTrue(scene.getChildScene() instanceof RewardDialog);
        // The milestone reward was paid through the dialog, so the pending group holds no positive
        // entry.
        assertFalse(week.getPendingReward().hasPositiveEntry());
        assertEquals(WeeklyQuest.GOAL_CLAIMED, week.getGoalState(week.getGoal(0)));
        idle(500);
        // Reaching the first of seven milestones fills the bar to 1/7 once it has had time to
        // update.
        assertEquals(1f / 7, find(scene, ProgressBar.class).get(0).getProgress(), 1e-4);

        // doubled: the video from the ads stand-in pays 2 x 1500 coins; milestone 2 gives 3 red tokens
        await(() -> AdsManager.getInstance().isVideoReady());
        int tokens = data.getRedTokens();
        // Claiming goal 1 doubled adds 3000 coins and 20 more points, reaching 40 and the second
        // milestone.
        assertTrue(button(find(scene, GoalCard.class).get(1), true).performClick());
        assertEquals(coins + 1500 + 3000, data.getCoins());
        assertEquals(tokens + 3, data.getRedTokens());
        assertEquals(40, week.getPoints());
    }

    @Test
    public void withoutANetworkADialogLeavesTheScreen() throws Exception
    {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen open a NetworkDialog whose back button returns to
        // the bank scene it came from.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        SceneManager.showScene(29);
        Scene bank = RGame.getContext().getEngine().getScene();
        WeeklyGoalScene scene = show();
        NetworkDialog dialog = (NetworkDialog) scene.getChildScene();
        assertTrue(dialog.backButton.isVisible());
        dialog.backButton.performClick();
        assertSame(bank, RGame.getContext().getEngine().getScene());
    }

    @Test
    public void controllerFocusesTheFirstCardPagesRewardsAndFallsBackToBack() throws Exception
    {
        WeeklyQuest week = start();
        // A shoulder key leaves touch mode before the screen opens. The screen then opens with the
        // first card focused, which shows as a blue channel of 0.6.
        press(KeyEvent.KEYCODE_BUTTON_R1);
        assertFalse(BaseMenuScene.isTouchMode());
        WeeklyGoalScene scene = show();
        List<GoalCard> cards = find(scene, GoalCard.class);
        assertEquals(0.6f, cards.get(0).getBlue(), 0);
        assertEquals(1f, cards.get(1).getBlue(), 0);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0.6f, cards.get(1).getBlue(), 0);

        DayRewardBar bar = find(scene, DayRewardBar.class).get(0);
        // R1 and L1 page the day reward bar. After R1 only the previous button is enabled, and
        // after L1 it is disabled again, so the bar has two pages here.
        press(KeyEvent.KEYCODE_BUTTON_R1);
        assertTrue(bar.getPreviousButton().isEnabled());
        assertFalse(bar.getNextButton().isEnabled());
        press(KeyEvent.KEYCODE_BUTTON_L1);
        assertFalse(bar.getPreviousButton().isEnabled());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Right from the cards moves the focus of mapping 25 to the back button.
        assertSame(scene.backButton, MappingManager.getInstance().getMapping(25).getFocused().getButton());

        // With no goals there is no card to focus, so reopening the screen through the bank
        // focuses the back button.
        week.getGoals().clear();
        SceneManager.showScene(29);
        show();
        assertSame(scene.backButton, MappingManager.getInstance().getMapping(25).getFocused().getButton());
    }

    @Test
    public void claimRulesMilestonesAndTheWeekSurviveARestart() throws Exception
    {
        WeeklyQuest week = start();
        int coins = GameData.getInstance().getCoins();
        // An unfinished goal cannot be claimed and pays nothing.
        assertFalse(week.claimGoal(week.getGoal(5), 1));
        assertEquals(coins, GameData.getInstance().getCoins());
        finish(week.getGoal(5));
        finish(week.getGoal(4));
        // Goal 4 is finished but left unclaimed, so its claimable state can be checked after the
        // restart.
        assertTrue(week.claimGoal(week.getGoal(5), 1));
        assertFalse(week.claimGoal(week.getGoal(5), 1));
        // 60 points pass three milestones at once: 500 coins, 3 red tokens, 5 cash wait in the group
        assertEquals(3, week.getMilestoneIndex());
        assertEquals("60/90", week.getProgressText());
        assertEquals(3, week.getPendingReward().countCompleted());

        // A full pause, stop and destroy before start checks that points, goal states and pending
        // rewards are reloaded.
        game.pause().stop().destroy();
        week = start();
        assertEquals(60, week.getPoints());
        assertEquals(WeeklyQuest.GOAL_CLAIMED, week.getGoalState(week.getGoal(5)));
        assertEquals(WeeklyQuest.GOAL_CLAIMABLE, week.getGoalState(week.getGoal(4)));
        assertEquals(3, week.getPendingReward().countCompleted());

        WeekInfo info = GameData.getInstance().getDataSaver().getServerData().getWeekInfo();
        // A week with the next id, its other values zero, resets the points and returns goals 4
        // and 5 to in progress.
        week.setWeek(new WeekInfo(0).set(info.getId() + 1, 0, 0));
        assertEquals(0, week.getPoints());
        assertEquals(WeeklyQuest.GOAL_IN_PROGRESS, week.getGoalState(week.getGoal(4)));
        assertEquals(WeeklyQuest.GOAL_IN_PROGRESS, week.getGoalState(week.getGoal(5)));
    }

    @Test
    public void aFailedFetchEndsTheWaitAndTheScreenRetries() throws Exception
    {
        // With the server stopped the fetch fails; start still returns because syncing ends, and
        // the week info stays null.
        GameServer.stop();
        start();
        assertNull(GameData.getInstance().getDataSaver().getServerData().getWeekInfo());
        WeeklyGoalScene scene = show();
        NetworkDialog dialog = (NetworkDialog) scene.getChildScene();
        // While the fetch is pending the dialog has no back button. Once the fetch fails, the
        // dialog closes by itself and the screen stays, without a day header.
        assertFalse(dialog.backButton.isVisible());
        await(() -> !scene.hasChildScene());
        assertSame(scene, RGame.getContext().getEngine().getScene());
        assertNull(header(scene));

        // the server back: opening the screen again fetches the week
        AppSettings.setServerUrl(GameServer.start());
        SceneManager.showScene(29);
        show();
        assertTrue(scene.getChildScene() instanceof NetworkDialog);
        await(() -> header(scene) != null);
    }

    @Test
    public void shareButtonSharesTheWeek() throws Exception
    {
        start();
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "share.app";
        app.activityInfo.name = "Share";
        // Registering a text/plain ACTION_SEND handler gives the share intent a target to resolve.
        shadowOf(RGame.getContext().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        WeeklyGoalScene scene = show();
        // Clicks every direct child button other than back, which is expected to be the share
        // button.
        for (int i = 0; i < scene.getChildCount(); i++)
            if (scene.getChildByIndex(i) instanceof Button && scene.getChildByIndex(i) != scene.backButton)
                ((Button) scene.getChildByIndex(i)).performClick();
        Intent chooser = shadowOf(game.get()).getNextStartedActivity();
        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT, and its text
        // must name the week id.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        int id = GameData.getInstance().getDataSaver().getServerData().getWeekInfo().getId();
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("week " + id));
    }
}
