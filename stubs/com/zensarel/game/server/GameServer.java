// Stand-in for the game's server (not rebuilt; see README, "Stand-ins"): one small HTTP server on
// 127.0.0.1 that computes its answers from what it is sent; its clock is the HTTP Date header.
package com.zensarel.game.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Endpoints (path = name): a POST sends a JSON body, a GET its query; the answer is
 * {"code":"0","result":{...}}, or {"code":"1"} when the endpoint refuses. Events follow each other
 * on a schedule: event n runs from start + n * length for length; its mission, rank type and rank
 * rewards come from n (rank type 0 for the first MISSIONS events, 1 for the next, and so on).
 */
public class GameServer
{
	/** Answers the request's fields with a result, or null to refuse. */
	public interface Endpoint
	{
		JSONObject answer(JSONObject request) throws JSONException;
	}

	/** Another endpoint is one more entry here. */
	static final Map<String, Endpoint> ENDPOINTS = new LinkedHashMap<>();
	static
	{
		ENDPOINTS.put("event", GameServer::event);
		ENDPOINTS.put("leaderboard", GameServer::leaderboard);
		ENDPOINTS.put("reward", GameServer::reward);
		ENDPOINTS.put("token", GameServer::token);
		ENDPOINTS.put("week", GameServer::week);
	}

	/** As many missions as events.txt holds (ids 0 to 3). */
	static final int MISSIONS = 4;
	static final int[] RANKS = { 1, 3, 10, 50 };

	private static HttpServer server;
	private static long scheduleStart = 0;
	private static long eventLength = 3 * 86400000L;
	private static final Map<String, String> tokens = new HashMap<>();
	private static final Map<Integer, Map<String, int[]>> boards = new HashMap<>();
	private static final Set<String> claims = new HashSet<>();

