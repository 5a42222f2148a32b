package com.zensarel.game.fw.ads;

import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.zombieage3.scene.RewardCallbacks;

import org.andengine.util.call.Callback;

import videoads.RewardedVideo;

/**
 * The game's rewarded videos. A video is loaded when the manager is created and again after each
 * showing. When a shown video is watched to the end, rewardCallback is called once with
 * pendingReward; both are then cleared.
 */
public class AdsManager implements RewardedVideo.Listener
{
	public static RewardCallbacks.Video.OnRewarded rewardCallback;
	public static Object pendingReward;

	private static AdsManager instance;

	private final RewardedVideo video = new RewardedVideo(this);
	private Callback<Boolean> onClosed;

	/** A new manager (the start's), with no callback pending, loading its first video. */
	public static AdsManager create()
	{
		rewardCallback = null;
		pendingReward = null;
		instance = new AdsManager();
		instance.video.load();
		return instance;
	}

	public static AdsManager getInstance()
	{
		return instance != null ? instance : create();
	}

	public boolean isVideoReady()
	{
		return video.isLoaded();
	}

	/**
	 * Plays the ready video; onClosed, if any, is told whether it was watched to the end. Returns
	 * false when no video is ready.
	 */
	public boolean showVideo(Callback<Boolean> onClosed)
	{
		this.onClosed = onClosed;
		return video.show();
	}

	@Override
	public void onVideoRewarded()
	{
		RewardCallbacks.Video.OnRewarded callback = rewardCallback;
		Object reward = pendingReward;
		rewardCallback = null;
		pendingReward = null;
		Logger.log("AdsManager::onVideoRewarded()", reward);
		if (callback != null)
		{
			callback.onRewarded(reward);
		}
	}

	@Override
	public void onVideoClosed(boolean completed)
	{
		Callback<Boolean> callback = onClosed;
		onClosed = null;
		if (callback != null)
		{
			callback.onCallback(completed);
		}
		video.load();
	}
}
