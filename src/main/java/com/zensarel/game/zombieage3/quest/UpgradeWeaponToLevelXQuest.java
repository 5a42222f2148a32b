/*
 * A type-22 quest whose progress is the highest level among unlocked weapons. refresh measures it
 * directly, and addProgress raises it only when a higher level is reported.
 */
package com.zensarel.game.zombieage3.quest;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.data.gun.WeaponData;
import com.zensarel.game.zombieage3.utils.RES;

public class UpgradeWeaponToLevelXQuest extends GameQuest
{

	public UpgradeWeaponToLevelXQuest()
	{
		super(22);
	}

	@Override
	public String getKey()
	{
		return "QuestUpgradeWeaponToLevelX";
	}

	@Override
	public String getName()
	{
		// The target is passed as a raw number, without formatNumber.
		return StringUtils.format(RES.quest_upgrade_weapon_to_level, getTarget());
	}

	@Override
	public boolean addProgress(int progress)
	{
		// The counter is zeroed before the base add, so a higher value replaces the stored one.
		// For example, 4 stored and 6 reported gives 6, while 3 reported returns false.
		if (progress > this.progress.getValue())
		{
			this.progress.setValue(0);
			return super.addProgress(progress);
		}
		return false;
	}

	@Override
	public void refresh()
	{
		super.refresh();
		// Locked weapons are skipped, and with no unlocked weapon the level is 0.
		int level = 0;
		Array<WeaponData> all = GameData.getInstance().getWeaponManager().getItems();
		for (int i = 0; i < all.size; i++)
		{
			WeaponData weapon = all.get(i);
			if (weapon.isUnlocked())
			{
				if (weapon.getLevel() > level)
				{
					level = weapon.getLevel();
				}
			}
		}
		// This overrides whatever progress super.refresh set.
		progress.setValue(level);
	}

}
