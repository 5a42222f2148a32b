/*
 * Defines a quest of type 32 under the key "QuestKillXEnrageZombies". Its display name inserts the
 * formatted target into the enrage-zombies resource string, and it keeps the base progress rules.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class KillXEnrageZombiesQuest extends GameQuest
{

	public KillXEnrageZombiesQuest()
	{
		super(32);
	}

	@Override
	public String getKey()
	{
		return "QuestKillXEnrageZombies";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_kill_x_enrage_zombies, GameTextUtils.formatNumber(getTarget()));
	}

}
