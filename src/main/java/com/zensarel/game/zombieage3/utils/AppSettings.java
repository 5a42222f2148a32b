package com.zensarel.game.zombieage3.utils;

import android.content.pm.ApplicationInfo;

import com.zensarel.game.fw.activity.RGame;

/**
 * The game's settings: the game server's address (this machine unless set otherwise).
 */
public class AppSettings
{
    private static String serverUrl = "http://127.0.0.1:8080/";

    /** The game server's base URL, ending in '/'. */
    public static String getServerUrl()
    {
        return serverUrl;
    }

    public static void setServerUrl(String url)
    {
        serverUrl = url;
    }

    public static class Debug
    {
        /** True in a debuggable build. */
        public static boolean isEnabled()
        {
            return (RGame.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
}
