/*
 * Defines a quest of type 37 under the key "QuestWinXItemsFromLuckySlot". It keeps the base
 * progress rules and holds two item ids: one shared by the whole class and one per instance.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class WinXItemsFromLuckySlotQuest extends GameQuest
{
	/**
	 * Because this is static, one value is shared by every instance. It is -1 until setLuckyItemId
	 * changes it.
	 */
	private static int luckyItemId = -1;
	/**
	 * Per-instance item id, -1 until setItemId runs. setItemId returns this for chaining.
	 */
	private int itemId = -1;

	public static void setLuckyItemId(int itemId)
	{
		luckyItemId = itemId;
	}

	public WinXItemsFromLuckySlotQuest()
	{
		super(37);
	}

	@Override
	public String getKey()
	{
		return "QuestWinXItemsFromLuckySlot";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_win_x_item_from_lucky_slot, GameTextUtils.formatNumber(getTarget()));
	}

	public WinXItemsFromLuckySlotQuest setItemId(int itemId)
	{
		this.itemId = itemId;
		return this;
	}
}
