package com.zensarel.game.fw.ads;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Links to other apps and whether they are installed.
 */
public class AdsHelper
{
	/** The app store's page of a package. */
	public static String getStoreLink(String packageName)
	{
		return "market://details?id=" + packageName;
	}

	public static boolean isAppInstalled(String packageName, Context context)
	{
		try
		{
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
}
