package com.zensarel.game.zombieage3.utils;

import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.LongData;
import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.fw.utils.TimerManager;

/**
 * A countdown ticked by TimerManager; its remaining time is saved, so after a restart it goes on
 * from there. The listener is told when it runs out.
 */
public class CountDownTask extends DataGroup implements TimerManager.Task
{
    public interface Listener
    {
        void onCountDown(CountDownTask task, long time);
    }

    private final LongData remainTime;
    private long lastTime;
    private Listener listener;

    public CountDownTask(int id)
    {
        super(id);
        remainTime = addChild(new LongData(0));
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
        // The first tick after a load only sets where the count goes on from.
        if (isRunning() && lastTime > 0)
        {
            remainTime.setValue(Math.max(0, remainTime.getValue() - (time - lastTime)));
            if (!isRunning() && listener != null)
            {
                listener.onCountDown(this, time);
            }
        }
        lastTime = time;
    }
}
