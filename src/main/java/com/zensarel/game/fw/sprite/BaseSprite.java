package com.zensarel.game.fw.sprite;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.utils.GraphicsUtils;

import org.andengine.entity.sprite.Sprite;

/** A sprite made from a named region (GraphicsUtils.getRegion). */
public class BaseSprite extends Sprite
{
	public BaseSprite(float x, float y, String name)
	{
		super(x, y, GraphicsUtils.getRegion(name), RGame.vbo);
	}
}
