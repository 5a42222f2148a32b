/*
 * Starts the local game server and launches MainActivity under Robolectric with the server's URL.
 * It then lets the server's answers arrive and prints the current quest stage with its quests and
 * reward, the wallet, the combo packs, the free offers, the running event and the scene on screen.
 * Everything after the wait loop only reads GameData, so the output depends on which answers came
 * back in time.
 */
package com.zensarel.game.zombieage3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.quest.QuestStage;
import com.zensarel.game.server.GameServer;
import com.zensarel.game.zombieage3.data.ComboPack;
import com.zensarel.game.zombieage3.data.FreeStuffData;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.quest.GameQuest;
import com.zensarel.game.zombieage3.quest.QuestParams;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;

import com.zensarel.game.zombieage3.utils.AppSettings;
import com.zensarel.game.zombieage3.utils.EventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The README's start command: runs MainActivity under Robolectric, prints the game's log and what
 * the game shows. Not a test; Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher
{
    @Test
    public void run() throws Exception
    {
        // Robolectric's copy of the Android log goes to standard output, so the game's log lines
        // appear in the console.
        ShadowLog.stream = System.out;
        // The server has to be running and its URL set before the activity is built, so requests
        // sent during setup reach it.
        AppSettings.setServerUrl(GameServer.start());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The game server's answers arrive on other threads and are handed to the main looper.
        for (int i = 0; i < 30; i++)
        {
            // Thirty rounds of 50 ms real sleep give the background threads about 1.5 s to answer,
            // while the main looper is moved 3 s ahead in total.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        GameData data = GameData.getInstance();
        QuestStage<QuestParams, RewardGroup> stage = data.getQuestManager().getCurrentStage();
        System.out.println("Quest stage " + data.getQuestStage());
        for (int i = 0; i < stage.getStepCount(); i++)
        {
            GameQuest quest = (GameQuest) stage.getStep(i);
            System.out.println("  " + quest.getDescription() + "  " + quest.getProgressText());
        }
        // The ended line's stage holds no quests and no reward.
        for (int i = 0; stage.getReward() != null && i < stage.getReward().getEntries().size; i++)
        {
            RewardEntry e = stage.getReward().getEntries().get(i);
            System.out.println("  reward " + e.getTypeName() + " " + e.getAmount() + " x" + e.getCount());
        }
        System.out.println("Coins " + data.getCoins() + ", cash " + data.getCash());
        for (ComboPack p : data.getDataSaver().getComboPackData().getPacks())
        {
            System.out.println("Combo pack " + p.getTitle() + " " + p.getStorePrice() + " (" + p.getDiscountAmount() + "%)"
                    + (p.isUnavailable() ? " unavailable" : ""));
        }
        for (FreeStuffData o : data.getDataSaver().getFreeStuffSaver().getEntries())
        {
            System.out.println("Free offer " + o.getTitle() + ": " + o.getSubtitle() + (o.isClaimed() ? " (claimed)" : ""));
        }
        EventManager events = data.getEventManager();
        if (events.getCurrentQuest() != null)
        {
            // Integer division turns milliseconds into whole minutes, rounding down: 119999 ms
            // prints 1 min.
            System.out.println("Event " + events.getCurrentEventId() + ": " + events.getCurrentQuest().getDescription()
                    + ", ends in " + events.getCountDownTask().getRemainTime() / 60000 + " min");
        }
        System.out.println("Scene shown: " + RGame.getContext().getEngine().getScene().getClass().getSimpleName());
        // Stops the server started at the top so the run can end.
        GameServer.stop();
    }
}
