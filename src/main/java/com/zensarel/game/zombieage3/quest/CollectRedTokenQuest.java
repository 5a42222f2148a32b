/*
 * Quest id 40, key QuestCollectXRedToken. It adds each reported amount to progress as GameQuest
 * does and names itself from the formatted target number.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class CollectRedTokenQuest extends GameQuest
{

	public CollectRedTokenQuest()
	{
		super(40);
	}

	@Override
	public String getKey()
	{
		return "QuestCollectXRedToken";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_collect_x_red_token, GameTextUtils.formatNumber(getTarget()));
	}

}
