/*
 * Two Android helpers: a connectivity check that treats a missing service or no active network as
 * offline, and colouring of an AndEngine text from a packed 0xRRGGBB int.
 */
package com.zensarel.game.fw.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.andengine.entity.text.Text;

public class CommonUtils
{
	/** True when the device has a connected network. */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Colours a text with 0xRRGGBB. */
	public static void setTextColor(Text text, int color)
	{
		// Each channel is shifted down, masked to 8 bits and scaled to 0..1: 0xFF8000 gives 1,
		// about 0.5 and 0.
		text.setColor((color >> 16 & 0xFF) / 255f, (color >> 8 & 0xFF) / 255f, (color & 0xFF) / 255f);
	}
}
