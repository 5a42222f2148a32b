/*
 * Quest id 4, keyed QuestBlowUpXZombies. It keeps the inherited summing progress and builds its
 * display name by formatting the target into a resource template.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class BlowUpZombiesQuest extends GameQuest
{
	public BlowUpZombiesQuest()
	{
		super(4);
	}

	@Override
	public String getKey()
	{
		return "QuestBlowUpXZombies";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_blowup_zombies, GameTextUtils.formatNumber(getTarget()));
	}

}
