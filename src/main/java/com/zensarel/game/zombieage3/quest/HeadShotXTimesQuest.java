/*
 * Defines a quest of type 41 under the key "QuestHeadShotXTimes". Its display name inserts the
 * formatted target into the head-shot resource string, and it keeps the base progress rules.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class HeadShotXTimesQuest extends GameQuest
{
	public HeadShotXTimesQuest()
	{
		super(41);
	}

	@Override
	public String getKey()
	{
		return "QuestHeadShotXTimes";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_head_shot_x_times, GameTextUtils.formatNumber(getTarget()));
	}
}
