package com.zensarel.game.fw.utils;

import com.zensarel.game.fw.activity.RGame;

import java.util.HashMap;

public class FontUtils
{
	private static final float DEFAULT_SIZE = 40;
	private static final HashMap<String, GameFont> fonts = new HashMap<>();

	/**
	 * The font of the given file, one instance per name; its size is the number in the name
	 * ("font50.fnt" is 50), or 40 without one, times SCALE_FACTOR.
	 */
	public static GameFont getFont(String name)
	{
		GameFont font = fonts.get(name);
		if (font == null)
		{
			String digits = name.replaceAll("[^0-9]", "");
			float size = digits.isEmpty() ? DEFAULT_SIZE : Integer.parseInt(digits);
			font = new GameFont(name, size * RGame.SCALE_FACTOR);
			fonts.put(name, font);
		}
		return font;
	}
}
