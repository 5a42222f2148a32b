/*
 * Checks quest progress rules, completion reporting and quest texts on quests built by
 * QuestDataParser.createQuest from a key looked up in IdLookup, a kind-specific request value and
 * a target. Every test first boots MainActivity under Robolectric in start. The quest helper then
 * overrides the template's target, and feed pushes a sequence of values through addProgress and
 * reads back the resulting progress. The expected numbers spell out how each quest kind turns raw
 * values into progress.
 */
package com.zensarel.game.zombieage3.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.zombieage3.MainActivity;
import com.zensarel.game.zombieage3.dataparse.IdLookup;
import com.zensarel.game.zombieage3.dataparse.QuestDataParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The progress rules and texts of each quest kind, made as the quest templates make them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestRulesTest
{
    @Before
    public void start()
    {
        // The tests use the static IdLookup and QuestDataParser only after this setup has run
        // before each test.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static GameQuest quest(String key, int request, int target)
    {
        GameQuest quest = QuestDataParser.createQuest(IdLookup.getInstance().getId(key), request);
        // Set after creation, so each test chooses its own target whatever the template holds.
        quest.setTarget(target);
        return quest;
    }

    private static int feed(GameQuest quest, int... values)
    {
        for (int v : values)
        {
            // The boolean that addProgress returns is ignored here; only the accumulated progress
            // is checked.
            quest.addProgress(v);
        }
        return quest.getProgress();
    }

    @Test
    public void progressFollowsEachKindsRule()
    {
        // Coins add up, so 5 + 7 = 12. A combo keeps the highest value, so 5, 8, 3 gives 8.
        // Killing X zombies counts calls, so 3 and 4 give 2.
        assertEquals(12, feed(quest("QuestCollectXCoins", 0, 100), 5, 7));
        assertEquals(8, feed(quest("QuestReachComboX", 0, 100), 5, 8, 3));
        assertEquals(2, feed(quest("QuestKillXZombies", 0, 100), 3, 4));
        // Kinds with a request count only values equal to it: 1, 2, 1 against type 1 gives 2,
        // weapon 3 fed 3, 1 gives 1, boost 2 fed 2, 0 gives 1, and gift event 4 fed 4, 5 gives 1.
        // The unfiltered boost quest counts both calls.
        assertEquals(2, feed(quest("QuestKillSpecZombieType", 1, 100), 1, 2, 1));
        assertEquals(1, feed(quest("QuestKillXZombieByWeaponY", 3, 100), 3, 1));
        assertEquals(1, feed(quest("QuestUseBoostById", 2, 100), 2, 0));
        assertEquals(2, feed(quest("QuestUseBoost", 0, 100), 2, 0));
        assertEquals(1, feed(quest("QuestCollectXGiftEventY", 4, 100), 4, 5));
        assertEquals(2, feed(quest("QuestKillXBoss", 0, 100), 8, 9, 17, 18));
        // Multi-kill with request 3 counts values of at least 3: of 2, 3, 5 that is 2.
        assertEquals(2, feed(quest("QuestMultiKillXTimes", 3, 100), 2, 3, 5));
        // Ungrouped, the bike distance keeps the best single ride, 900. With a group id the same
        // rides add up: 500 + 900 + 300 = 1700.
        assertEquals(900, feed(quest("QuestRideBikeXm", 0, 5000), 500, 900, 300));

        GameQuest grouped = quest("QuestRideBikeXm", 0, 5000);
        grouped.setGroupId(1);
        assertEquals(1700, feed(grouped, 500, 900, 300));
    }

    @Test
    public void completionIsReportedOnce()
    {
        GameQuest quest = quest("QuestCollectXCoins", 0, 10);
        // 9 of 10 is not complete, and the next 1 is reported as completion. Progress after
        // finishing reports false, and the texts stay at 10/10 and 100%, so progress does not pass
        // the target.
        assertFalse(quest.addProgress(9));
        assertTrue(quest.addProgress(1));
        assertTrue(quest.isFinished());
        assertFalse(quest.addProgress(5));
        assertEquals("10/10", quest.getProgressText());
        assertEquals("100%", quest.getPercentText());
    }

    @Test
    public void textsOfEveryKindFillTheirPlaceholders()
    {
        for (GameQuest kind : QuestDataParser.createAll())
        {
            GameQuest quest = quest(kind.getKey(), 1, 1500);
            // A %s or %d left in the name or description means a placeholder went unfilled; the
            // key is the assertion message, so a failure names the kind.
            assertFalse(kind.getKey(), quest.getName().matches(".*%[sd].*"));
            assertFalse(kind.getKey(), quest.getDescription().matches(".*%[sd].*"));
        }
        // Counts above a thousand get comma grouping, except the rank, which is printed plain as
        // 1500.
        assertEquals("Kill 1,500 Runner", quest("QuestKillSpecZombieType", 1, 1500).getName());
        assertEquals("Kill 1,500 zombies with the Shotgun", quest("QuestKillXZombieByWeaponY", 1, 1500).getName());
        assertEquals("Use the Grenade boost 1,500 times", quest("QuestUseBoostById", 1, 1500).getName());
        assertEquals("Reach rank 1500", quest("QuestReachRankX", 0, 1500).getName());
        assertEquals("Win 1,500 battles keeping at least 75% of your HP",
                quest("QuestWinXBattlesFullHp", 0, 1500).getDescription());
        // Survival targets are seconds: 150 shows as 2 minutes, while 3725 is 1 h 2 min 5 s and
        // shows as 01:02:05.
        assertEquals("Survive 2 minutes", quest("QuestSurviveXTimes", 0, 150).getName());
        assertEquals("Survive 01:02:05", quest("QuestSurviveXTimes", 0, 3725).getName());
        assertEquals("Ride the bike 1,500 m", quest("QuestRideBikeXm", 0, 1500).getName());
        // The same 1500 m target reads in metres in the name and as 1.5 km in the description.
        assertEquals("Ride the bike 1.5 km", quest("QuestRideBikeXm", 0, 1500).getDescription());

        GameQuest quest = quest("QuestCollectXCoins", 0, 8);
        quest.addProgress(3);
        assertEquals("3/8", quest.getProgressText());
        // 3 of 8 is 37.5%, shown as 37%, so the percentage is truncated, not rounded.
        assertEquals("37%", quest.getPercentText());
    }
}
