// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Calls its callback once its seconds have passed; reset() arms it again.
 */
public class TimerHandler implements IUpdateHandler
{
	private final float timerSeconds;
	private final ITimerCallback callback;
	private float elapsed;
	private boolean triggered;

	public TimerHandler(float pTimerSeconds, ITimerCallback pCallback)
	{
		timerSeconds = pTimerSeconds;
		callback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		if (!triggered)
		{
			elapsed += pSecondsElapsed;
			if (elapsed >= timerSeconds)
			{
				triggered = true;
				callback.onTimePassed(this);
			}
		}
	}

	public void reset()
	{
		triggered = false;
		elapsed = 0;
	}
}
