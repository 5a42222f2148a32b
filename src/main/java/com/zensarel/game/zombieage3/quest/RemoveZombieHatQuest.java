/*
 * Quest id 28 with key QuestRemoveXZombieHat. It inherits additive progress from GameQuest and
 * builds its name from the remove-zombie-hat template and the formatted target.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class RemoveZombieHatQuest extends GameQuest
{
	public RemoveZombieHatQuest()
	{
		super(28);
	}

	@Override
	public String getKey()
	{
		return "QuestRemoveXZombieHat";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_remove_x_zombie_hat, GameTextUtils.formatNumber(getTarget()));
	}

}
