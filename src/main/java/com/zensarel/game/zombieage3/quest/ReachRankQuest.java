/*
 * Quest id 20 that tracks the highest rank reported and compares it against the target rank.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.utils.RES;

public class ReachRankQuest extends GameQuest
{
	public ReachRankQuest()
	{
		super(20);
	}

	@Override
	public String getKey()
	{
		return "QuestReachRankX";
	}

	@Override
	public String getName()
	{
		// The target goes in as a raw int, without GameTextUtils.formatNumber.
		return StringUtils.format(RES.quest_reach_rank_x, getTarget());
	}

	@Override
	public boolean addProgress(int value)
	{
		// only a higher rank replaces the stored progress
		if (value > progress.getValue())
		{
			progress.setValue(0);
			return super.addProgress(value);
		}

		return false;
	}

	@Override
	public void onLoaded()
	{
		super.onLoaded();

		// Runs after super.onLoaded, so the completion check there sees the saved value before
		// progress is replaced by the current rank.
		progress.setValue(GameData.getInstance().getRank());
	}
}
