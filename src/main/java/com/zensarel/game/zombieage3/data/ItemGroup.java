/*
 * Named group that keeps an ordered list of grouped items and stamps each added item with the
 * group's id, which also serves as its group key. Items are found by position, or by item id
 * through a linear scan.
 */
package com.zensarel.game.zombieage3.data;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.data.fun.DataGroup;

public class ItemGroup extends DataGroup
{
    private String name;
    private Array<GroupedItem> items = new Array<>();

    public ItemGroup(int id, String name)
    {
        super(id);
        this.name = name;
    }

    public void addItem(GroupedItem item)
    {
        item.setGroupId(getGroupKey());
        this.items.add(item);
    }

    public int getGroupKey()
    {
        return this.getId();
    }

    public int indexOfItem(int itemId)
    {
        // Returns the position of the first item with that id, or -1 when none matches.
        int i;
        for (i = 0; i < this.items.size; i++)
        {
            GroupedItem item = this.items.get(i);
            if (itemId == item.getItemId())
            {
                return i;
            }
        }
        return -1;
    }

    public GroupedItem getItem(int i)
    {
        // The array's get throws IndexOutOfBoundsException for -1 or any position at or past
        // itemCount.
        return this.items.get(i);
    }

    public int itemCount()
    {
        return this.items.size;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public void reset()
    {
        // Delegates to DataGroup only, so the item list is kept.
        super.reset();
    }
}
