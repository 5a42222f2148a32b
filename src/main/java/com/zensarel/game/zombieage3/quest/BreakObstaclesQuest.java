/*
 * Quest id 31, key QuestBreakXObstacles: an additive GameQuest whose name inserts the target,
 * formatted by GameTextUtils, into the break-obstacles resource string.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class BreakObstaclesQuest extends GameQuest
{
	public BreakObstaclesQuest()
	{
		super(31);
	}

	@Override
	public String getKey()
	{
		return "QuestBreakXObstacles";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_break_x_obstacles, GameTextUtils.formatNumber(getTarget()));
	}

}
