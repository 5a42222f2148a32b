/*
 * Every value is kept in one string, rebuilt whole on save, so any change rewrites the full list.
 */
package com.zensarel.game.fw.data.fun;

import com.badlogic.gdx.utils.IntArray;

/**
 * A saved list of ints of any length, kept as one value: "1,3,10".
 */
public class IntListData extends DataItem
{
	private final IntArray values = new IntArray();

	public IntListData(int id)
	{
		super(id);
	}

	public void clear()
	{
		values.clear();
		dirty = true;
	}

	public void add(int value)
	{
		values.add(value);
		dirty = true;
	}

	public int get(int index)
	{
		return values.get(index);
	}

	public int size()
	{
		return values.size;
	}

	@Override
	protected void parse(String data)
	{
		values.clear();
		for (String v : data.split(","))
		{
			// Splitting an empty string gives one empty piece, which this skips, so an empty list
			// loads back empty.
			if (!v.isEmpty())
			{
				values.add(Integer.parseInt(v));
			}
		}
	}

	@Override
	protected String serialize()
	{
		// An empty list saves as an empty string.
		return values.toString(",");
	}
}
