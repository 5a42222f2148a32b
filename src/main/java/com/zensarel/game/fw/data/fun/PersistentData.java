package com.zensarel.game.fw.data.fun;

/**
 * A saved one-string record outside the data tree, kept in SharedPreferences under
 * "persistent." + its id. The subclass turns its state into the string (save) and back (load);
 * commit writes it when changed is set, and a null string is not written.
 */
public abstract class PersistentData
{
	private final int id;
	protected boolean changed;

	protected PersistentData(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	protected abstract void load(String val);

	protected abstract String save();

	private String getKey()
	{
		return "persistent." + id;
	}

	/** Reads the saved string, if any, through load. */
	public void restore()
	{
		String val = DataItem.getPrefs().getString(getKey(), null);
		if (val != null)
		{
			load(val);
		}
	}

	public void commit()
	{
		if (changed)
		{
			String val = save();
			if (val != null)
			{
				DataItem.getPrefs().edit().putString(getKey(), val).apply();
			}
			changed = false;
		}
	}
}
