/*
 * Plain holder pairing a list of quests with one reward group.
 */
package com.zensarel.game.zombieage3.quest;

import com.badlogic.gdx.utils.Array;

public class QuestBundle
{
	public Array<GameQuest> quests;
	public RewardGroup rewards;

	public QuestBundle()
	{
		quests = new Array<GameQuest>();
	}
}
