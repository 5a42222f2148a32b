/*
 * A type-3 variant of KillXZombiesQuest that counts kills of only one zombie type, which is chosen
 * through setZombieType.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.data.ZombieData;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class KillSpecZombieTypeQuest extends KillXZombiesQuest
{
	public KillSpecZombieTypeQuest()
	{
		super(3);
	}

	@Override
	public String getKey()
	{
		return "QuestKillSpecZombieType";
	}

	@Override
	public String getName()
	{
		// The name reads the display name of zombieType from ZombieData, so the type should be set
		// before the name is built.
		return StringUtils.format(RES.quest_kill_spec_zombie_type, GameTextUtils.formatNumber(getTarget()),
				ZombieData.get(zombieType).getDisplayName());
	}

	/**
	 * Sets the inherited filter used by KillXZombiesQuest.addProgress and returns this for
	 * chaining.
	 */
	public KillXZombiesQuest setZombieType(int type)
	{
		zombieType = type;
		return this;
	}

}
