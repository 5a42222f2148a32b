package com.zensarel.game.controller.mapping;

import android.view.KeyEvent;

/** A controller key that a mapping binds a callback to. */
public final class ControlKey
{
	private final int keyCode;

	private ControlKey(int keyCode)
	{
		this.keyCode = keyCode;
	}

	/** The right shoulder button: next page. */
	public static ControlKey next()
	{
		return new ControlKey(KeyEvent.KEYCODE_BUTTON_R1);
	}

	/** The left shoulder button: previous page. */
	public static ControlKey previous()
	{
		return new ControlKey(KeyEvent.KEYCODE_BUTTON_L1);
	}

	public int getKeyCode()
	{
		return keyCode;
	}
}
