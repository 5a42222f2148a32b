/*
 * Quest id 15, key QuestCritXTimes. It relies on GameQuest for summing progress and completion and
 * supplies only its key and formatted-target name.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class CritTimesQuest extends GameQuest
{
	public CritTimesQuest()
	{
		super(15);
	}

	@Override
	public String getKey()
	{
		return "QuestCritXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_crit_x_times, GameTextUtils.formatNumber(getTarget()));
	}
}
