package com.zensarel.game.fw.utils;

import org.andengine.opengl.font.Font;

/** A named font placeholder: line height = size, character width = half the size. */
public class GameFont extends Font
{
	public GameFont(String name, float size)
	{
		super(size, size / 2f);
	}
}
