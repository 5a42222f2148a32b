/*
 * A type-18 quest that adds one step of progress for each event whose reported kill count reaches
 * a minimum.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class MultiKillXTimesQuest extends GameQuest
{
	/**
	 * This is 0 until setMinKills runs, so until then every non-negative count qualifies.
	 */
	private int minKills;

	public MultiKillXTimesQuest()
	{
		super(18);
	}

	@Override
	public String getKey()
	{
		return "QuestMultiKillXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_multi_kill_x_times, GameTextUtils.formatNumber(getTarget()));
	}

	@Override
	public boolean addProgress(int kills)
	{
		// Each qualifying event adds 1 however many kills it had. For example, with minKills 3, a
		// count of 5 adds 1 and a count of 2 returns false.
		if (kills >= this.minKills)
		{
			return super.addProgress(1);
		}
		return false;
	}

	public MultiKillXTimesQuest setMinKills(int minKills)
	{
		this.minKills = minKills;
		return this;
	}

}
