package com.zensarel.game.zombieage3.dataparse;

import java.util.Hashtable;

public class ParseUtils
{
    /**
     * The number, or null when the text is not an integer.
     */
    public static Integer parseInteger(String text)
    {
        try
        {
            return Integer.valueOf(text.trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /**
     * Comma-separated integers, each multiplied by scale: "10,20" with scale 1.5 gives 15, 30.
     */
    public static int[] parseIntArray(String text, float scale)
    {
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
        {
            values[i] = (int) (Integer.parseInt(parts[i].trim()) * scale);
        }
        return values;
    }

    /**
     * A header row's column names mapped to their index, so columns may come in any order.
     */
    public static Hashtable<String, Integer> mapHeader(String header)
    {
        Hashtable<String, Integer> map = new Hashtable<String, Integer>();
        String[] names = header.split("\t");
        for (int i = 0; i < names.length; i++)
        {
            map.put(names[i], i);
        }
        return map;
    }
}
