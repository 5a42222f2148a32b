/*
 * Loads the zombie types from zombies.txt once, on the first call to getAll or get, and keeps them
 * in a static table keyed by id that later calls return. Each row after the header is split on
 * tabs into an id and a display name.
 */
package com.zensarel.game.zombieage3.data;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.utils.DataConfig;
import com.zensarel.game.fw.utils.FileUtils;

import java.util.Hashtable;

/**
 * The zombie types, read from zombies.txt (header id, name).
 */
public class ZombieData
{
    private static Hashtable<Integer, ZombieData> types;
    private final int id;
    private final String displayName;

    private ZombieData(int id, String displayName)
    {
        this.id = id;
        this.displayName = displayName;
    }

    public static Hashtable<Integer, ZombieData> getAll()
    {
        if (types == null)
        {
            types = new Hashtable<Integer, ZombieData>();
            Array<String> lines = FileUtils.readLines(RGame.getContext(), "zombies.txt", DataConfig.getInstance().getKey());
            // Starting at 1 skips the header row. Columns are read by position rather than by
            // header name, so the file must list the id first and the name second.
            for (int i = 1; i < lines.size; i++)
            {
                String[] row = lines.get(i).split("\t");
                int id = Integer.parseInt(row[0]);
                // A repeated id replaces the earlier row's type.
                types.put(id, new ZombieData(id, row[1]));
            }
        }
        return types;
    }

    public static ZombieData get(int type)
    {
        return getAll().get(type);
    }

    public int getId()
    {
        return id;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
