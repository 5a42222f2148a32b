package com.zensarel.game.zombieage3.dataparse;

import android.content.Context;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.utils.DataConfig;
import com.zensarel.game.fw.utils.FileUtils;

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

    /**
     * The rows of a data file (tab-separated, header row first), each with the cells of the named
     * columns in that order; rows shorter than the header are skipped.
     */
    public static Array<String[]> readTable(Context context, String asset, String... columns)
    {
        Array<String> lines = FileUtils.readLines(context, asset, DataConfig.getInstance().getKey());
        Hashtable<String, Integer> map = mapHeader(lines.get(0));
        Array<String[]> rows = new Array<String[]>();
        for (int i = 1; i < lines.size; i++)
        {
            String[] cells = lines.get(i).split("\t", -1);
            if (cells.length >= map.size())
            {
                String[] row = new String[columns.length];
                for (int c = 0; c < columns.length; c++)
                {
                    row[c] = cells[map.get(columns[c])];
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
