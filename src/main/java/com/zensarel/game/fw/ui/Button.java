package com.zensarel.game.fw.ui;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite button with a normal and a pressed region. A tap (performClick) reaches the touch
 * listener only while the button is enabled and visible.
 */
public class Button extends Sprite
{
	public interface IOnTouchUpCallbackAdvance
	{
		void onTouchUp(Button b);
	}

	private boolean enabled = true;
	private IOnTouchUpCallbackAdvance touchListener;

	public Button(float x, float y, ITextureRegion normal, ITextureRegion pressed, VertexBufferObjectManager vbo)
	{
		super(x, y, normal, vbo);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public IOnTouchUpCallbackAdvance getTouchListener()
	{
		return touchListener;
	}

	public void setTouchListener(IOnTouchUpCallbackAdvance touchListener)
	{
		this.touchListener = touchListener;
	}

	/** Taps the button; returns whether the listener was called. */
	public boolean performClick()
	{
		if (enabled && isVisible() && touchListener != null)
		{
			touchListener.onTouchUp(this);
			return true;
		}
		return false;
	}
}
