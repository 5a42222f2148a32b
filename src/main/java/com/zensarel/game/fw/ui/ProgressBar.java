package com.zensarel.game.fw.ui;

import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.utils.TextFormatter;
import com.zensarel.game.fw.utils.UIFactory;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * A background sprite with a bar sprite whose width follows the progress (0 to 1), and an
 * optional label that shows a value through a format.
 */
public class ProgressBar extends BaseSprite
{
	/** Seconds that a full bar's animation takes. */
	private static final float FULL_DURATION = 1f;

	private final BaseSprite bar;
	private final String labelFormat;
	private Text label;
	private float progress;
	private IUpdateHandler animation;

	private ProgressBar(String background, String bar, String labelFormat)
	{
		super(0, 0, background);
		this.bar = new BaseSprite(0, 0, bar);
		this.labelFormat = labelFormat;
		attachChild(this.bar);
	}

	/**
	 * A bar attached to parent. labelFormat (null for none) formats the value given to setProgress
	 * and animateTo, in font and colour (0xRRGGBB).
	 */
	public static ProgressBar create(String background, String bar, String labelFormat, IFont font, int color,
			Entity parent)
	{
		ProgressBar progressBar = new ProgressBar(background, bar, labelFormat);
		if (labelFormat != null)
		{
			progressBar.label = UIFactory.createDynamicText("", 32, font, progressBar, color);
		}
		parent.attachChild(progressBar);
		progressBar.setProgress(0, 0);
		return progressBar;
	}

	public float getProgress()
	{
		return progress;
	}

	/** Shows progress (clamped to 0..1) at once and the value in the label. */
	public void setProgress(float progress, int value)
	{
		stopAnimation();
		showProgress(progress);
		showValue(value);
	}

	/**
	 * Moves the bar from its current progress (from 0 when fromZero) to progress; returns the
	 * seconds that takes (FULL_DURATION for the whole bar).
	 */
	public float animateTo(float progress, int value, boolean fromZero)
	{
		stopAnimation();
		final float from = fromZero ? 0 : this.progress;
		final float to = Math.max(0, Math.min(1, progress));
		final float duration = Math.abs(to - from) * FULL_DURATION;
		showValue(value);
		showProgress(from);
		if (duration <= 0)
		{
			showProgress(to);
			return 0;
		}
		animation = new IUpdateHandler()
		{
			private float elapsed;

			@Override
			public void onUpdate(float seconds)
			{
				elapsed = Math.min(duration, elapsed + seconds);
				showProgress(from + (to - from) * elapsed / duration);
				if (elapsed >= duration)
				{
					stopAnimation();
				}
			}
		};
		registerUpdateHandler(animation);
		return duration;
	}

	private void stopAnimation()
	{
		if (animation != null)
		{
			unregisterUpdateHandler(animation);
			animation = null;
		}
	}

	private void showProgress(float value)
	{
		progress = Math.max(0, Math.min(1, value));
		bar.setWidth(getWidth() * progress);
	}

	private void showValue(int value)
	{
		if (label != null)
		{
			label.setText(TextFormatter.format(labelFormat, value));
			label.setPosition((getWidth() - label.getWidth()) * 0.5f, (getHeight() - label.getHeight()) * 0.5f);
		}
	}
}
