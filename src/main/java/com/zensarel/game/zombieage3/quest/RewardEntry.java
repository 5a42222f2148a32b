/*
 * Stores one reward as a kind, an amount and a count, and converts it to and from the text form
 * type,amount,count through serialize and parse. Static factories fill in the kind from
 * RewardGroup constants. Bike, gun and hero put their value in amount with count 1; the other
 * factories leave amount 0 and use count, except createItem, which takes both.
 */
package com.zensarel.game.zombieage3.quest;

import com.zensarel.game.fw.data.fun.DataItem;
import com.zensarel.game.fw.utils.IntHolder;

public class RewardEntry extends DataItem
{
	/**
	 * Display label. It defaults to unknown and is not part of the serialized text.
	 */
	private String label;
	private int type;
	private int amount;
	/**
	 * The count lives in an IntHolder. copyFrom copies its int value, so copying does not make two
	 * entries share one holder.
	 */
	private IntHolder counter;

	public RewardEntry(int id)
	{
		super(id);

		label = "unknown";
		counter = new IntHolder();
	}

	public static RewardEntry create(int id, int type, int amount, int count)
	{
		final RewardEntry e = new RewardEntry(id);
		e.type = type;
		e.amount = amount;
		e.counter.set(count);
		// Marks the entry dirty, as set, reset and copyFrom also do; parse does not.
		e.dirty = true;

		return e;
	}

	public static RewardEntry createBackup(int id, int count)
	{
		return create(id, RewardGroup.KIND_BACKUP, 0, count);
	}

	public static RewardEntry createBike(int id, int amount)
	{
		return create(id, RewardGroup.KIND_BIKE, amount, 1);
	}

	public static RewardEntry createCash(int id, int count)
	{
		return create(id, RewardGroup.KIND_CASH, 0, count);
	}

	public static RewardEntry createCoin(int id, int count)
	{
		return create(id, RewardGroup.KIND_COIN, 0, count);
	}

	public static RewardEntry createKind11(int id, int count)
	{
		return create(id, RewardGroup.KIND_11, 0, count);
	}

	public static RewardEntry createGun(int id, int amount)
	{
		return create(id, RewardGroup.KIND_GUN, amount, 1);
	}

	public static RewardEntry createHero(int id, int amount)
	{
		return create(id, RewardGroup.KIND_HERO, amount, 1);
	}

	public static RewardEntry createItem(int id, int amount, int count)
	{
		return create(id, RewardGroup.KIND_ITEM, amount, count);
	}

	public static RewardEntry createKind12(int id, int count)
	{
		return create(id, RewardGroup.KIND_12, 0, count);
	}

	public static RewardEntry createRedToken(int id, int count)
	{
		return create(id, RewardGroup.KIND_RED_TOKEN, 0, count);
	}

	public static RewardEntry createRevive(int id, int count)
	{
		return create(id, RewardGroup.KIND_REVIVE, 0, count);
	}

	public static RewardEntry createSkin(int id, int count)
	{
		return create(id, RewardGroup.KIND_SKIN, 0, count);
	}

	public static RewardEntry createKind7(int id, int count)
	{
		return create(id, RewardGroup.KIND_7, 0, count);
	}

	/**
	 * Builds the same entry as createKind12.
	 */
	public static RewardEntry createKind12Alt(int id, int count)
	{
		return create(id, RewardGroup.KIND_12, 0, count);
	}

	@Override
	protected void parse(String data)
	{
		// Expects three comma-separated integers, e.g. 1,0,250 gives type 1 (cash), amount 0,
		// count 250. Fewer fields throw ArrayIndexOutOfBoundsException, and non-numeric ones throw
		// NumberFormatException.
		final String[] temp = data.split(",");
		this.type = Integer.parseInt(temp[0]);
		this.amount = Integer.parseInt(temp[1]);
		this.counter.set(Integer.parseInt(temp[2]));
	}

	public RewardEntry reset()
	{
		// Type 0 equals KIND_COIN, so a reset entry reads as a coin entry with count 0.
		type = 0;
		amount = 0;
		counter.set(0);
		dirty = true;

		return this;
	}

	public RewardEntry set(int type, int amount, int count)
	{
		this.type = type;
		this.amount = amount;
		this.counter.set(count);
		dirty = true;

		return this;
	}

	public RewardEntry copyFrom(RewardEntry e)
	{
		this.type = e.type;
		this.amount = e.amount;
		this.counter.set(e.counter.get());

		dirty = true;

		return this;
	}

	public int getAmount()
	{
		return amount;
	}

	public int getCount()
	{
		return counter.get();
	}

	public String getLabel()
	{
		return label;
	}

	/**
	 * Non-cash entries return 0, which lets RewardGroup.sumCash add every entry without filtering.
	 * getCoinValue works the same way for coins.
	 */
	public int getCashValue()
	{
		if (type != RewardGroup.KIND_CASH)
		{
			return 0;
		}

		return getCount();
	}

	public int getCoinValue()
	{
		if (type != RewardGroup.KIND_COIN)
		{
			return 0;
		}

		return getCount();
	}

	public int getType()
	{
		return type;
	}

	public String getTypeName()
	{
		String name = "unknown";

		// Kinds 7, 11, 12 and 13 have no case and report unknown.
		switch (getType())
		{
			case RewardGroup.KIND_COIN:
				name = "coin";
				break;
			case RewardGroup.KIND_CASH:
				name = "cash";
				break;
			case RewardGroup.KIND_ITEM:
				name = "item";
				break;
			case RewardGroup.KIND_RED_TOKEN:
				name = "red_token";
				break;
			case RewardGroup.KIND_HERO:
				name = "hero";
				break;
			case RewardGroup.KIND_GUN:
				name = "gun";
				break;
			case RewardGroup.KIND_BIKE:
				name = "bike";
				break;
			case RewardGroup.KIND_REVIVE:
				name = "revive";
				break;
			case RewardGroup.KIND_BACKUP:
				name = "backup";
				break;
			case RewardGroup.KIND_SKIN:
				name = "skin";
				break;
		}

		return name;
	}

	public boolean hasCount()
	{
		// Used by RewardGroup.countCompleted. A zero or negative count gives false.
		return getCount() > 0;
	}

	public boolean isType(int type)
	{
		return this.type == type;
	}

	public RewardEntry setLabel(String label)
	{
		this.label = label;

		return this;
	}

	@Override
	protected String serialize()
	{
		// Inverse of parse: type 2, amount 7, count 3 becomes 2,7,3.
		return type + "," + amount + "," + counter.get();
	}
}
