package com.zensarel.game.fw.utils;

import android.content.Context;

import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils
{
	/**
	 * The lines of an asset. The files ship as plain text; with no key set they are read as they
	 * are.
	 */
	public static Array<String> readLines(Context context, String name, String key)
	{
		Array<String> lines = new Array<String>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				lines.add(line);
			}
		}
		catch (IOException e)
		{
			Logger.log("FileUtils::readLines()", name, e);
		}
		return lines;
	}
}
