package com.zensarel.game.fw.utils;

import java.util.Locale;

public class StringUtils
{
	public static String format(String format, Object... args)
	{
		return String.format(Locale.US, format, args);
	}

	/**
	 * Metres as kilometres with at most one decimal: 1500 gives "1.5" and 2000 gives "2".
	 */
	public static String formatKilometers(int meters)
	{
		int tenths = meters / 100;
		return tenths % 10 == 0 ? String.valueOf(tenths / 10) : format("%d.%d", tenths / 10, tenths % 10);
	}
}
