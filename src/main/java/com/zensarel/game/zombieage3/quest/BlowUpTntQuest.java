/*
 * Registers quest id 39 under key QuestBlowUpXTNT. Each reported amount is added through the
 * inherited addProgress, and the name is built from the target number.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class BlowUpTntQuest extends GameQuest
{
	public BlowUpTntQuest()
	{
		super(39);
	}

	@Override
	public String getKey()
	{
		return "QuestBlowUpXTNT";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_blow_up_x_tnt, GameTextUtils.formatNumber(getTarget()));
	}

}
