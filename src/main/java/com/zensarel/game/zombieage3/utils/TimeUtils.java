package com.zensarel.game.zombieage3.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils
{
    /**
     * A server time, "yyyy-MM-dd HH:mm:ss" in UTC, in milliseconds; 0 when it can't be read.
     */
    public static long parseTime(String text)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try
        {
            return format.parse(text).getTime();
        }
        catch (ParseException e)
        {
            return 0;
        }
    }
}
