// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Scales the entity from one scale to another, linearly over its duration. */
public class ScaleModifier extends DelayModifier
{
	private final float duration;
	private final float from;
	private final float to;
	private float elapsed;

	public ScaleModifier(float pDuration, float pFrom, float pTo)
	{
		super(pDuration);
		duration = pDuration;
		from = pFrom;
		to = pTo;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pItem)
	{
		float used = super.onUpdate(pSecondsElapsed, pItem);
		elapsed += used;
		pItem.setScale(duration > 0 ? from + (to - from) * Math.min(1, elapsed / duration) : to);
		return used;
	}
}
