/*
 * Defines a quest of type 34 under the key "QuestUpgradeXTimes". QuestManager raises its progress
 * at stage start based on the weapon upgrades already counted.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class UpgradeXTimesQuest extends GameQuest
{
	public UpgradeXTimesQuest()
	{
		super(34);
	}

	@Override
	public String getKey()
	{
		return "QuestUpgradeXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_upgrade_weapon_x_time, GameTextUtils.formatNumber(getTarget()));
	}
}
