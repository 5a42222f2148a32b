/*
 * Quest id 42 that counts collected event gifts. It can be limited to one gift type chosen with
 * setGiftType, and that type also picks the item word shown in the name.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class CollectGiftEventQuest extends GameQuest
{
	/**
	 * Starts at -1 until setGiftType changes it. setGiftType returns this so it can be chained
	 * after construction.
	 */
	protected int giftType;

	public CollectGiftEventQuest()
	{
		super(42);

		giftType = -1;
	}

	@Override
	public String getKey()
	{
		return "QuestCollectXGiftEventY";
	}

	@Override
	public String getName()
	{
		// Types 2 to 6 map to resource words. Any other type, such as the default -1, keeps this
		// literal fallback.
		String name = "items";
		if (giftType == 2)
		{
			name = RES.event_target_burger;
		}
		else if (giftType == 3)
		{
			name = RES.event_target_medicin;
		}
		else if (giftType == 4)
		{
			name = RES.event_target_halloween_candy;
		}
		else if (giftType == 5)
		{
			name = RES.event_target_noel_candy;
		}
		else if (giftType == 6)
		{
			name = RES.event_target_zombie_brain;
		}

		return StringUtils.format(RES.quest_collect_x_gift_event_y, GameTextUtils.formatNumber(getTarget()), name);
	}

	@Override
	public boolean addProgress(int value)
	{
		// value is the collected gift type; a negative gift type accepts any gift
		if (value != giftType && giftType >= 0)
		{
			return false;
		}

		// Each accepted call adds exactly one, so a call with value 5 counts one gift, not five.
		return super.addProgress(1);
	}

	public CollectGiftEventQuest setGiftType(int giftType)
	{
		this.giftType = giftType;

		return this;
	}
}
