package com.zensarel.game.fw.data.fun;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensarel.game.fw.activity.RGame;

/**
 * A saved value. It is kept in SharedPreferences under a key made from its id and the ids of the
 * groups above it; dirty marks a value that changed since it was last saved.
 */
public abstract class DataItem
{
	private final int id;
	protected boolean dirty;
	DataGroup parent;

	public DataItem(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	protected abstract void parse(String data);

	protected abstract String serialize();

	protected String getPrefsKey()
	{
		return parent == null ? String.valueOf(id) : parent.getPrefsKey() + "." + id;
	}

	static SharedPreferences getPrefs()
	{
		return RGame.getContext().getSharedPreferences("game_data", Context.MODE_PRIVATE);
	}

	public void load()
	{
		String data = getPrefs().getString(getPrefsKey(), null);
		if (data != null)
		{
			parse(data);
		}
		dirty = false;
		onLoaded();
	}

	public void save()
	{
		if (dirty)
		{
			getPrefs().edit().putString(getPrefsKey(), serialize()).apply();
			dirty = false;
		}
	}

	public void commit()
	{
		save();
	}

	public void onLoaded()
	{
	}

	/**
	 * Called once the item is placed in its group.
	 */
	protected void register()
	{
	}
}