	/** Starts on a free port of 127.0.0.1 with no players; returns the base URL. */
	public static synchronized String start() throws IOException
	{
		stop();
		tokens.clear();
		boards.clear();
		claims.clear();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		for (Map.Entry<String, Endpoint> e : ENDPOINTS.entrySet())
		{
			server.createContext("/" + e.getKey(), exchange -> serve(exchange, e.getValue()));
		}
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public static synchronized void stop()
	{
		if (server != null)
		{
			server.stop(0);
			server = null;
		}
	}

	/** Event 0 starts at start (ms since 1970); each event lasts length ms. */
	public static synchronized void setSchedule(long start, long length)
	{
		scheduleStart = start;
		eventLength = length;
	}

	static long now()
	{
		return System.currentTimeMillis();
	}

	static int currentEvent()
	{
		return now() < scheduleStart ? -1 : (int) ((now() - scheduleStart) / eventLength);
	}

	static long endOf(int event)
	{
		return scheduleStart + (event + 1) * eventLength;
	}

	private static void serve(HttpExchange exchange, Endpoint endpoint) throws IOException
	{
		int status = 200;
		String answer;
		try
		{
			JSONObject request = "POST".equals(exchange.getRequestMethod())
					? new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
					: query(exchange.getRequestURI().getRawQuery());
			JSONObject result;
			synchronized (GameServer.class)
			{
				result = endpoint.answer(request);
			}
			answer = result == null ? new JSONObject().put("code", "1").toString()
					: new JSONObject().put("code", "0").put("result", result).toString();
		}
		catch (JSONException e)
		{
			status = 400;
			answer = "bad request";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	private static JSONObject query(String query) throws JSONException
	{
		JSONObject fields = new JSONObject();
		if (query != null)
		{
			for (String pair : query.split("&"))
			{
				String[] kv = pair.split("=", 2);
				fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}

	/** The running event: id, mission, rank type, end (UTC) and the rewards of each rank range. */
	static JSONObject event(JSONObject request) throws JSONException
	{
		int id = currentEvent();
		if (id < 0)
		{
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		JSONArray ranks = new JSONArray();
		JSONArray rewards = new JSONArray();
		for (int i = 0; i < RANKS.length; i++)
		{
			ranks.put(RANKS[i]);
			rewards.put(rankRewards(i));
		}
		return new JSONObject().put("event_id", id).put("mission_id", id % MISSIONS).put("rank_type", id / MISSIONS % 2)
				.put("end_time", format.format(new Date(endOf(id)))).put("ranks", ranks).put("rewards", rewards);
	}

	/** Rank range i (up to RANKS[i]) wins cash and coins, less for each later range. */
	static JSONArray rankRewards(int i) throws JSONException
	{
		return new JSONArray().put(new JSONObject().put("type", 1).put("id", 0).put("quantity", 100 / (i + 1)))
				.put(new JSONObject().put("type", 0).put("id", 0).put("quantity", 10000 / (i + 1)));
	}

	static Map<String, int[]> board(int event)
	{
		return boards.computeIfAbsent(event, k -> new HashMap<>());
	}

	/** 1 + the players with a higher score. */
	static int rankOf(Map<String, int[]> board, int score)
	{
		int rank = 1;
		for (int[] other : board.values())
		{
			rank += other[0] > score ? 1 : 0;
		}
		return rank;
	}

	/**
	 * With a score: posts it to the running event (the player's best is kept). Then answers the
	 * player's rank, best score and its play time; refuses a player without a score.
	 */
	static JSONObject leaderboard(JSONObject request) throws JSONException
	{
		int event = request.getInt("event_id");
		String player = request.getString("player_id");
		Map<String, int[]> board = board(event);
		if (request.has("score"))
		{
			int score = request.getInt("score");
			int[] best = board.get(player);
			if (event != currentEvent() || score <= 0)
			{
				return null;
			}
			if (best == null || score > best[0])
			{
				board.put(player, new int[] { score, request.optInt("play_time") });
			}
		}
		int[] mine = board.get(player);
		return mine == null ? null
				: new JSONObject().put("rank", rankOf(board, mine[0])).put("score", mine[0]).put("play_time", mine[1]);
	}

	/**
	 * A claim of an ended event's rank reward by token: claimed 1 with the rank, score and rewards
	 * the first time, 2 once claimed, 0 while the event runs or without a score. The rank type must
	 * be the event's.
	 */
	static JSONObject reward(JSONObject request) throws JSONException
	{
		String player = tokens.get(request.optString("token"));
		int event = request.getInt("event_id");
		if (player == null || request.getInt("rank_type") != event / MISSIONS % 2)
		{
			return null;
		}
		int[] mine = board(event).get(player);
		JSONObject result = new JSONObject().put("claimed", 0);
		if (claims.contains(event + "/" + player))
		{
			result.put("claimed", 2);
		}
		else if (mine != null && endOf(event) <= now())
		{
			claims.add(event + "/" + player);
			int rank = rankOf(board(event), mine[0]);
			JSONArray rewards = new JSONArray();
			for (int i = RANKS.length - 1; i >= 0; i--)
			{
				rewards = rank <= RANKS[i] ? rankRewards(i) : rewards;
			}
			result.put("claimed", 1).put("oldRank", rank).put("oldScore", mine[0]).put("oldRewards", rewards);
		}
		return result;
	}

	/** The week of the server's clock, Monday to Monday (UTC); week 0 began on 1969-12-29. */
	static JSONObject week(JSONObject request) throws JSONException
	{
		long day = 86400000L;
		long id = Math.floorDiv(now() + 3 * day, 7 * day);
		long start = id * 7 * day - 3 * day;
		return new JSONObject().put("week_id", id).put("start", start).put("end", start + 7 * day);
	}

	/** A new token for the player. */
	static JSONObject token(JSONObject request) throws JSONException
	{
		String token = UUID.randomUUID().toString();
		tokens.put(token, request.getString("player_id"));
		return new JSONObject().put("token", token);
	}
}
