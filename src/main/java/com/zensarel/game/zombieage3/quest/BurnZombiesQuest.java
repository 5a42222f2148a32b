/*
 * Quest id 5 under key QuestBurnXZombies. It inherits additive progress and completion from
 * GameQuest and overrides only its key and target-based display name.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class BurnZombiesQuest extends GameQuest
{
	public BurnZombiesQuest()
	{
		super(5);
	}

	@Override
	public String getKey()
	{
		return "QuestBurnXZombies";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_burn_zombies, GameTextUtils.formatNumber(getTarget()));
	}

}
