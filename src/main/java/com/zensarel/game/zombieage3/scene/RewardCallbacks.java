package com.zensarel.game.zombieage3.scene;

/**
 * Callbacks that hand out rewards.
 */
public interface RewardCallbacks
{
    interface Video
    {
        /** A rewarded video was watched to the end; data is the reward it was shown for. */
        interface OnRewarded
        {
            void onRewarded(Object data);
        }
    }
}
