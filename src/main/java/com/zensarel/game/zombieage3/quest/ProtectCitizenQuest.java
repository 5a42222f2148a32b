/*
 * Quest id 26, key QuestProtectXCitizen, with additive inherited progress. Its name fills the
 * protect-citizen resource template with the formatted target count.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

public class ProtectCitizenQuest extends GameQuest
{
	public ProtectCitizenQuest()
	{
		super(26);
	}

	@Override
	public String getKey()
	{
		return "QuestProtectXCitizen";
	}

	@Override
	public String getName()
	{
		return StringUtils.format(RES.quest_protect_x_citizen, GameTextUtils.formatNumber(getTarget()));
	}

}
