/*
 * Defines a quest of type 38 under the key "QuestDodgeAttackXTimes". Its name inserts the
 * formatted target into the dodge-attack resource string, and it counts progress with the base
 * behaviour.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class DodgeAttackXTimesQuest extends GameQuest
{
	public DodgeAttackXTimesQuest()
	{
		super(38);
	}

	@Override
	public String getKey()
	{
		return "QuestDodgeAttackXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_dodge_x_zombie_attack, GameTextUtils.formatNumber(getTarget()));
	}
}
