package com.zensarel.game.zombieage3.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * The game server's answers carry a code, "0" on success, and a result; requests are JSON.
 */
public class ServerResponses
{
    public static boolean isSuccess(String code)
    {
        return "0".equals(code);
    }

    /** A claim of the rank reward of an event with the account token. */
    public static String buildRewardRequest(String token, int eventId, int rankType)
    {
        return new JSONObject(Map.of("token", token, "event_id", eventId, "rank_type", rankType)).toString();
    }

    /** The result of a successful answer, or null. */
    public static JSONObject getResult(String json)
    {
        try
        {
            JSONObject answer = new JSONObject(json);
            return isSuccess(answer.getString("code")) ? answer.getJSONObject("result") : null;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
