package com.zensarel.game.zombieage3.utils;

import java.util.Locale;

public class GameTextUtils
{
    /**
     * Thousands separated by commas: 12500 gives "12,500".
     */
    public static String formatNumber(long value)
    {
        return String.format(Locale.US, "%,d", value);
    }

    public static long getHours(long millis)
    {
        return millis / 3600000L;
    }

    /**
     * Hours, minutes and seconds: 3725000 ms gives "01:02:05".
     */
    public static String formatTime(long millis)
    {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
