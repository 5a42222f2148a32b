/*
 * Quest id 11 with key QuestBreakIceBlock. Progress sums through GameQuest.addProgress, and the
 * name is the RES.quest_break_ice_block template filled with the formatted target.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class BreakIceBlockQuest extends GameQuest
{

	public BreakIceBlockQuest()
	{
		super(11);
	}

	@Override
	public String getKey()
	{
		return "QuestBreakIceBlock";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_break_ice_block, GameTextUtils.formatNumber(getTarget()));
	}

}
