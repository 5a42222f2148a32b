/*
 * A type-7 variant of UseBoostQuest that is meant to count uses of one boost chosen through
 * setBoostId, and that names that boost in its title.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class UseBoostByIdQuest extends UseBoostQuest
{
	public UseBoostByIdQuest()
	{
		super(7);
	}

	@Override
	public String getKey()
	{
		return "QuestUseBoostById";
	}

	@Override
	public String getName()
	{
		// The boost name comes first and the formatted target second, and boostId is looked up
		// through the boost manager.
		return StringUtils.format(RES.quest_use_boost_by_id,
				GameData.getInstance().getBoostManager().getItem(boostId).getName(),
				GameTextUtils.formatNumber(getTarget()));
	}

	/**
	 * Sets the inherited filter used by UseBoostQuest.addProgress and returns this for chaining.
	 */
	public UseBoostQuest setBoostId(int boostId)
	{
		this.boostId = boostId;
		return this;
	}
}
