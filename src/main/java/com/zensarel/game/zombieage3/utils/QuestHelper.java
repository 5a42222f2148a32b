package com.zensarel.game.zombieage3.utils;

import android.widget.Toast;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.utils.Logger;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.fw.utils.Tracking;
import com.zensarel.game.zombieage3.data.FreeStuffData;
import com.zensarel.game.zombieage3.quest.GameQuest;

/**
 * What the game does around quests: telling the player about them, and tracking the gift offers.
 */
public class QuestHelper
{
    public static void showQuestCompleted(GameQuest quest)
    {
        Toast.makeText(RGame.getContext(), StringUtils.format(RES.quest_completed, quest.getName()), Toast.LENGTH_SHORT).show();
    }

    /** An event's stage reward (stage counted from 1) was claimed. */
    public static void onStageRewardClaimed(int eventId, int stage)
    {
        Logger.log("QuestHelper::onStageRewardClaimed()", eventId, stage);
    }

    /** Counts the claim ("free_stuff_" + the offer's name) and saves the reward paid. */
    public static void onFreeStuffClaimed(FreeStuffData data)
    {
        Tracking.track("free_stuff_" + data.getName());
        SaveManager.save();
    }

    public static void trackGiftShown()
    {
        Tracking.track("gift_shown");
    }

    public static void trackGiftClaimed()
    {
        Tracking.track("gift_claimed");
    }

    /** Counts a tap asking for a rewarded video, per placement ("video_request_" + placement). */
    public static void trackVideoRequest(String placement)
    {
        Tracking.track("video_request_" + placement);
    }
}
