package com.zensarel.game.fw.quest;

/**
 * One step of a quest stage. A step that completes tells its line.
 */
public interface QuestStep<A extends QuestArgs, R extends QuestReward>
{
	boolean isFinished();

	void setLine(QuestLine<A, R> line);

	void load();

	void refresh();
}
