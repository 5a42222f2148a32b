package com.zensarel.game.zombieage3.utils;

import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.LongData;
import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.fw.utils.TimerManager;

/**
 * A countdown ticked by TimerManager; its remaining time is saved with the device's clock, so after
 * a restart it goes on from there, less the time the game was closed. The listener is told when it
 * runs out.
 */
public class CountDownTask extends DataGroup implements TimerManager.Task
{
    public interface Listener
    {
        void onCountDown(CountDownTask task, long time);
    }

    private final LongData remainTime;
    /** The device's clock when the remaining time was last counted. */
    private final LongData countedAt;
    /** TimerManager time of the last tick; 0 until the first tick after a load. */
    private long lastTime;
    private Listener listener;

    public CountDownTask(int id)
    {
        super(id);
        remainTime = addChild(new LongData(0));
        countedAt = addChild(new LongData(1));
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    /**
     * Counts seconds down from localTime (TimerManager.getTime()); serverTime is the server's clock
     * at the start.
     */
    public void init(long seconds, long serverTime, long localTime)
    {
        Logger.log("CountDownTask::init()", seconds, "serverTime", serverTime);
        remainTime.setValue(seconds * 1000);
        countedAt.setValue(System.currentTimeMillis());
        lastTime = localTime;
    }

    public boolean isRunning()
    {
        return remainTime.getValue() > 0;
    }

    /** Milliseconds left. */
    public long getRemainTime()
    {
        return remainTime.getValue();
    }

    @Override
    public void update(long time)
    {
        // The first tick after a load only sets where the count goes on from: back by the time the
        // game was closed, which the next tick counts (the event is set up again by then).
        if (isRunning() && lastTime == 0)
        {
            lastTime = time - Math.max(0, System.currentTimeMillis() - countedAt.getValue());
            return;
        }
        if (isRunning())
        {
            remainTime.setValue(Math.max(0, remainTime.getValue() - (time - lastTime)));
            countedAt.setValue(System.currentTimeMillis());
            if (!isRunning() && listener != null)
            {
                listener.onCountDown(this, time);
            }
        }
        lastTime = time;
    }
}
