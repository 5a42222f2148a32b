/*
 * Defines a quest of type 27 under the key "QuestDefendXMission". Its display name is a resource
 * string with the quest target inserted after formatNumber.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class DefendXMissionQuest extends GameQuest
{
	public DefendXMissionQuest()
	{
		super(27);
	}

	@Override
	public String getKey()
	{
		return "QuestDefendXMission";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_defend_x_mission, GameTextUtils.formatNumber(getTarget()));
	}

}
