// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.entity.scene.Scene;

/**
 * Holds the current scene and, once started, ticks it about 30 times a second from the main
 * looper (under Robolectric, ShadowLooper.idleFor advances it).
 */
public class Engine
{
	private static final long STEP_MS = 1000 / 30;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private boolean running;
	private long lastTick;

	private final Runnable tick = new Runnable()
	{
		@Override
		public void run()
		{
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastTick) / 1000f;
			lastTick = now;
			handler.postDelayed(this, STEP_MS);
			onUpdate(seconds);
		}
	};

	public void start()
	{
		if (!running)
		{
			running = true;
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(tick, STEP_MS);
		}
	}

	public void stop()
	{
		running = false;
		handler.removeCallbacks(tick);
	}

	public Scene getScene()
	{
		return scene;
	}

	public void setScene(Scene pScene)
	{
		scene = pScene;
	}

	/** One tick of the current scene. */
	public void onUpdate(float pSecondsElapsed)
	{
		if (scene != null)
		{
			scene.onUpdate(pSecondsElapsed);
		}
	}
}
