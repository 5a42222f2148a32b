/*
 * Quest id 43 whose progress holds the best single value reported. Its name comes from the target
 * through the protection-meter template.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class ProtectionMeterQuest extends GameQuest
{
	public ProtectionMeterQuest()
	{
		super(43);
	}

	@Override
	public String getKey()
	{
		return "QuestProtectionXm";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_protection_x_met, GameTextUtils.formatNumber(getTarget()));
	}

	@Override
	public boolean addProgress(int value)
	{
		// only a new best value replaces the stored progress
		if (value > progress.getValue())
		{
			// Clearing first makes the add an overwrite: stored 40 and a report of 55 becomes 55.
			progress.setValue(0);
			return super.addProgress(value);
		}

		return false;
	}
}
