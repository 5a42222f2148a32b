package com.zensarel.game.fw.utils;

/**
 * Settings of the data files: the key their text is kept under. None is set, so the files are
 * read as plain text.
 */
public class DataConfig
{
	private static final DataConfig instance = new DataConfig();
	private String key;

	public static DataConfig getInstance()
	{
		return instance;
	}

	public String getKey()
	{
		return key;
	}
}
