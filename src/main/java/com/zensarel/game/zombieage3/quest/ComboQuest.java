/*
 * Quest id 21 whose progress records the best combo seen rather than a running total.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class ComboQuest extends GameQuest
{
	protected int threshold;

	public ComboQuest()
	{
		super(21);
	}

	@Override
	public String getKey()
	{
		return "QuestReachComboX";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_reach_combo_x, GameTextUtils.formatNumber(getTarget()));
	}

	@Override
	public boolean addProgress(int value)
	{
		// only a new best combo replaces the stored progress
		if (value > getProgress())
		{
			// Zeroing first turns the inherited add into an overwrite: stored 7 and combo 12 gives
			// 0 + 12 = 12. A combo of 5 returns false and leaves progress unchanged.
			progress.setValue(0);
			return super.addProgress(value);
		}

		return false;
	}
}
