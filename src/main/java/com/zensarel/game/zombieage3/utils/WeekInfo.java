package com.zensarel.game.zombieage3.utils;

import com.zensarel.game.fw.data.fun.DataItem;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.scene.Sharing;

/**
 * The week of the weekly goals as the game server gave it: its id, start and end (ms since 1970),
 * saved as "id,start,end". It is loaded while the server's clock is inside it.
 */
public class WeekInfo extends DataItem
{
    private static final long DAY = 86400000L;

    private int weekId;
    private long start;
    private long end;

    public WeekInfo(int id)
    {
        super(id);
    }

    public WeekInfo set(int weekId, long start, long end)
    {
        this.weekId = weekId;
        this.start = start;
        this.end = end;
        dirty = true;
        return this;
    }

    public int getId()
    {
        return weekId;
    }

    /** The server's clock, or this device's before the server has answered. */
    private static long now()
    {
        long time = GameData.getInstance().getServerTime();
        return time > 0 ? time : System.currentTimeMillis();
    }

    public boolean isLoaded()
    {
        return weekId > 0 && now() < end;
    }

    public long getTimeLeft()
    {
        return Math.max(0, end - now());
    }

    /** Days since the start, 0 to 6. */
    public int getDayIndex()
    {
        return (int) Math.max(0, Math.min(6, (now() - start) / DAY));
    }

    /** Shares the week and the points made in it. */
    public void share()
    {
        Sharing.share(StringUtils.format(RES.goals_share, weekId,
                GameTextUtils.formatNumber(GameData.getInstance().getDataSaver().getWeeklyQuest().getPoints())));
    }

    @Override
    protected void parse(String data)
    {
        String[] v = data.split(",");
        set(Integer.parseInt(v[0]), Long.parseLong(v[1]), Long.parseLong(v[2]));
    }

    @Override
    protected String serialize()
    {
        return weekId + "," + start + "," + end;
    }
}
