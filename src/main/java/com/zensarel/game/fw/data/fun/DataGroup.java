/*
 * A group with no value of its own: load and save pass down to each child in order, and each
 * child's key is the group's key, a dot and the child's id, so a top-level group 3 stores its item
 * 5 under "3.5".
 */
package com.zensarel.game.fw.data.fun;

import com.badlogic.gdx.utils.Array;

/**
 * A saved group: its children are saved and loaded with it, each under its own key.
 */
public class DataGroup extends DataItem
{
	protected final Array<DataItem> children = new Array<DataItem>();

	public DataGroup(int id)
	{
		super(id);
	}

	public <T extends DataItem> T addChild(T e)
	{
		children.add(e);
		// Parent is set before register, so work done in register already sees the full key.
		e.parent = this;
		e.register();
		return e;
	}

	/**
	 * Index -1 appends.
	 */
	public <T extends DataItem> T insertChild(int index, T e)
	{
		if (index < 0)
		{
			children.add(e);
		}
		else
		{
			children.insert(index, e);
		}
		e.parent = this;
		e.register();
		return e;
	}

	public void removeChild(DataItem e)
	{
		// Compares by identity and leaves the removed child's parent set.
		children.removeValue(e, true);
	}

	public <T extends DataItem> T getChild(int index, Class<T> clazz)
	{
		return clazz.cast(children.get(index));
	}

	public int getChildCount()
	{
		return children.size;
	}

	@Override
	protected void parse(String data)
	{
	}

	@Override
	protected String serialize()
	{
		// Null is never written, as save is overridden and stores only the children.
		return null;
	}

	@Override
	public void load()
	{
		for (int i = 0; i < children.size; i++)
		{
			children.get(i).load();
		}
		// Runs after every child has loaded.
		onLoaded();
	}

	@Override
	public void save()
	{
		for (int i = 0; i < children.size; i++)
		{
			children.get(i).save();
		}
	}

	/**
	 * Resets the groups below this one.
	 */
	public void reset()
	{
		for (int i = 0; i < children.size; i++)
		{
			if (children.get(i) instanceof DataGroup)
			{
				((DataGroup) children.get(i)).reset();
			}
		}
	}
}
