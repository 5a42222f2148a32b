package com.zensarel.game.fw.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.badlogic.gdx.utils.Array;

/**
 * Ticks the game's countdowns once a second on the main looper.
 */
public class TimerManager
{
	public interface Task
	{
		void update(long time);
	}

	private static final long STEP_MS = 1000;
	private static TimerManager instance;

	private final Array<Task> tasks = new Array<Task>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable()
	{
		@Override
		public void run()
		{
			long time = getTime();
			for (Task task : tasks.toArray(Task.class))
			{
				task.update(time);
			}
			handler.postDelayed(this, STEP_MS);
		}
	};

	public static TimerManager getInstance()
	{
		if (instance == null)
		{
			instance = new TimerManager();
		}
		return instance;
	}

	/** The clock the tasks are ticked with, in milliseconds. */
	public static long getTime()
	{
		return SystemClock.elapsedRealtime();
	}

	/** The ticked tasks. */
	public Array<Task> getCountDowns()
	{
		return tasks;
	}

	/**
	 * Adds the task (once: a task already ticked is not added again) and starts the ticks; with
	 * updateNow it is ticked at once.
	 */
	public void addTask(Task task, boolean updateNow)
	{
		if (!tasks.contains(task, true))
		{
			tasks.add(task);
		}
		if (updateNow)
		{
			task.update(getTime());
		}
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, STEP_MS);
	}
}
