// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.opengl.font;

public interface IFont
{
	float getLineHeight();

	/** Advance of one character (every character has the same width here). */
	float getCharWidth();
}
