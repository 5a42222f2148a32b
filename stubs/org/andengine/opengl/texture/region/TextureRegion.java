// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.opengl.texture.region;

/** A blank region: only its size. */
public class TextureRegion implements ITextureRegion
{
	private final float width;
	private final float height;

	public TextureRegion(float pWidth, float pHeight)
	{
		width = pWidth;
		height = pHeight;
	}

	@Override
	public float getWidth()
	{
		return width;
	}

	@Override
	public float getHeight()
	{
		return height;
	}
}
