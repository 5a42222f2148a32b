package com.zensarel.game.fw.data.fun;

/**
 * A saved row of ints, each one an IntData child that starts at the default value.
 */
public class IntArrayData extends DataGroup
{
	private final int defaultValue;

	public IntArrayData(int id, int defaultValue)
	{
		super(id);
		this.defaultValue = defaultValue;
	}

	public IntData addItem(int id)
	{
		return addChild(new IntData(id, defaultValue));
	}

	public int getValue(int index)
	{
		return getChild(index, IntData.class).getValue();
	}

	public void setValue(int index, int value)
	{
		getChild(index, IntData.class).setValue(value);
	}
}
