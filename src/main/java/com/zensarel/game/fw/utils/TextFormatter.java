/*
 * Formats with the US locale through StringUtils and can put the result straight into an AndEngine
 * text.
 */
package com.zensarel.game.fw.utils;

import org.andengine.entity.text.Text;

public class TextFormatter
{
	public static String format(String format, Object... args)
	{
		return StringUtils.format(format, args);
	}

	public static void setText(Text text, String format, Object... args)
	{
		text.setText(format(format, args));
	}
}
