/*
 * Quest id 12 under key QuestSpinXTimes. Progress sums through the inherited addProgress, and the
 * name formats the target into the lucky-slot spin template.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class SpinLuckySlotQuest extends GameQuest
{
	public SpinLuckySlotQuest()
	{
		super(12);
	}

	@Override
	public String getKey()
	{
		return "QuestSpinXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_spin_luckyslot, GameTextUtils.formatNumber(getTarget()));
	}

}
