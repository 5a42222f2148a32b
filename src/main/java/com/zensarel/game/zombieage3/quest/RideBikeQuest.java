/*
 * Quest id 44 measured in meters. Its description uses a kilometer template, while the name uses a
 * meter one.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class RideBikeQuest extends GameQuest
{

	public RideBikeQuest()
	{
		super(44);
	}

	@Override
	public String getDescription()
	{
		return StringUtils.format(RES.quest_ride_bike_x_km, StringUtils.formatKilometers(getTarget()));
	}

	@Override
	public String getKey()
	{
		return "QuestRideBikeXm";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_ride_bike_x_meter, GameTextUtils.formatNumber(getTarget()));
	}

	@Override
	public boolean addProgress(int value)
	{
		// outside a group only the best single ride counts; inside a group distances add up
		if (getGroupId() == 0)
		{
			if (value > progress.getValue())
			{
				// Zeroing before the add overwrites: best ride 800 and a new ride of 1200 stores
				// 1200. A shorter ride returns false.
				progress.setValue(0);
				return super.addProgress(value);
			}
			return false;
		}
		// Group quests add each ride, e.g. 800 + 1200 = 2000.
		return super.addProgress(value);
	}
}
