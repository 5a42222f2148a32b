package com.zensarel.game.zombieage3.data;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.zombieage3.dataparse.ParseUtils;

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
        for (String[] row : ParseUtils.readTable(RGame.getContext(), file, "id", "name", "cost", "unlockWave", "maxLevel",
                "levelsPerLab", "purchasable"))
        {
            T item = factory.apply(Integer.parseInt(row[0]));
            item.set(row[1], Integer.parseInt(row[2]), Integer.parseInt(row[3]), Integer.parseInt(row[4]),
                    Integer.parseInt(row[5]), "1".equals(row[6]));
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
