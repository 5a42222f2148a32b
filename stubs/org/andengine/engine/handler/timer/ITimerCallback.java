// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.engine.handler.timer;

public interface ITimerCallback
{
	void onTimePassed(TimerHandler pTimerHandler);
}
