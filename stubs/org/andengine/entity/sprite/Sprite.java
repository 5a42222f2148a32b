// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity showing a texture region; its size is the region's. */
public class Sprite extends Entity
{
	private final ITextureRegion textureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVbo)
	{
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		textureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion()
	{
		return textureRegion;
	}
}
