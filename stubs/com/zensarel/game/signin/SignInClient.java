// Stand-in for the platform sign-in and its leaderboards (Play Games style; see README, "Stand-ins"):
// not signed in unless a test's own call signs in.
package com.zensarel.game.signin;

import java.util.HashMap;
import java.util.Map;

public class SignInClient
{
	private static boolean signedIn;
	private static final Map<String, Long> scores = new HashMap<>();

	public static boolean isSignedIn()
	{
		return signedIn;
	}

	public static void setSignedIn(boolean value)
	{
		signedIn = value;
	}

	/** Keeps the best score of a leaderboard; ignored when not signed in. */
	public static void submitScore(String leaderboard, long score)
	{
		if (signedIn)
		{
			scores.merge(leaderboard, score, Math::max);
		}
	}

	public static long getScore(String leaderboard)
	{
		return scores.getOrDefault(leaderboard, 0L);
	}
}
