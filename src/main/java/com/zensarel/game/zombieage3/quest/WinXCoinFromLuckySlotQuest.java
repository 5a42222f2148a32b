/*
 * Defines a quest of type 36 under the key "QuestWinXCoinFromLuckySlot". Its display name inserts
 * the formatted target into the lucky-slot coin resource string, and it keeps the base progress
 * rules.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class WinXCoinFromLuckySlotQuest extends GameQuest
{
	public WinXCoinFromLuckySlotQuest()
	{
		super(36);
	}

	@Override
	public String getKey()
	{
		return "QuestWinXCoinFromLuckySlot";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_win_x_coin_from_lucky_slot, GameTextUtils.formatNumber(getTarget()));
	}

}
