/*
 * A type-6 quest that adds one use for each boost event, optionally limited to a single boost id,
 * and serves as the base of UseBoostByIdQuest.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class UseBoostQuest extends GameQuest
{
	/**
	 * The default of -1 leaves the quest unfiltered.
	 */
	protected int boostId = -1;

	public UseBoostQuest()
	{
		super(6);
	}

	/**
	 * Lets subclasses register their own type number while keeping this filter.
	 */
	public UseBoostQuest(int questType)
	{
		super(questType);
	}

	@Override
	public String getKey()
	{
		return "QuestUseBoost";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_use_boost, GameTextUtils.formatNumber(getTarget()));
	}

	// A negative boost id counts every boost.
	@Override
	public boolean addProgress(int boostId)
	{
		// For example, with boostId 2, an event for boost 2 adds 1 and an event for boost 5
		// returns false.
		if (boostId != this.boostId && this.boostId >= 0)
		{
			return false;
		}
		return super.addProgress(1);
	}

}
