/*
 * A mutable int box with plain get and set; it starts at 0.
 */
package com.zensarel.game.fw.utils;

public class IntHolder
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
}
