/*
 * Base for every quest here. It holds an IntData progress child and a target, renders them as
 * fraction and percent text, and calls complete once progress reaches the target. Subclasses
 * supply the key and name, and several override addProgress to keep a best value. addProgress
 * saves only for a nonzero group id, while reset acts only for group id 0. load and onLoaded
 * re-check completion for unfinished quests.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.data.fun.IntData;
import com.zensarel.game.fw.quest.Quest;
import com.zensarel.game.zombieage3.data.GroupedItem;
import com.zensarel.game.zombieage3.datasaver.SavedQuestData;
import com.zensarel.game.zombieage3.utils.GameTextUtils;

public abstract class GameQuest extends Quest<QuestParams, RewardGroup> implements GroupedItem
{
	protected final IntData progress;
	private int target;

	public GameQuest(int id)
	{
		super(id);

		progress = addChild(new IntData(1));
		params = new QuestParams();
		reward = new RewardGroup(0);
	}

	@Override
	public String getProgressText()
	{
		if (isFinished())
		{
			// A finished quest shows target/target, e.g. 10/10, whatever progress holds.
			return GameTextUtils.formatNumber(getTarget()) + "/" + GameTextUtils.formatNumber(getTarget());
		}
		else
		{
			return GameTextUtils.formatNumber(getProgress()) + "/" + GameTextUtils.formatNumber(getTarget());
		}
	}

	@Override
	public String getDescription()
	{
		return getName();
	}

	@Override
	public String getPercentText()
	{
		if (isFinished())
		{
			return "100%";
		}
		else
		{
			// Integer math truncates: progress 3 with target 8 gives 300 / 8 = 37%, and the value
			// is not clamped.
			return getProgress() * 100 / getTarget() + "%";
		}
	}

	public boolean addProgress(int value)
	{
		// Progress is added before the finished check, so a finished quest still accumulates but
		// reports false.
		progress.add(value);

		if (isFinished())
		{
			return false;
		}

		boolean isCompleted = checkComplete();

		if (!isCompleted && getGroupId() != 0)
		{
			save();
		}

		return isCompleted;
	}

	private boolean checkComplete()
	{
		if (progress.getValue() >= getTarget())
		{
			complete();

			return true;
		}

		return false;
	}

	public int getPercent()
	{
		if (isFinished())
		{
			return 100;
		}
		else
		{
			// Uses the same truncation as the text form, e.g. 3 of 8 gives 37, but the result is
			// clamped to 0..100.
			int p = ((int) (progress.getValue() * 100f)) / getTarget();
			if (p < 0)
			{
				p = 0;
			}
			else if (p > 100)
			{
				p = 100;
			}
			return p;
		}
	}

	public int getProgress()
	{
		return progress.getValue();
	}

	public int getTarget()
	{
		return target;
	}

	public String getNameForTarget(int otherTar)
	{
		if (otherTar != getTarget())
		{
			// Swaps the target temporarily so getName renders for another target, then restores
			// the old one.
			final int oldTarget = getTarget();
			setTarget(otherTar);
			String name = getName();
			setTarget(oldTarget);
			return name;
		}
		else
		{
			return getName();
		}
	}

	public String getDescriptionForTarget(int otherTar)
	{
		if (otherTar != getTarget())
		{
			final int oldTarget = getTarget();
			setTarget(otherTar);
			String name = getDescription();
			setTarget(oldTarget);
			return name;
		}
		else
		{
			return getDescription();
		}
	}

	public void load(SavedQuestData sv)
	{
		finishedState.setValue(sv.isFinished());
		progress.setValue(sv.getProgress());

		if (!isFinished())
		{
			checkComplete();
		}
	}

	public final Quest<QuestParams, RewardGroup> setTarget(int value)
	{
		this.target = value;

		return this;
	}

	public boolean setProgressAndCheck(int value)
	{
		progress.setValue(value);
		progress.save();

		return checkComplete();
	}

	public int getCoinReward()
	{
		// Coins scale with the missing percent: cost 50 at 37% gives (int)(50 * 63 / 100f) = 31.
		// At 100% the floor of 1 applies.
		return Math.max(1, (int) (getCost().getValue() * (100 - getPercent()) / 100f));
	}

	@Override
	public void reset()
	{
		if (getGroupId() == 0)
		{
			rewardClaimed = false;
			finishedState.setValue(false);
			progress.setValue(0);
			save();
		}
	}

	@Override
	public void onLoaded()
	{
		super.onLoaded();

		if (!isFinished())
		{
			checkComplete();
		}
	}

	@Override
	public GameQuest restart()
	{
		super.restart();
		progress.setValue(0);
		progress.save();

		return this;
	}
}
