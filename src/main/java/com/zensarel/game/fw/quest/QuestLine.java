package com.zensarel.game.fw.quest;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.data.fun.DataGroup;

/**
 * A line of stages, one running at a time. A stage is finished when all its steps are; the next
 * stage then begins through onStageBegin, where the steps of that stage are added. After the last
 * stage the line has ended: its stage past the last holds no steps and is never complete.
 */
public abstract class QuestLine<A extends QuestArgs, R extends QuestReward> extends DataGroup
{
	protected final Title title = new Title();
	private final int lastStage;
	private int stageIndex;
	private QuestStage<A, R> stage;

	public QuestLine(int stageIndex, int lastStage, int id)
	{
		super(id);
		this.lastStage = lastStage;
		beginStage(Math.min(stageIndex, lastStage + 1));
	}

	private void beginStage(int index)
	{
		if (stage != null)
		{
			removeChild(stage);
		}
		stageIndex = index;
		stage = addChild(new QuestStage<A, R>(index));
		onStageBegin(index);
		notifyChanged();
	}

	protected abstract void onStageBegin(int index);

	/**
	 * Adds a step to the running stage; its saved progress is loaded.
	 */
	public void addStep(QuestStep<A, R> step)
	{
		stage.addStep(step);
		step.setLine(this);
		step.load();
		step.refresh();
	}

	public boolean removeStep(QuestStep<A, R> step)
	{
		return stage.removeStep(step);
	}

	/**
	 * Told by a step that completes; true when the step belongs to the running stage.
	 */
	public boolean onStepCompleted(QuestStep<A, R> step)
	{
		return stage.contains(step);
	}

	@SuppressWarnings("unchecked")
	public <T> Array<T> getStepsOfType(Class<T> clazz)
	{
		Array<T> result = new Array<T>();
		for (int i = 0; i < stage.getStepCount(); i++)
		{
			QuestStep<A, R> step = stage.getStep(i);
			if (clazz.isInstance(step))
			{
				result.add((T) step);
			}
		}
		return result;
	}

	public boolean isStageComplete()
	{
		return stageIndex <= lastStage && stage.isComplete();
	}

	public void nextStage()
	{
		if (stageIndex <= lastStage)
		{
			beginStage(stageIndex + 1);
		}
	}

	public QuestStage<A, R> getCurrentStage()
	{
		return stage;
	}

	public int getStageIndex()
	{
		return stageIndex;
	}

	protected void notifyChanged()
	{
		title.setText("Stage " + (stageIndex + 1));
	}

	/**
	 * The line's title: the running stage.
	 */
	public static class Title
	{
		private String text = "";

		public String getText()
		{
			return text;
		}

		void setText(String text)
		{
			this.text = text;
		}
	}
}
