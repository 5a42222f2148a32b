// Stand-in for the platform sign-in and its leaderboards (Play Games style; see README, "Stand-ins"):
// the player is never signed in, so no score reaches a platform leaderboard.
package com.zensarel.game.signin;

public class SignInClient
{
	public static boolean isSignedIn()
	{
		return false;
	}

	/** Posts a score to a platform leaderboard; called only when signed in. */
	public static void submitScore(String leaderboard, long score)
	{
	}
}
