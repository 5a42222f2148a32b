/*
 * Quest id 9 (key QuestCollectXCoins) sums reported amounts through the inherited addProgress.
 * getName formats the target number into the collect-coins template.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class CollectCoinsQuest extends GameQuest
{

	public CollectCoinsQuest()
	{
		super(9);
	}

	@Override
	public String getKey()
	{
		return "QuestCollectXCoins";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_collect_coins, GameTextUtils.formatNumber(getTarget()));
	}

}
