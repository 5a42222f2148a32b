/*
 * A type-10 quest with key "QuestMeleeKillZombies" that keeps the base progress rules and shows
 * the same text as both its name and its description.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class MeleeKillZombiesQuest extends GameQuest
{

	public MeleeKillZombiesQuest()
	{
		super(10);
	}

	@Override
	public String getDescription()
	{
		// The description formats the same resource with the same target as getName, so the two
		// texts always match.
		return StringUtils.format(RES.quest_melee_kill_zombie, GameTextUtils.formatNumber(getTarget()));
	}

	@Override
	public String getKey()
	{
		return "QuestMeleeKillZombies";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_melee_kill_zombie, GameTextUtils.formatNumber(getTarget()));
	}

}
