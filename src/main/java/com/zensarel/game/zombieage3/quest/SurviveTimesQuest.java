/*
 * Quest id 23 that keeps the best value reported and words its target either as minutes or as a
 * formatted time.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class SurviveTimesQuest extends GameQuest
{
	public SurviveTimesQuest()
	{
		super(23);
	}

	@Override
	public String getKey()
	{
		return "QuestSurviveXTimes";
	}

	@Override
	public String getName()
	{
		// the target is in seconds
		long seconds = getTarget();

		if (GameTextUtils.getHours(seconds * 1000) <= 0)
		{
			// Whole minutes come from integer division: 1800 s gives 30, and 90 s gives 1.
			return StringUtils.format(RES.quest_survive_x_times, seconds / 60);
		}
		else
		{
			// This branch is taken when GameTextUtils.getHours of the milliseconds is positive.
			// The time formatter also receives milliseconds.
			return StringUtils.format(RES.quest_survive_x_times2, GameTextUtils.formatTime(seconds * 1000));
		}
	}

	@Override
	public boolean addProgress(int value)
	{
		// only a new best survival time replaces the stored progress
		if (value > progress.getValue())
		{
			progress.setValue(0);
			return super.addProgress(value);
		}

		return false;
	}

}
