package com.zensarel.game.zombieage3.data;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.utils.DataConfig;
import com.zensarel.game.fw.utils.FileUtils;
import com.zensarel.game.zombieage3.dataparse.ParseUtils;

import java.util.Hashtable;
import java.util.function.IntFunction;

/**
 * A catalogue of items read from a data file (header id, name, cost, unlockWave, maxLevel,
 * levelsPerLab, purchasable, in any order); the items' saved state is kept in this group.
 */
public class ItemManager<T extends ItemData> extends DataGroup
{
    private final Array<T> items = new Array<T>();

    public ItemManager(int id, String file, IntFunction<T> factory)
    {
        super(id);
        Array<String> lines = FileUtils.readLines(RGame.getContext(), file, DataConfig.getInstance().getKey());
        Hashtable<String, Integer> map = ParseUtils.mapHeader(lines.get(0));
        for (int i = 1; i < lines.size; i++)
        {
            String[] row = lines.get(i).split("\t");
            if (row.length < map.size())
            {
                continue;
            }
            T item = factory.apply(Integer.parseInt(row[map.get("id")]));
            item.set(row[map.get("name")], Integer.parseInt(row[map.get("cost")]),
                    Integer.parseInt(row[map.get("unlockWave")]), Integer.parseInt(row[map.get("maxLevel")]),
                    Integer.parseInt(row[map.get("levelsPerLab")]), "1".equals(row[map.get("purchasable")]));
            items.add(addChild(item));
        }
    }

    public Array<T> getItems()
    {
        return items;
    }

    public T getItem(int id)
    {
        for (int i = 0; i < items.size; i++)
        {
            if (items.get(i).getId() == id)
            {
                return items.get(i);
            }
        }
        return null;
    }

    public T getItemByName(String name)
    {
        for (int i = 0; i < items.size; i++)
        {
            if (items.get(i).getName().equals(name))
            {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * The item that the given wave unlocks, or null.
     */
    public T getUnlockedAt(int wave)
    {
        for (int i = 0; i < items.size; i++)
        {
            if (items.get(i).getUnlockWave() == wave)
            {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * Owned items below their top level.
     */
    public Array<T> getUpgradableItems()
    {
        Array<T> result = new Array<T>();
        for (int i = 0; i < items.size; i++)
        {
            T item = items.get(i);
            if (item.isOwned() && item.getLevel() < item.getMaxLevel())
            {
                result.add(item);
            }
        }
        return result;
    }
}
