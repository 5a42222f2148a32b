/*
 * Ordered reward list that keeps a typed Array of RewardEntry beside the base DataGroup children;
 * addChild, insertChild, rebuild and onLoaded keep both in step. Sums and counts walk the typed
 * array. copyFrom overwrites entries in place and grows the group when the source is longer.
 */
package com.zensarel.game.zombieage3.quest;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.DataItem;
import com.zensarel.game.fw.quest.QuestReward;

public class RewardGroup extends DataGroup implements QuestReward
{
	public final static int KIND_COIN = 0;
	public final static int KIND_CASH = 1;
	public final static int KIND_ITEM = 2;
	public final static int KIND_RED_TOKEN = 3;
	public final static int KIND_HERO = 4;
	public final static int KIND_GUN = 5;
	public final static int KIND_BIKE = 6;
	public final static int KIND_7 = 7;
	public final static int KIND_REVIVE = 8;
	public final static int KIND_BACKUP = 9;
	public final static int KIND_SKIN = 10;
	public final static int KIND_11 = 11;
	public final static int KIND_12 = 12;
	public final static int KIND_13 = 13;
	/**
	 * Mirror of the children in the same order. getEntries hands out this live array.
	 */
	private Array<RewardEntry> rewards;

	public RewardGroup(int id)
	{
		super(id);

		rewards = new Array<RewardEntry>();
	}

	public static RewardGroup create(int id)
	{
		return new RewardGroup(id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends DataItem> T addChild(T e)
	{
		// Anything that is not a RewardEntry is dropped: neither list gets it, and null is
		// returned.
		if (e instanceof RewardEntry)
		{
			rewards.add((RewardEntry) e);
			return super.addChild(e);
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends DataItem> T insertChild(int index, T entry)
	{
		T result = super.insertChild(index, entry);

		// With index -1, the entry is appended, as in the base group.
		if (index != -1)
		{
			rewards.insert(index, (RewardEntry) entry);
		}
		else
		{
			rewards.add((RewardEntry) entry);
		}

		return result;
	}

	public RewardGroup addBike(int amount)
	{
		// Bike, gun and hero rewards carry their value in amount with count 1. Cash, coins and red
		// tokens put the quantity in count.
		return addReward(KIND_BIKE, amount, 1);
	}

	public RewardGroup addCash(int amount)
	{
		return addReward(KIND_CASH, 0, amount);
	}

	public RewardGroup addCoins(int amount)
	{
		return addReward(KIND_COIN, 0, amount);
	}

	public RewardGroup addGuns(int amount)
	{
		return addReward(KIND_GUN, amount, 1);
	}

	public RewardGroup addHeroes(int amount)
	{
		return addReward(KIND_HERO, amount, 1);
	}

	public RewardGroup addItems(int amount, int count)
	{
		return addReward(KIND_ITEM, amount, count);
	}

	public RewardGroup addRedTokens(int amount)
	{
		return addReward(KIND_RED_TOKEN, 0, amount);
	}

	public RewardGroup addReward(int type, int amount, int count)
	{
		// The new id is the child count before adding, so on an empty group addCoins(100) makes
		// entry 0 and a following addCash(5) makes entry 1.
		addEntry(RewardEntry.create(getChildCount(), type, amount, count));
		return this;
	}

	public RewardGroup addEntry(RewardEntry rewardEntry)
	{
		addChild(rewardEntry);
		return this;
	}

	public RewardGroup addEntries(RewardEntry... entries)
	{
		for (int i = 0; i < entries.length; i++)
		{
			addChild(entries[i]);
		}
		return this;
	}

	/**
	 * Zeroes entries in place, so the group keeps its size.
	 */
	public void resetAll(){
		RewardEntry e;
		for(int i = 0; i < rewards.size; i++){
			e = rewards.get(i);
			if(e == null) continue;
			e.reset();
		}
	}

	public RewardGroup copy()
	{
		RewardGroup copy = new RewardGroup(getId());
		final Array<RewardEntry> ent = getEntries();
		for (int i = 0; i < ent.size; i++)
		{
			// createCoin only supplies a fresh entry with id i; copyFrom then overwrites its type,
			// amount and count.
			copy.addEntry(RewardEntry.createCoin(i, 0).copyFrom(ent.get(i)));
		}
		return copy;
	}

	public RewardGroup copyFrom(RewardGroup data)
	{
		return copyFrom(data, data.getChildCount());
	}

	public RewardGroup copyFrom(RewardGroup data, int count)
	{
		// Resetting first zeroes any entries beyond count: a 3-entry group copying 2 entries ends
		// with 2 copies plus one zeroed entry.
		resetAll();

		final Array<RewardEntry> ent = data.getEntries();
		count = Math.min(count, ent.size);
		for (int i = 0; i < count; i++)
		{
			if (i < rewards.size)
			{
				rewards.get(i).copyFrom(ent.get(i));
			}
			else
			{
				// When the source is longer, new entries are appended with ids continuing from the
				// current size.
				addChild(RewardEntry.createCoin(rewards.size, 0).copyFrom(ent.get(i)));
			}
		}

		return this;
	}

	public Array<RewardEntry> getEntries()
	{
		return rewards;
	}

	public RewardEntry getEntry(int index)
	{
		return rewards.get(index);
	}

	public int sumCash()
	{
		int sum = 0;
		for (int i = 0; i < rewards.size; i++)
		{
			// For example, entries cash 50, coin 20 and cash 30 give 80.
			sum += rewards.get(i).getCashValue();
		}

		return sum;
	}

	public int sumCoins()
	{
		int sum = 0;
		for (int i = 0; i < rewards.size; i++)
		{
			sum += rewards.get(i).getCoinValue();
		}

		return sum;
	}

	public int countCompleted()
	{
		final Array<RewardEntry> ent = getEntries();
		int amount = 0;

		for (int i = 0, s = ent.size; i < s; i++)
		{
			if (ent.get(i).hasCount())
			{
				amount++;
			}
		}

		return amount;
	}

	public boolean hasPositiveEntry()
	{
		RewardEntry e;
		for (int i = 0; i < rewards.size; i++)
		{
			e = rewards.get(i);
			if (e != null && e.getCount() > 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the mirror array anew from the children, after entries were changed in place.
	 */
	public RewardGroup rebuild()
	{
		rewards.clear();
		for (int i = 0; i < getChildCount(); i++)
		{
			// Every child is cast to RewardEntry, so the base group must hold only entries.
			rewards.add((RewardEntry) children.get(i));
		}
		return this;
	}

	@Override
	public void onLoaded()
	{
		super.onLoaded();

		// Children restored by the base group are copied into the mirror, the same steps as
		// rebuild.
		rewards.clear();
		final int count = getChildCount();
		for (int i = 0; i < count; i++)
		{
			rewards.add((RewardEntry) children.get(i));
		}
	}

}
