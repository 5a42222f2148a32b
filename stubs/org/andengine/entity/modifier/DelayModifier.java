// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * A modifier that changes nothing and finishes after its duration; the base for timed modifiers.
 */
public class DelayModifier implements IEntityModifier
{
	private final float duration;
	private float elapsed;

	public DelayModifier(float pDuration)
	{
		duration = pDuration;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pItem)
	{
		float used = Math.min(pSecondsElapsed, duration - elapsed);
		elapsed += used;
		return used;
	}

	@Override
	public boolean isFinished()
	{
		return elapsed >= duration;
	}
}
