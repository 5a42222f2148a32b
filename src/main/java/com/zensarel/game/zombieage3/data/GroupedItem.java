package com.zensarel.game.zombieage3.data;

/**
 * An item that an ItemGroup holds: the group stamps its id on it.
 */
public interface GroupedItem
{
    void setGroupId(int groupId);

    int getItemId();
}
