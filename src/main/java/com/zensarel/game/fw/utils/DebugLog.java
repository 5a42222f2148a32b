/*
 * Writes its values to the debug log under the tag "Debug", joined with spaces by Logger.join.
 */
package com.zensarel.game.fw.utils;

import android.util.Log;

public class DebugLog
{
	public static void log(Object... values)
	{
		Log.d("Debug", Logger.join(values));
	}
}
