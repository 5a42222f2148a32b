package com.zensarel.game.fw.utils;

/**
 * A count kept in memory only.
 */
public class Counter
{
	private int value;

	public int get()
	{
		return value;
	}

	public void set(int value)
	{
		this.value = value;
	}

	public void add(int value)
	{
		this.value += value;
	}
}
