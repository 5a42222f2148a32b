package com.zensarel.game.zombieage3.utils;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.signin.SignInClient;
import com.zensarel.game.zombieage3.MainActivity;
import com.zensarel.game.zombieage3.data.GameData;

import org.andengine.util.call.Callback;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The event's leaderboard: the score is posted to the game server (and to the platform
 * leaderboard when signed in), the player's rank is fetched from it, and a higher score the
 * server holds goes back to the event manager.
 */
public class LeaderboardManager
{
    private static int rankType;

    private final EventManager eventManager;
    private final String serverUrl;
    private final String localLeaderboard;
    private boolean questEvent;
    private boolean posted;
    private long rank;

    public LeaderboardManager(EventManager eventManager, String serverUrl, String localLeaderboard)
    {
        this.eventManager = eventManager;
        this.serverUrl = serverUrl;
        this.localLeaderboard = localLeaderboard;
    }

    /** The rank type of the running event: 0 ranks by total kills, 1 by the best run. */
    public static int getCurrentRankType()
    {
        return rankType;
    }

    public void setRankType(int type)
    {
        rankType = type;
    }

    /** A quest event ranks by the quest's progress, on a platform leaderboard of its own. */
    public void setQuestEvent(boolean questEvent)
    {
        this.questEvent = questEvent;
    }

    public void reset()
    {
        posted = false;
        rank = 0;
    }

    public boolean isPosted()
    {
        return posted;
    }

    /** The rank the server gave, 0 before one is known. */
    public long getRank()
    {
        return rank;
    }

    public void postScore(int eventId, int score, int playTime, final Callback<Void> callback, boolean localpost,
            String backupData)
    {
        if (localpost && ((MainActivity) RGame.getContext()).isSignedIn())
        {
            SignInClient.submitScore(questEvent ? localLeaderboard + ".quest" : localLeaderboard, score);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("event_id", eventId);
        body.put("player_id", GameData.getInstance().getPlayerId());
        body.put("score", score);
        body.put("play_time", playTime);
        body.put("rank_type", rankType);
        body.put("backup", backupData);
        ServerRequest.create(new Callback<String>()
        {
            @Override
            public void onCallback(String json)
            {
                if (ServerResponses.getResult(json) != null)
                {
                    posted = true;
                }
                if (callback != null)
                {
                    callback.onCallback(null);
                }
            }
        }, serverUrl).setAsync(true).send(new JSONObject(body).toString());
    }

    public void fetch(int eventId, boolean autoSignIn)
    {
        Logger.log("LeaderboardManager::fetch()", eventId, "autoSignIn", autoSignIn);
        ServerRequest.create(new Callback<String>()
        {
            @Override
            public void onCallback(String json)
            {
                JSONObject result = ServerResponses.getResult(json);
                if (result != null)
                {
                    rank = result.optLong("rank");
                    eventManager.updateServerScore(result.optInt("score"), result.optInt("play_time"));
                }
            }
        }, serverUrl + "?event_id=" + eventId + "&player_id=" + GameData.getInstance().getPlayerId()).setAsync(true)
                .send(null);
    }
}
