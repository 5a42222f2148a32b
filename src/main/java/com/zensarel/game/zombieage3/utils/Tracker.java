package com.zensarel.game.zombieage3.utils;

import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;

/**
 * The game's tracking: what the player was given, written to the game's log.
 */
public class Tracker
{
    public static class Rewards
    {
        public static void onRewardClaimed(RewardGroup rewards)
        {
            for (RewardEntry e : rewards.getEntries())
            {
                if (e.hasCount())
                {
                    Logger.log("Tracker::onRewardClaimed()", e.getTypeName(), e.getAmount(), e.getCount());
                }
            }
        }
    }
}
