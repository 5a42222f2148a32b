/*
 * Quest id 1 with key QuestCompleteXMission, an additive GameQuest whose player-facing name
 * formats the target into RES.quest_complete_missions.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class CompleteMissionQuest extends GameQuest
{
	public CompleteMissionQuest()
	{
		super(1);
	}

	@Override
	public String getKey()
	{
		return "QuestCompleteXMission";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_complete_missions, GameTextUtils.formatNumber(getTarget()));
	}

}
