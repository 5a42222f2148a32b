/*
 * Defines a quest of type 17 under the key "QuestWinXBattlesFullHp". Its name and description each
 * format the target together with a fixed constant, and it keeps the base progress rules.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class WinXBattlesFullHpQuest extends GameQuest
{
	/**
	 * This value is inserted as the second format argument of both the name and the description.
	 */
	public static final int FULL_HP_VALUE = 75;

	public WinXBattlesFullHpQuest()
	{
		super(17);
	}

	@Override
	public String getKey()
	{
		return "QuestWinXBattlesFullHp";
	}

	@Override
	public String getDescription()
	{
		// The description uses a separate resource from getName but takes the same two arguments.
		return StringUtils.format(RES.quest_win_x_battle_full_hp2, GameTextUtils.formatNumber(getTarget()), FULL_HP_VALUE);
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_win_x_battle_full_hp, GameTextUtils.formatNumber(getTarget()), FULL_HP_VALUE);
	}
}
