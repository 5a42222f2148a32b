// Stand-in for the rewarded video ad service (not a real ad network; see README, "Stand-ins").
package videoads;

import android.os.Handler;
import android.os.Looper;

/**
 * One rewarded video slot. load() fetches a video, ready LOAD_MS later on the main looper; show()
 * plays the ready video to the end at once, reports the reward and frees the slot.
 */
public class RewardedVideo
{
	public static final long LOAD_MS = 1000;

	public interface Listener
	{
		/** The video was watched to the end. */
		void onVideoRewarded();

		/** The video was closed; completed tells whether it was watched to the end. */
		void onVideoClosed(boolean completed);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Listener listener;
	private boolean loading;
	private boolean loaded;

	public RewardedVideo(Listener listener)
	{
		this.listener = listener;
	}

	public void load()
	{
		if (loading || loaded)
		{
			return;
		}
		loading = true;
		handler.postDelayed(() ->
		{
			loading = false;
			loaded = true;
		}, LOAD_MS);
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/** Plays the video; false (and nothing reported) when none is loaded. */
	public boolean show()
	{
		if (!loaded)
		{
			return false;
		}
		loaded = false;
		listener.onVideoRewarded();
		listener.onVideoClosed(true);
		return true;
	}
}
