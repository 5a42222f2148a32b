/*
 * A type-14 quest that takes a level id for each event and adds one step of progress when that
 * level is a boss level.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class KillXBossQuest extends GameQuest
{

	public KillXBossQuest()
	{
		super(14);
	}

	public static boolean isBossLevel(int levelId)
	{
		// True only for level ids 9 through 17 inclusive.
		return (levelId == 9 || levelId == 10
				|| levelId == 11 || levelId == 12
				|| levelId == 13 || levelId == 14
				|| levelId == 15 || levelId == 16 || levelId == 17);
	}

	@Override
	public String getKey()
	{
		return "QuestKillXBoss";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_kill_x_boss, GameTextUtils.formatNumber(getTarget()));
	}

	@Override
	public boolean addProgress(int levelId)
	{
		// The argument is a level id, not an amount. For example, level 12 adds exactly 1, while
		// level 8 returns false.
		if (isBossLevel(levelId))
		{
			return super.addProgress(1);
		}
		return false;
	}

}
