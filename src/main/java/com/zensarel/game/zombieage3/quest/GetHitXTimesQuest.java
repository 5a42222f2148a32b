/*
 * Defines a quest of type 19 under the key "QuestGetHitXTimes". Its display name inserts the
 * formatted target into the get-hit resource string, and it keeps the base progress rules.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class GetHitXTimesQuest extends GameQuest
{
	public GetHitXTimesQuest()
	{
		super(19);
	}

	@Override
	public String getKey()
	{
		return "QuestGetHitXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_get_hit_x_times, GameTextUtils.formatNumber(getTarget()));
	}

}
