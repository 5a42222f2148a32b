/*
 * Each step is held twice: in steps, for order and lookups, and as a child of the group, so
 * loading or saving the stage loads or saves each step under keys below the stage index.
 */
package com.zensarel.game.fw.quest;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.DataItem;

/**
 * The steps of one stage and its reward. Its id is the stage index, so each stage saves its steps
 * under its own keys.
 */
public class QuestStage<A extends QuestArgs, R extends QuestReward> extends DataGroup
{
	private final Array<QuestStep<A, R>> steps;
	private int state;
	private R reward;

	public QuestStage(int index)
	{
		super(index);
		steps = new Array<QuestStep<A, R>>();
	}

	public void addStep(QuestStep<A, R> step)
	{
		steps.add(step);
		// The cast needs each step to be a DataItem, as Quest is; any other step throws
		// ClassCastException.
		addChild((DataItem) step);
	}

	public boolean removeStep(QuestStep<A, R> step)
	{
		// Removing from both lists stops the stage from saving the step as well.
		removeChild((DataItem) step);
		return steps.removeValue(step, true);
	}

	public boolean contains(QuestStep<A, R> step)
	{
		return steps.contains(step, true);
	}

	public int getStepCount()
	{
		return steps.size;
	}

	public QuestStep<A, R> getStep(int index)
	{
		return steps.get(index);
	}

	/**
	 * A stage with no steps counts as complete, since the loop finds no unfinished step.
	 */
	public boolean isComplete()
	{
		for (int i = 0; i < steps.size; i++)
		{
			if (!steps.get(i).isFinished())
			{
				return false;
			}
		}
		return true;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public R getReward()
	{
		return reward;
	}

	public void setReward(R reward)
	{
		this.reward = reward;
	}
}
