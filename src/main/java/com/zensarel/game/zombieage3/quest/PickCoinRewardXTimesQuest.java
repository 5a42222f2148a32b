/*
 * Defines a quest of type 30 under the key "QuestPickCoinRewardXTimes". Its display name inserts
 * the formatted target into the pick-coin-reward resource string, and it keeps the base progress
 * rules.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class PickCoinRewardXTimesQuest extends GameQuest
{
	public PickCoinRewardXTimesQuest()
	{
		super(30);
	}

	@Override
	public String getKey()
	{
		return "QuestPickCoinRewardXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_pick_coin_reward_x_time, GameTextUtils.formatNumber(getTarget()));
	}

}
