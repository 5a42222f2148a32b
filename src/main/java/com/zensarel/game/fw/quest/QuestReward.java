package com.zensarel.game.fw.quest;

/**
 * What a quest stage pays when it is finished.
 */
public interface QuestReward
{
}
