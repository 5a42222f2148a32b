/*
 * A saved int that starts at the given value, 0 by default, and is stored as decimal text.
 */
package com.zensarel.game.fw.data.fun;

public class IntData extends DataItem
{
	private int value;

	public IntData(int id)
	{
		this(id, 0);
	}

	public IntData(int id, int value)
	{
		super(id);
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public IntData setValue(int value)
	{
		this.value = value;
		dirty = true;
		return this;
	}

	public IntData add(int value)
	{
		// Goes through setValue so the item is marked dirty; 5 plus 3 saves 8.
		return setValue(this.value + value);
	}

	@Override
	protected void parse(String data)
	{
		// Throws NumberFormatException when the stored text is not an int.
		value = Integer.parseInt(data);
	}

	@Override
	protected String serialize()
	{
		return String.valueOf(value);
	}
}
