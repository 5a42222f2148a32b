package com.zensarel.game.fw.quest;

import com.zensarel.game.fw.data.fun.BoolData;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.IntData;

/**
 * A quest: a saved step with its arguments, its reward, a cost to skip it and a level. Its id is
 * the quest kind. The group id is the group that holds the quest; 0 when it is in no group.
 */
public abstract class Quest<A extends QuestArgs, R extends QuestReward> extends DataGroup implements QuestStep<A, R>
{
	protected final BoolData finishedState;
	protected boolean rewardClaimed;
	protected A params;
	protected R reward;
	private final IntData cost = new IntData(0);
	private int level;
	private int groupId;
	private QuestLine<A, R> line;

	public Quest(int id)
	{
		super(id);
		finishedState = addChild(new BoolData(0));
	}

	public abstract String getKey();

	public abstract String getName();

	public abstract String getDescription();

	public abstract String getProgressText();

	public abstract String getPercentText();

	@Override
	public boolean isFinished()
	{
		return finishedState.getValue();
	}

	protected void complete()
	{
		finishedState.setValue(true);
		save();
		if (line != null)
		{
			line.onStepCompleted(this);
		}
	}

	@Override
	public void setLine(QuestLine<A, R> line)
	{
		this.line = line;
	}

	/**
	 * Recomputes progress that follows the game's state; the kinds that track such a state
	 * override it.
	 */
	@Override
	public void refresh()
	{
	}

	public Quest<A, R> restart()
	{
		rewardClaimed = false;
		finishedState.setValue(false);
		save();
		return this;
	}

	public A getParams()
	{
		return params;
	}

	public R getReward()
	{
		return reward;
	}

	public IntData getCost()
	{
		return cost;
	}

	public Quest<A, R> setCost(int value)
	{
		cost.setValue(value);
		return this;
	}

	public Quest<A, R> setLevel(int value)
	{
		level = value;
		return this;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}

	public int getItemId()
	{
		return getId();
	}
}
