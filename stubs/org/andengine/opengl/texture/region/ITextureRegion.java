// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.opengl.texture.region;

public interface ITextureRegion
{
	float getWidth();

	float getHeight();
}
