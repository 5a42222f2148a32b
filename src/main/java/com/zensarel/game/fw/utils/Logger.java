package com.zensarel.game.fw.utils;

import android.util.Log;

/**
 * The game's log: its values joined by spaces, written through android.util.Log.
 */
public class Logger
{
	private static final String TAG = "Game";

	public static void log(Object... values)
	{
		Log.i(TAG, join(values));
	}

	public static void debug(Object... values)
	{
		Log.d(TAG, join(values));
	}

	static String join(Object... values)
	{
		StringBuilder sb = new StringBuilder();
		for (Object v : values)
		{
			if (sb.length() > 0)
			{
				sb.append(' ');
			}
			sb.append(v);
		}
		return sb.toString();
	}
}
