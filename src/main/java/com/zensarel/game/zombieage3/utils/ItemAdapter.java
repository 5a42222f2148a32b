package com.zensarel.game.zombieage3.utils;

import com.badlogic.gdx.utils.Array;

/**
 * Hands a list view one view per data item: views are made by createItem when first needed and
 * kept for reuse; bindItem shows data item idx on a view.
 */
public abstract class ItemAdapter<T>
{
    private Array<?> items = new Array<Object>();
    private final Array<T> views = new Array<T>();

    public void setItems(Array<?> items)
    {
        this.items = items;
    }

    public int getCount()
    {
        return items.size;
    }

    /** The view of item i, made and bound when it is new. */
    public T getItem(int i)
    {
        while (views.size <= i)
        {
            T view = createItem();
            views.add(view);
            bindItem(view, views.size - 1);
        }
        return views.get(i);
    }

    /** Views beyond the data, left over from a longer list. */
    Array<T> getViews()
    {
        return views;
    }

    protected abstract T createItem();

    protected abstract void bindItem(T item, int idx);
}
