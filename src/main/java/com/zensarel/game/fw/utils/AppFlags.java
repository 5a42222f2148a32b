package com.zensarel.game.fw.utils;

/**
 * Switches for parts of the game that a build may leave out.
 */
public class AppFlags
{
	private static boolean freeStuffHidden;

	/** Whether the store leaves out its free-stuff tab. */
	public static boolean isFreeStuffHidden()
	{
		return freeStuffHidden;
	}

	public static void setFreeStuffHidden(boolean hidden)
	{
		freeStuffHidden = hidden;
	}
}
