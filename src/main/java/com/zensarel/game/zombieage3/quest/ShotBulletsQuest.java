/*
 * Quest id 16 keyed QuestShotXBullets. It keeps GameQuest's additive progress and fills the
 * shot-bullets resource template with the formatted target for its name.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class ShotBulletsQuest extends GameQuest
{
	public ShotBulletsQuest()
	{
		super(16);
	}

	@Override
	public String getKey()
	{
		return "QuestShotXBullets";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_shot_x_bullets, GameTextUtils.formatNumber(getTarget()));
	}

}
