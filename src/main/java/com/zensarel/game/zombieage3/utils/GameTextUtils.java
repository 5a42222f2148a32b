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

    /**
     * 1 gives "1st", 2 "2nd", 3 "3rd", 11 "11th", 22 "22nd".
     */
    public static String toOrdinal(int n)
    {
        int tens = n % 100 / 10;
        String[] ends = { "th", "st", "nd", "rd" };
        return n + (tens != 1 && n % 10 < 4 ? ends[n % 10] : "th");
    }

    /** A level or milestone number as shown: 1200 gives "1,200". */
    public static String formatLevel(int level)
    {
        return formatNumber(level);
    }

    /** Time left, with whole days ahead when there are any: "2d 05:03:01", "05:03:01". */
    public static String formatTimeLeft(long millis)
    {
        long days = Math.max(0, millis) / 86400000L;
        return (days > 0 ? days + "d " : "") + formatTime(Math.max(0, millis) % 86400000L);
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
