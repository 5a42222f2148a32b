/*
 * Drives the game's event flow under Robolectric against a local GameServer. Each test sets the
 * server's schedule so that a chosen event is running, builds MainActivity, and waits for
 * EventManager to take up the event before it checks quests, scores, leaderboard posts and
 * rewards. Before and After give every test a fresh server with no players, tokens or claims. The
 * helpers work with two clocks: idle moves the main looper's time, while the server reads the wall
 * clock, so await both idles and sleeps.
 */
package com.zensarel.game.zombieage3.utils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;

import com.zensarel.game.fw.scene.BaseScene;
import com.zensarel.game.fw.utils.TimerManager;
import com.zensarel.game.server.GameServer;
import com.zensarel.game.zombieage3.MainActivity;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.quest.KillSpecZombieTypeQuest;
import com.zensarel.game.zombieage3.quest.KillXZombiesQuest;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.quest.RideBikeQuest;
import com.zensarel.game.zombieage3.scene.RewardPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EventTest
{
    /**
     * Milliseconds in a day, used by schedule both as the event length and to place event n's
     * start.
     */
    private static final long DAY = 86400000L;
    private String url;

    @Before
    public void startServer() throws IOException
    {
        // start() stops any earlier server and clears its tokens, boards and claims. The returned
        // base URL ends in a slash, which the paths passed to get and to the leaderboard request
        // rely on.
        url = GameServer.start();
        AppSettings.setServerUrl(url);
    }

    @After
    public void stopServer()
    {
        GameServer.stop();
    }

    /** The server's event n (mission n % 4, rank type n / 4 % 2) ends in endsIn ms. */
    private static void schedule(int n, long endsIn)
    {
        // Sets start to n + 1 days before now + endsIn, so event n is current and ends endsIn ms
        // from now. For example, n = 9 and endsIn = DAY / 2 give start = now - 9.5 days, so
        // currentEvent() = floor(9.5) = 9 and endOf(9) = start + 10 days = now + half a day.
        // endsIn must lie in (0, DAY] for event n to be the current one.
        GameServer.setSchedule(System.currentTimeMillis() + endsIn - (n + 1) * DAY, DAY);
    }

    private static EventManager start()
    {
        // setup() takes the activity through create, start and resume. The EventManager is then
        // read from the GameData singleton, not from the activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        return GameData.getInstance().getEventManager();
    }

    private static void idle(long millis)
    {
        // Runs every main-looper task that falls due within millis of looper time, with no real
        // time passing; the server's wall clock does not move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the server's answers in, the game's clock moving 100 ms a round. */
    private static void await(BooleanSupplier done) throws InterruptedException
    {
        // Allows up to 100 rounds, which is 10 s of looper time and at least 2 s of real time,
        // before the final assert fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
        {
            idle(100);
            // The server's threads run on real time, so this short sleep gives them time to answer
            // between rounds.
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void kill(EventManager em, int count)
    {
        for (int i = 0; i < count; i++)
        {
            em.onQuestProgress(KillXZombiesQuest.class, -1);
        }
    }

    private String get(String path) throws IOException
    {
        // Reads the whole answer as UTF-8. Callers search the JSON as plain text.
        try (InputStream in = new URL(url + path).openStream())
        {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    @Test
    public void eventStartsFromTheServerAndResumesAfterARestart() throws Exception
    {
        schedule(9, DAY / 2); // mission 1: ride a bike (quest 44), rank type 0
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        EventManager em = GameData.getInstance().getEventManager();
        await(() -> em.getCountDownTask().isRunning());
        assertEquals(9, em.getCurrentEventId());
        assertEquals(0, LeaderboardManager.getCurrentRankType());
        // The server sends the ranks {1, 3, 10, 50}, so index 3 is the last range. The first entry
        // of range 0 holds 100, the cash of rankRewards(0), which is 100 / (0 + 1).
        assertEquals(50, em.getGlobalRanks().get(3));
        assertEquals(100, em.getGlobalRewards().getChild(0, RewardGroup.class).getEntry(0).getCount());
        assertEquals(44, em.getCurrentQuest().getId());
        assertEquals(0, em.getCurrentQuest().getGroupId());
        assertEquals(15000, em.getCurrentQuest().getTarget());
        // The server's event answer has no quest data, so the targets 15000 and 1000 come from the
        // game's own event config.
        assertEquals(1000, em.getQuestTarget(0));
        long remain = em.getCountDownTask().getRemainTime();
        // The window allows for the time spent in the await above and for end_time being sent in
        // whole seconds.
        assertTrue(remain > DAY / 2 - 15000 && remain <= DAY / 2 + 1000);
        assertNotNull(shadowOf(game.get().getSystemService(AlarmManager.class)).getNextScheduledAlarm());

        em.onQuestProgress(RideBikeQuest.class, 1200);
        em.onQuestProgress(RideBikeQuest.class, 800); // mode 0: the best ride counts
        game.pause();
        // With the server gone, the restarted game can only resume from what it stored itself:
        // event 9, the best ride of 1200, and one pending stage reward, since 1200 passes stage
        // 0's target of 1000.
        GameServer.stop();
        EventManager again = start();
        assertTrue(again.getCountDownTask().isRunning());
        assertEquals(9, again.getCurrentEventId());
        assertEquals(1200, again.getCurrentQuest().getProgress());
        assertEquals(1, again.getPendingRewardCount());
    }

    @Test
    public void unknownMissionOrNoServerClockStartsNothing() throws Exception
    {
        schedule(4, DAY / 2); // mission 0
        // This is the real answer for event 4, mission 0; the reply below edits it before it is
        // served.
        String answer = get("event");
        // mission 4 is not in events.txt; then the known mission from a server that sends no Date header
        String[] reply = { "Date: " + DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC))
                + "\r\n\r\n" + answer.replace("\"mission_id\":0", "\"mission_id\":4") };
        // Opens a socket on a free loopback port with a backlog of one. Its thread answers GET
        // /event with reply[0] and every other request with a 404, and it returns once accept
        // fails after close().
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() ->
        {
            while (true)
            {
                try (Socket s = socket.accept())
                {
                    byte[] request = new byte[4096];
                    // Only the first chunk of the request is read, which is enough for the request
                    // line. A read of -1 makes new String throw, and the catch then ends the
                    // thread.
                    boolean event = new String(request, 0, s.getInputStream().read(request), UTF_8).startsWith("GET /event");
                    // The reply is HTTP/1.0 with no Content-Length, so the body runs until the
                    // socket closes at the end of the try.
                    s.getOutputStream().write(((event ? "HTTP/1.0 200 OK\r\n" + reply[0] : "HTTP/1.0 404 Not Found\r\n\r\n")).getBytes(UTF_8));
                }
                catch (IOException | RuntimeException e)
                {
                    return;
                }
            }
        }).start();
        AppSettings.setServerUrl("http://127.0.0.1:" + socket.getLocalPort() + "/");
        EventManager unknown = start();
        // Event id 4 is taken even though mission 4 is unknown, and the Date header still sets the
        // server time, yet no countdown starts.
        await(() -> unknown.getCurrentEventId() == 4);
        assertTrue(GameData.getInstance().getServerTime() > 0);
        assertFalse(unknown.getCountDownTask().isRunning());

        // Clearing the saved game data stops the second start from reusing what the first one
        // stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_data", 0).edit().clear().commit();
        // This is the unedited answer with mission 0; the blank line with no headers before it
        // means no Date is sent.
        reply[0] = "\r\n" + answer;
        EventManager noClock = start();
        await(() -> noClock.getCurrentEventId() == 4);
        assertFalse(noClock.getCountDownTask().isRunning());
        socket.close();
    }

    @Test
    public void progressCountsWhileTheEventRunsAndStageRewardsComeOneAtATime() throws Exception
    {
        schedule(4, 20000); // mission 0: kill zombies, rank type 1 (the best run)
        EventManager em = start();
        await(() -> em.getCountDownTask().isRunning());
        kill(em, 100);
        // After the reset, the quest keeps all 160 kills while the displayed score counts only the
        // 60 kills since the reset.
        em.resetEventScore();
        kill(em, 60);
        assertEquals(160, em.getCurrentQuest().getProgress());
        assertEquals(60, em.getDisplayScore());
        em.fetchLeaderboard(false);
        await(em::isScorePosted);
        String player = GameData.getInstance().getPlayerId();
        // Rank type 1 keeps the best run, so the server holds 100 (the run before the reset)
        // rather than 60 or 160.
        assertTrue(get("leaderboard?event_id=4&player_id=" + player).contains("\"score\":100"));

        BaseScene scene = new BaseScene(0) {};
        // Each call grants one reached stage and shows a RewardPopup. The first gives 500 coins
        // and the second 1000 more; the third finds no further stage reached at 160 kills.
        em.showProgressReward(scene);
        assertEquals(500, GameData.getInstance().getCoins());
        assertTrue(scene.getChildScene() instanceof RewardPopup);
        em.showProgressReward(scene);
        em.showProgressReward(scene); // stage 3 (300) is not reached
        assertEquals(1500, GameData.getInstance().getCoins());
        assertEquals(0, em.getPendingRewardCount());

        // 25 s of looper time passes the 20 s end, after which a kill no longer adds progress.
        idle(25000); // the event ends
        kill(em, 1);
        assertEquals(160, em.getCurrentQuest().getProgress());
    }

    @Test
    public void scoresArePostedAndAHigherServerScoreRaisesTheLocalOne() throws Exception
    {
        schedule(8, DAY / 2); // mission 0, rank type 0 (all kills)
        EventManager em = start();
        await(() -> em.getCountDownTask().isRunning());
        boolean[] called = new boolean[1];
        // The callback runs before postScore returns, but with no kills nothing is marked as
        // posted.
        em.postScore(result -> called[0] = true, false);
        assertTrue(called[0]);
        assertFalse(em.isScorePosted());
        kill(em, 2);
        em.resetEventScore();
        kill(em, 1);
        // Rank type 0 counts every kill, so the display shows 3 across the reset, unlike the 60 of
        // the best-run case.
        assertEquals(3, em.getDisplayScore());
        em.fetchLeaderboard(false);
        await(() -> em.getGlobalRank() == 1);
        assertTrue(em.isScorePosted());

        String player = GameData.getInstance().getPlayerId();
        // Posts 40 for the same player straight to the server. Because 40 beats the stored 3, the
        // server keeps it and the next fetch raises the local score to 40.
        ServerRequest.create(answer -> { }, url + "leaderboard")
                .send("{\"event_id\":8,\"player_id\":\"" + player + "\",\"score\":40,\"play_time\":7}");
        em.fetchLeaderboard(false);
        await(() -> em.getDisplayScore() == 40);
    }

    @Test
    public void rankRewardsAreClaimedOnceAfterTheEnd() throws Exception
    {
        schedule(10, 20000);
        EventManager em = start();
        await(() -> em.getCountDownTask().isRunning());
        kill(em, 5);
        em.fetchLeaderboard(false);
        await(em::isScorePosted);
        // While the event runs, no new event can start, and that stays so after the countdown ends
        // until the reward has been checked.
        assertFalse(em.canStartEvent());
        idle(25000); // the countdown runs out: the reward needs a check
        assertFalse(em.getCountDownTask().isRunning());
        assertFalse(em.canStartEvent());

        // schedule(11, DAY) gives start = now - 11 days, so endOf(10) = now. The reward endpoint
        // needs the event's end to be past before it grants anything.
        schedule(11, DAY); // event 10 has ended on the server too
        BaseScene scene = new BaseScene(0) {};
        em.checkGlobalReward();
        await(() ->
        {
            em.checkEventReward(scene, false);
            // On a one-player board, rank 1 wins range 0: 100 cash and 10000 coins.
            return GameData.getInstance().getCash() == 100;
        });
        assertEquals(10000, GameData.getInstance().getCoins());
        assertTrue(scene.getChildScene() instanceof RewardPopup);
        idle(25000);
        assertTrue(em.canStartEvent());

        // the end seen again: the server answers claimed 2, and nothing is granted twice
        em.getCountDownTask().init(1, 0, TimerManager.getTime());
        idle(2000);
        assertFalse(em.canStartEvent());
        em.checkGlobalReward();
        await(() ->
        {
            idle(1000);
            return em.canStartEvent();
        });
        em.checkEventReward(scene, true);
        // Cash is still 100 because the server's claims set holds event 10 for this player.
        assertEquals(100, GameData.getInstance().getCash());
    }

    @Test
    public void anEventThatEndsWhileTheGameIsClosedEndsAtTheNextStart() throws Exception
    {
        schedule(8, 60000); // mission 0: kill zombies
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        EventManager em = GameData.getInstance().getEventManager();
        await(() -> em.getCountDownTask().isRunning());
        kill(em, 5);
        em.fetchLeaderboard(false);
        await(em::isScorePosted);
        // Leaves 1.5 s of looper time before the end, so the end falls within the 2 s that the
        // game is closed.
        idle(em.getCountDownTask().getRemainTime() - 1500);
        game.pause().stop().destroy();
        // schedule(9, DAY) gives start = now - 9 days, so endOf(8) = now and event 8's reward can
        // be claimed.
        schedule(9, DAY); // the server has moved on to event 9
        Thread.sleep(2000); // closed until after the countdown's end

        EventManager again = start();
        await(() -> again.getCurrentEventId() == 9 && again.getCountDownTask().isRunning());
        BaseScene scene = new BaseScene(0) {};
        again.checkGlobalReward();
        await(() ->
        {
            again.checkEventReward(scene, false);
            return GameData.getInstance().getCash() == 100;
        });
        // A second check right after the grant must not pay again, so the coins stay at 10000
        // after the idle.
        again.checkGlobalReward();
        again.checkEventReward(scene, true);
        idle(1000);
        assertEquals(10000, GameData.getInstance().getCoins());
    }

    @Test
    public void configDecodesRequestNamesAndSkipsRowsWithoutANumericId() throws Exception
    {
        schedule(7, DAY / 2); // mission 3: kill runners, named in events.txt beside a row with id "-"
        EventManager em = start();
        await(() -> em.getCountDownTask().isRunning());
        assertEquals(3, em.getCurrentQuest().getId());
        assertEquals(20, em.getQuestTarget(0));
        // Of these two reports, only one adds progress, which leaves it at 1.
        em.onQuestProgress(KillSpecZombieTypeQuest.class, 0);
        em.onQuestProgress(KillSpecZombieTypeQuest.class, 1);
        assertEquals(1, em.getCurrentQuest().getProgress());
    }
}
