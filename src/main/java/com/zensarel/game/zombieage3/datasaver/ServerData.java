package com.zensarel.game.zombieage3.datasaver;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.utils.CommonUtils;
import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.utils.AppSettings;
import com.zensarel.game.zombieage3.utils.ServerRequest;
import com.zensarel.game.zombieage3.utils.ServerResponses;
import com.zensarel.game.zombieage3.utils.WeekInfo;

import org.json.JSONObject;

/**
 * What the game server told the game and the game keeps: the week of the weekly goals.
 */
public class ServerData extends DataGroup
{
    private final WeekInfo weekInfo = addChild(new WeekInfo(0));
    private boolean fetching;

    public ServerData(int id)
    {
        super(id);
    }

    /** The week, or null while none is known (the saved week missing or ended). */
    public WeekInfo getWeekInfo()
    {
        return weekInfo.isLoaded() ? weekInfo : null;
    }

    /** True while the week is being fetched. */
    public boolean isFetching()
    {
        return fetching;
    }

    /**
     * Asks the game server for the current week, when online and the saved week has ended or is
     * missing; the weekly goals get it when it comes.
     */
    public void fetchWeek()
    {
        if (fetching || weekInfo.isLoaded() || !CommonUtils.isNetworkAvailable(RGame.getContext()))
        {
            return;
        }
        fetching = true;
        ServerRequest.create(this::onWeek, AppSettings.getServerUrl() + "week").setAsync(true).send(null);
    }

    private void onWeek(String answer)
    {
        fetching = false;
        JSONObject week = ServerResponses.getResult(answer);
        if (week == null || !week.has("week_id"))
        {
            Logger.log("ServerData::onWeek() - no week", answer);
            return;
        }
        weekInfo.set(week.optInt("week_id"), week.optLong("start"), week.optLong("end")).commit();
        GameData.getInstance().getDataSaver().getWeeklyQuest().setWeek(weekInfo);
    }
}
