/*
 * A request is built with create, set to a background thread with setAsync(true), and started with
 * send. request does the HTTP exchange and writes the server's Date into a one-slot array; deliver
 * then stores that time in GameData before calling back. Without setAsync(true) the exchange
 * blocks the caller and the callback runs on the caller's thread.
 */
package com.zensarel.game.zombieage3.utils;

import android.os.Handler;
import android.os.Looper;

import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.zombieage3.data.GameData;

import org.andengine.util.call.Callback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A request to the game server: a JSON POST, or a GET without a body. The answer goes to the
 * callback on the main thread, null when the request failed; the server's clock (its Date header)
 * goes to GameData first.
 */
public class ServerRequest
{
    private final Callback<String> callback;
    private final String url;
    private boolean async;

    private ServerRequest(Callback<String> callback, String url)
    {
        this.callback = callback;
        this.url = url;
    }

    public static ServerRequest create(Callback<String> callback, String url)
    {
        return new ServerRequest(callback, url);
    }

    /** With async, the request runs on a background thread. */
    public ServerRequest setAsync(boolean async)
    {
        this.async = async;
        return this;
    }

    public void send(final String body)
    {
        if (!async)
        {
            // A one-element array lets request return the Date header alongside the answer.
            long[] date = new long[1];
            deliver(request(body, date), date[0]);
            return;
        }
        new Thread(() ->
        {
            long[] date = new long[1];
            String answer = request(body, date);
            // Posting to the main looper runs deliver and the callback on the main thread, and
            // only after the exchange has finished.
            new Handler(Looper.getMainLooper()).post(() -> deliver(answer, date[0]));
        }).start();
    }

    private void deliver(String answer, long date)
    {
        // date stays 0 when the connection fails before the header is read, and getDate gives 0
        // when there is no Date header; GameData may also not exist yet. In each of these cases
        // the stored clock stays unchanged.
        if (date > 0 && GameData.getInstance() != null)
        {
            GameData.getInstance().setServerTime(date);
        }
        callback.onCallback(answer);
    }

    private String request(String body, long[] date)
    {
        try
        {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait at most 5000 ms, so an unreachable server ends in a
            // null answer instead of a thread that hangs.
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            if (body != null)
            {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream())
                {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            // The date is read before the status check, so a non-200 answer still updates the
            // server clock.
            date[0] = c.getDate();
            if (code != HttpURLConnection.HTTP_OK)
            {
                return null;
            }
            try (InputStream in = c.getInputStream())
            {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        catch (Exception e)
        {
            Logger.log("ServerRequest::request()", url, e);
            return null;
        }
    }
}
