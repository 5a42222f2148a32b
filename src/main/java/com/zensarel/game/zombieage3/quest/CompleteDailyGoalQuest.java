/*
 * Quest id 29 keyed QuestCompleteXDailyGoal. Progress accumulates through the inherited
 * addProgress, and the name fills the daily-goals template with the formatted target.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class CompleteDailyGoalQuest extends GameQuest
{
	public CompleteDailyGoalQuest()
	{
		super(29);
	}

	@Override
	public String getKey()
	{
		return "QuestCompleteXDailyGoal";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_complete_x_daily_goals, GameTextUtils.formatNumber(getTarget()));
	}

}
