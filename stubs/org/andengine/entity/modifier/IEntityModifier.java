// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier
{
	/** Advances the modifier; returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, Entity pItem);

	boolean isFinished();
}
