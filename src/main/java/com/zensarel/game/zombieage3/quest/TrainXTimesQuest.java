/*
 * Defines a quest of type 35 under the key "QuestTrainXTimes". QuestManager raises its progress at
 * stage start based on the hero upgrades already counted.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class TrainXTimesQuest extends GameQuest
{
	public TrainXTimesQuest()
	{
		super(35);
	}

	@Override
	public String getKey()
	{
		return "QuestTrainXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_train_hero_x_times, GameTextUtils.formatNumber(getTarget()));
	}
}
