/*
 * Runs the real MainActivity under Robolectric and checks the quest line through GameData. The
 * tests cover the first stage's quests and reward order, progress kept across activity recreation,
 * completion toasts, paying out a stage, the end of the line, and how restart, reset and progress
 * change a quest. A test that recreates the activity destroys the first controller before calling
 * start again, so the second GameData has only what the first one saved.
 */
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

    /**
     * This fails once the kill quest is complete, because a completed quest leaves the stage's
     * steps.
     */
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

    /** Kills the 50 zombies, makes the last upgrade and the last training that lab level 1 allows. */
    private static void finishStage0()
    {
        kill(50);
        quests().progressByType(UpgradeXTimesQuest.class, 1);
        quests().progressByType(TrainXTimesQuest.class, 1);
    }

    @Test
    public void startBeginsSavedStageWithUnlocksAheadOfTemplateRewards()
    {
        // A new player owns Sam and the Pistol at level 1; lab level 1 allows level 2.
        start();

        assertEquals(0, quests().getStageIndex());
        assertEquals(3, quests().getCurrentStage().getStepCount());
        Array<RewardEntry> rewards = quests().getCurrentStage().getReward().getEntries();
        // Pairs of reward type and amount, checked in list order, so any change in how the reward
        // list is put together fails at the first entry that moved.
        int[][] expected = { { 4, 1 }, { 5, 1 }, { 6, 0 }, { 0, 0 }, { 1, 0 } };
        for (int i = 0; i < expected.length; i++)
        {
            assertEquals(expected[i][0], rewards.get(i).getType());
            assertEquals(expected[i][1], rewards.get(i).getAmount());
        }
        // One upgrade and one training are still possible: 5 - 1 and 4 - 1 are done.
        assertEquals(4, quests().getStepsOfType(UpgradeXTimesQuest.class).get(0).getProgress());
        assertEquals(3, quests().getStepsOfType(TrainXTimesQuest.class).get(0).getProgress());

        // The same stage begun again lists its unlocks once; an entry appended with -1 is counted.
        RewardGroup reward = GameData.getInstance().startQuests().getCurrentStage().getReward();
        assertEquals(expected.length, reward.getEntries().size);
        reward.insertChild(-1, RewardEntry.createCash(9, 5));
        // sumCash counts the new entry: the stage's own cash plus its 5 makes 15.
        assertEquals(15, reward.sumCash());
    }

    @Test
    public void stateAndProgressSurviveRecreation()
    {
        ActivityController<MainActivity> first = start();
        kill(10);
        // The weekly goal "kill 500 zombies" is a quest of the same kind in another group.
        GameQuest goal = GameData.getInstance().getDataSaver().getWeeklyQuest().getGoal(0);
        goal.addProgress(1);
        goal.addProgress(1);
        GameData.getInstance().giveReward(RewardEntry.createCoin(0, 70));
        first.pause().stop().destroy();

        start();
        // The ten kills survive recreation, and the weekly goal holds only its own 2, so kill
        // calls on the quest line do not reach it.
        assertEquals(10, killQuest().getProgress());
        assertEquals(2, GameData.getInstance().getDataSaver().getWeeklyQuest().getGoal(0).getProgress());
        assertEquals(70, GameData.getInstance().getCoins());
    }

    @Test
    public void completingQuestIsShownAndLeavesTheStage()
    {
        ActivityController<MainActivity> first = start();
        kill(50);
        // The toast text is RES.quest_completed filled with the quest's description.
        assertEquals("Quest completed: Kill 50 zombies", ShadowToast.getTextOfLatestToast());
        // A completed quest leaves the stage at once, but the stage reward waits until all three
        // quests are done.
        assertEquals(0, quests().getStepsOfType(KillXZombiesQuest.class).size);
        assertFalse(quests().isRewardReady());

        finishStage0();
        assertTrue(quests().isRewardReady());
        first.pause().stop().destroy();
        start();
        // The ready reward is saved, so a recreated activity still offers it.
        assertTrue(quests().isRewardReady());
    }

    @Test
    public void finishingStageUnlocksGrantsAndBeginsNextStage()
    {
        start();
        finishStage0();
        GameData data = GameData.getInstance();

        // finishStage(true) returns true when it pays out; the new hero, weapon and bike and the
        // 500 coins and 10 cash show what the stage granted.
        assertTrue(quests().finishStage(true));
        assertTrue(data.getHeroManager().getItem(1).isOwned());
        assertTrue(data.getWeaponManager().getItem(1).isOwned());
        assertTrue(data.getBikeManager().getItem(0).isOwned());
        assertEquals(500, data.getCoins());
        assertEquals(10, data.getCash());
        assertEquals(1, quests().getStageIndex());
        // The saved stage counts from 1 and the stage index from 0, so index 1 is stored as "2"
        // under key "0.10" in the game_data preferences.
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
    public void theLineEndsAfterItsLastStage()
    {
        // Stage 5 of 5 (index 4) is saved.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_data", Context.MODE_PRIVATE).edit()
                .putString("0.10", "5").commit();
        ActivityController<MainActivity> first = start();
        for (int i = 0; i < 3; i++)
        {
            ((GameQuest) quests().getCurrentStage().getStep(i)).setProgressAndCheck(99);
        }
        // With all three quests at 99, the last stage pays its reward and the cash reaches 50.
        assertTrue(quests().finishStage(true));
        assertEquals(50, GameData.getInstance().getCash());

        assertFalse(quests().isStageComplete());
        // After the last stage there is nothing left to finish, even after recreation, so the 50
        // cash is paid only once.
        assertFalse(quests().finishStage(true));
        first.pause().stop().destroy();
        start();
        assertFalse(quests().finishStage(true));
        assertEquals(50, GameData.getInstance().getCash());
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
        // restart clears progress for any group, while reset keeps the 3 kills under group 1 and
        // clears them only under group 0.
        quest.reset();
        assertEquals(3, quest.getProgress());
        quest.setGroupId(0);
        quest.reset();
        assertEquals(0, quest.getProgress());

        kill(50);
        // With all 50 kills done the expected coin reward is 1, even though no progress is left to
        // pay for.
        assertEquals(1, quest.getCoinReward());
    }
}
