package com.zensarel.game.zombieage3.data;

import com.zensarel.game.zombieage3.utils.AppSettings;
import com.zensarel.game.zombieage3.utils.ServerRequest;
import com.zensarel.game.zombieage3.utils.ServerResponses;

import org.andengine.util.call.Callback;
import org.json.JSONObject;

import java.util.Map;

/**
 * The player's account on the game server: a token that identifies the player in requests.
 */
public class Account
{
    private String token;

    /** Hands the token (null when the server gave none), kept from an earlier call unless refresh. */
    public void requestToken(final Callback<String> callback, boolean refresh)
    {
        if (token != null && !refresh)
        {
            callback.onCallback(token);
            return;
        }
        ServerRequest.create(new Callback<String>()
        {
            @Override
            public void onCallback(String json)
            {
                JSONObject result = ServerResponses.getResult(json);
                token = result == null ? null : result.optString("token", null);
                callback.onCallback(token);
            }
        }, AppSettings.getServerUrl() + "token").setAsync(true)
                .send(new JSONObject(Map.of("player_id", GameData.getInstance().getPlayerId())).toString());
    }
}
