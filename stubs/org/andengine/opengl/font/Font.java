// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.opengl.font;

/** A blank font: a line height and a per-character width, so that text has a size. */
public class Font implements IFont
{
	private final float lineHeight;
	private final float charWidth;

	public Font(float pLineHeight, float pCharWidth)
	{
		lineHeight = pLineHeight;
		charWidth = pCharWidth;
	}

	@Override
	public float getLineHeight()
	{
		return lineHeight;
	}

	@Override
	public float getCharWidth()
	{
		return charWidth;
	}
}
