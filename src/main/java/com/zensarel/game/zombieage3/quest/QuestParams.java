/*
 * Holds a count and an amount for quest steps. Both setters return this so calls can be chained.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.quest.QuestArgs;

public class QuestParams implements QuestArgs
{
	private int count;
	private int amount;

	public int getAmount()
	{
		return amount;
	}

	public int getCount()
	{
		return count;
	}

	public QuestParams setAmount(int amount)
	{
		this.amount = amount;
		return this;
	}

	public QuestParams setCount(int count)
	{
		this.count = count;
		return this;
	}

}
