package com.zensarel.game.zombieage3.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage3.MainActivity;
import com.zensarel.game.zombieage3.data.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The quest line as the game starts it: stage 0 of quests.txt holds "kill 50 zombies", "upgrade 5
 * times" and "train 4 times", and wave 2 unlocks Tina, the Shotgun and the Scooter.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestLineTest
{
    private static ActivityController<MainActivity> start()
    {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static QuestManager quests()
    {
        return GameData.getInstance().getQuestManager();
    }

    private static KillXZombiesQuest killQuest()
    {
        return quests().getStepsOfType(KillXZombiesQuest.class).get(0);
    }

    private static void kill(int count)
    {
        for (int i = 0; i < count; i++)
        {
            quests().progressByType(KillXZombiesQuest.class, 1);
        }
    }

    @Test
    public void startBeginsSavedStageWithUnlocksAheadOfTemplateRewards()
    {
        // The player owns Sam and the Pistol at level 1; lab level 1 allows level 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_data", Context.MODE_PRIVATE).edit()
                .putString("0.20.0.0", "true").putString("0.21.0.0", "true").commit();
        start();

        assertEquals(0, quests().getStageIndex());
        assertEquals(3, quests().getCurrentStage().getStepCount());
        Array<RewardEntry> rewards = quests().getCurrentStage().getReward().getEntries();
        int[][] expected = { { 4, 1 }, { 5, 1 }, { 6, 0 }, { 0, 0 }, { 1, 0 } };
        for (int i = 0; i < expected.length; i++)
        {
            assertEquals(expected[i][0], rewards.get(i).getType());
            assertEquals(expected[i][1], rewards.get(i).getAmount());
        }
        // One upgrade and one training are still possible: 5 - 1 and 4 - 1 are done.
        assertEquals(4, quests().getStepsOfType(UpgradeXTimesQuest.class).get(0).getProgress());
        assertEquals(3, quests().getStepsOfType(TrainXTimesQuest.class).get(0).getProgress());
    }

    @Test
    public void stateAndProgressSurviveRecreation()
    {
        ActivityController<MainActivity> first = start();
        kill(10);
        GameData.getInstance().giveReward(RewardEntry.createCoin(0, 70));
        first.pause().stop().destroy();

        start();
        assertEquals(10, killQuest().getProgress());
        assertEquals(70, GameData.getInstance().getCoins());
    }

    @Test
    public void completingQuestIsShownAndLeavesTheStage()
    {
        start();
        kill(49);
        assertFalse(quests().isRewardReady());

        kill(1);
        assertEquals("Quest completed: Kill 50 zombies", ShadowToast.getTextOfLatestToast());
        assertEquals(0, quests().getStepsOfType(KillXZombiesQuest.class).size);
        // With nothing owned the upgrade and train quests were finished at the start.
        assertTrue(quests().isRewardReady());
    }

    @Test
    public void finishingStageUnlocksGrantsAndBeginsNextStage()
    {
        start();
        kill(50);
        GameData data = GameData.getInstance();

        assertTrue(quests().finishStage(true));
        assertTrue(data.getHeroManager().getItem(1).isOwned());
        assertTrue(data.getWeaponManager().getItem(1).isOwned());
        assertTrue(data.getBikeManager().getItem(0).isOwned());
        assertEquals(500, data.getCoins());
        assertEquals(10, data.getCash());
        assertEquals(1, quests().getStageIndex());
        assertEquals(2, data.getQuestStage());
        assertEquals(3, quests().getCurrentStage().getStepCount());
        assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("game_data", Context.MODE_PRIVATE)
                .getString("0.10", null));

        // Stage 1 has just begun: nothing changes.
        assertFalse(quests().finishStage(true));
        assertEquals(500, data.getCoins());
        assertEquals(1, quests().getStageIndex());
    }

    @Test
    public void progressIsSavedRestartedAndResetOnlyOutsideGroups()
    {
        start();
        kill(10);
        KillXZombiesQuest quest = killQuest();
        // Cost 20 with 20% done: 80% of 20.
        assertEquals(16, quest.getCoinReward());

        quest.restart();
        assertEquals(0, quest.getProgress());
        kill(3);
        quest.setGroupId(1);
        quest.reset();
        assertEquals(3, quest.getProgress());
        quest.setGroupId(0);
        quest.reset();
        assertEquals(0, quest.getProgress());

        kill(50);
        assertEquals(1, quest.getCoinReward());
    }
}
