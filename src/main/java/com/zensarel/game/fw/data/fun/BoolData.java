/*
 * A saved boolean that starts false; setValue marks it dirty so the next save writes "true" or
 * "false".
 */
package com.zensarel.game.fw.data.fun;

public class BoolData extends DataItem
{
	private boolean value;

	public BoolData(int id)
	{
		super(id);
	}

	public boolean getValue()
	{
		return value;
	}

	public BoolData setValue(boolean value)
	{
		this.value = value;
		dirty = true;
		return this;
	}

	@Override
	protected void parse(String data)
	{
		// Boolean.parseBoolean gives false for any text but "true", ignoring case.
		value = Boolean.parseBoolean(data);
	}

	@Override
	protected String serialize()
	{
		return String.valueOf(value);
	}
}
