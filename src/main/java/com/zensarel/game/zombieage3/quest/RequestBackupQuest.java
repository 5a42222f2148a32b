/*
 * Quest id 8 with additive progress and a formatted-target name, whose level is pinned to 1.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.quest.Quest;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class RequestBackupQuest extends GameQuest
{
	public RequestBackupQuest()
	{
		super(8);
	}

	@Override
	public String getKey()
	{
		return "QuestRequestXBackUp";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_request_backup, GameTextUtils.formatNumber(getTarget()));
	}

	@Override
	public Quest<QuestParams, RewardGroup> setLevel(int value)
	{
		// Any requested level is replaced by 1 before it reaches the base setLevel.
		return super.setLevel(1);
	}
}
