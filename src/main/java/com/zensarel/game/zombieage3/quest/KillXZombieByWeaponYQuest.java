/*
 * A type-25 quest that adds one kill for each event whose weapon id matches its configured weapon,
 * and names that weapon in its title.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class KillXZombieByWeaponYQuest extends GameQuest
{
	/**
	 * This is 0 until setWeaponId runs. Unlike the zombie-type and boost filters it has no
	 * catch-all value, so only an exact match counts.
	 */
	private int weaponId;

	public KillXZombieByWeaponYQuest()
	{
		super(25);
	}

	@Override
	public String getKey()
	{
		return "QuestKillXZombieByWeaponY";
	}

	@Override
	public String getName()
	{
		// The weapon name is looked up through the weapon manager using weaponId.
		return StringUtils.format(RES.quest_kill_x_zombie_by_y, GameTextUtils.formatNumber(getTarget()),
				GameData.getInstance().getWeaponManager().getItem(weaponId).getName());
	}

	@Override
	public boolean addProgress(int killWeaponId)
	{
		// For example, with weaponId 4, an event for weapon 4 adds 1 and an event for weapon 7
		// returns false.
		if (weaponId == killWeaponId)
		{
			return super.addProgress(1);
		}
		return false;
	}

	public KillXZombieByWeaponYQuest setWeaponId(int weaponId)
	{
		this.weaponId = weaponId;
		return this;
	}

}
