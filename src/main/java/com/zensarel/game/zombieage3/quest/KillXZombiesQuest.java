/*
 * A type-2 quest that adds one kill for each event, optionally limited to a single zombie type,
 * and serves as the base of KillSpecZombieTypeQuest.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class KillXZombiesQuest extends GameQuest
{
	/**
	 * The default of -1 leaves the quest unfiltered.
	 */
	protected int zombieType = -1;

	public KillXZombiesQuest()
	{
		super(2);
	}

	/**
	 * Lets subclasses register their own type number while reusing the kill filter.
	 */
	public KillXZombiesQuest(int questTypeConst)
	{
		super(questTypeConst);
	}

	@Override
	public String getKey()
	{
		return "QuestKillXZombies";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_kill_zombies, GameTextUtils.formatNumber(getTarget()));
	}

	// A negative zombie type counts every zombie.
	@Override
	public boolean addProgress(int zType)
	{
		// For example, with zombieType 4, an event of type 4 adds 1 and an event of type 2 returns
		// false. With -1, every event adds 1.
		if (zType != zombieType && zombieType >= 0)
		{
			return false;
		}
		return super.addProgress(1);
	}

}
