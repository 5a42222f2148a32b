// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.engine.handler;

public interface IUpdateHandler
{
	void onUpdate(float pSecondsElapsed);
}
