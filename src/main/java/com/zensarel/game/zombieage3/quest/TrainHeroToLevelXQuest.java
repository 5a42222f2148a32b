/*
 * A type-24 quest whose progress is the highest level among unlocked heroes. refresh measures it
 * directly, and addProgress raises it only when a higher level is reported.
 */
package com.zensarel.game.zombieage3.quest;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.data.HeroData;
import com.zensarel.game.zombieage3.utils.RES;

public class TrainHeroToLevelXQuest extends GameQuest
{

	public TrainHeroToLevelXQuest()
	{
		super(24);
	}

	@Override
	public String getKey()
	{
		return "QuestTrainHeroToLevelX";
	}

	@Override
	public String getName()
	{
		// Unlike most quest names, the target is passed as a raw number here, without
		// formatNumber.
		return StringUtils.format(RES.quest_train_hero_to_level, getTarget());
	}

	// The counter holds the highest level reached, so it is replaced rather than added to.
	@Override
	public boolean addProgress(int progress)
	{
		// For example, with 4 stored, reporting 6 leaves 6, while reporting 3 returns false.
		if (progress > this.progress.getValue())
		{
			this.progress.setValue(0);
			return super.addProgress(progress);
		}
		return false;
	}

	@Override
	public void refresh()
	{
		super.refresh();
		// Locked heroes are skipped. Unlocked levels 3 and 5 plus a locked level 7 give 5, and no
		// unlocked hero gives 0.
		int level = 0;
		Array<HeroData> all = GameData.getInstance().getHeroManager().getItems();
		for (int i = 0; i < all.size; i++)
		{
			HeroData hero = all.get(i);
			if (hero.isUnlocked())
			{
				if (hero.getLevel() > level)
				{
					level = hero.getLevel();
				}
			}
		}
		// This is set after super.refresh, so the measured level replaces whatever the base left.
		progress.setValue(level);
	}
}
