package com.zensarel.game.zombieage3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.quest.QuestManager;
import com.zensarel.game.zombieage3.quest.RewardEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void startBeginsTheSavedStage()
    {
        Robolectric.buildActivity(MainActivity.class).setup();
        QuestManager quests = GameData.getInstance().getQuestManager();
        assertEquals(0, quests.getStageIndex());
        assertEquals(3, quests.getCurrentStage().getStepCount());
        RewardEntry first = quests.getCurrentStage().getReward().getEntry(0);
        assertEquals(4, first.getType());
        assertEquals(1, first.getAmount());
        assertTrue(GameData.getInstance().getHeroManager().getItems().size > 0);
    }
}
