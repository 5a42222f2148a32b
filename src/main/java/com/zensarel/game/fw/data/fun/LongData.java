/*
 * A saved long that starts at 0; setValue marks it dirty, and it is stored as decimal text read
 * back with Long.parseLong.
 */
package com.zensarel.game.fw.data.fun;

public class LongData extends DataItem
{
	private long value;

	public LongData(int id)
	{
		super(id);
	}

	public long getValue()
	{
		return value;
	}

	public LongData setValue(long value)
	{
		this.value = value;
		dirty = true;
		return this;
	}

	@Override
	protected void parse(String data)
	{
		value = Long.parseLong(data);
	}

	@Override
	protected String serialize()
	{
		return String.valueOf(value);
	}
}
