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

	private final ITextureRegion pressedRegion;
	private boolean enabled = true;
	private boolean pressed;
	private IOnTouchUpCallbackAdvance touchListener;

	public Button(float x, float y, ITextureRegion normal, ITextureRegion pressed, VertexBufferObjectManager vbo)
	{
		super(x, y, normal, vbo);
		this.pressedRegion = pressed;
	}

	/** The region shown: the pressed one while pressed. */
	@Override
	public ITextureRegion getTextureRegion()
	{
		return pressed && pressedRegion != null ? pressedRegion : super.getTextureRegion();
	}

	public boolean isPressed()
	{
		return pressed;
	}

	public void setPressed(boolean pressed)
	{
		this.pressed = pressed;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (!enabled)
		{
			pressed = false;
		}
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
