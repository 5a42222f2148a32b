package com.zensarel.game.fw.utils;

import com.zensarel.game.fw.activity.RGame;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

import java.util.HashMap;

public class GraphicsUtils
{
	/** Side of every region: no art is shipped, so each is a blank square of this size. */
	public static final float REGION_SIZE = 64 * RGame.SCALE_FACTOR;

	private static final HashMap<String, ITextureRegion> regions = new HashMap<>();

	/** The region of the given name, one instance per name (a test can compare them). */
	public static ITextureRegion getRegion(String name)
	{
		ITextureRegion region = regions.get(name);
		if (region == null)
		{
			region = new TextureRegion(REGION_SIZE, REGION_SIZE);
			regions.put(name, region);
		}
		return region;
	}
}
