/*
 * A type-33 quest whose counter follows the largest value reported, not a running total, and whose
 * name shows the formatted target.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class HaveXFriendsQuest extends GameQuest
{
	public HaveXFriendsQuest()
	{
		super(33);
	}

	@Override
	public String getKey()
	{
		return "QuestHaveXFriends";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_have_x_friends, GameTextUtils.formatNumber(getTarget()));
	}

	@Override
	public boolean addProgress(int progress)
	{
		// Only a value above the stored one counts. For example, with 3 stored, reporting 5 zeroes
		// the counter and passes 5 on, leaving 5, while reporting 2 returns false with nothing
		// changed.
		if (progress > this.progress.getValue())
		{
			this.progress.setValue(0);
			return super.addProgress(progress);
		}
		return false;
	}
}
