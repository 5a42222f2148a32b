package com.zensarel.game.fw.quest;

/**
 * Arguments of a quest step, such as its count and amount.
 */
public interface QuestArgs
{
}
