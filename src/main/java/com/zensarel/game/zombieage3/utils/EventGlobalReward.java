package com.zensarel.game.zombieage3.utils;

import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.IntData;
import com.zensarel.game.zombieage3.quest.RewardGroup;

/**
 * The rank reward of the last ended event: its event, rank type, the rank, score and rewards the
 * server reported, and whether it still needs a check with the server.
 */
public class EventGlobalReward extends DataGroup
{
    private static final int STATE_CHECKED = 0;
    private static final int STATE_NEED_CHECK = 1;
    private static final int STATE_CLAIMED = 2;

    private final IntData eventId;
    private final IntData rankType;
    private final IntData state;
    private final IntData rank;
    private final IntData score;
    private final RewardGroup rewards;

    public EventGlobalReward(int id)
    {
        super(id);
        eventId = addChild(new IntData(0, -1));
        rankType = addChild(new IntData(1));
        state = addChild(new IntData(2));
        rank = addChild(new IntData(3));
        score = addChild(new IntData(4));
        rewards = addChild(new RewardGroup(5));
        for (int i = 0; i < 5; i++)
        {
            rewards.addCoins(0);
        }
    }

    /** The event has ended: its reward is to be asked from the server. */
    public void markNeedCheck(int eventId)
    {
        this.eventId.setValue(eventId);
        rankType.setValue(LeaderboardManager.getCurrentRankType());
        state.setValue(STATE_NEED_CHECK);
    }

    public boolean isNeedCheck()
    {
        return state.getValue() == STATE_NEED_CHECK;
    }

    /** The reward of eventId was asked for and settled. */
    public boolean isChecked(int eventId)
    {
        return this.eventId.getValue() == eventId && !isNeedCheck();
    }

    /** Rewards the server handed are claimed only once, while the check is open. */
    public boolean canClaim()
    {
        return isNeedCheck();
    }

    public void finishCheck()
    {
        state.setValue(STATE_CHECKED);
    }

    public void markClaimed()
    {
        state.setValue(STATE_CLAIMED);
    }

    public int getEventId()
    {
        return eventId.getValue();
    }

    public int getRankType()
    {
        return rankType.getValue();
    }

    public int getRank()
    {
        return rank.getValue();
    }

    public void setRank(int value)
    {
        rank.setValue(value);
    }

    public int getScore()
    {
        return score.getValue();
    }

    public void setScore(int value)
    {
        score.setValue(value);
    }

    public RewardGroup getRewards()
    {
        return rewards;
    }
}
