package com.zensarel.game.fw.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensarel.game.fw.activity.RGame;

/**
 * The game's usage counts: each tracked event is logged and counted under its name in the
 * SharedPreferences "tracking".
 */
public class Tracking
{
	public static void track(String event)
	{
		Logger.log("Tracking::track()", event);
		prefs().edit().putInt(event, getCount(event) + 1).apply();
	}

	public static int getCount(String event)
	{
		return prefs().getInt(event, 0);
	}

	private static SharedPreferences prefs()
	{
		return RGame.getContext().getSharedPreferences("tracking", Context.MODE_PRIVATE);
	}
}
