package com.zensarel.game.zombieage3.dataparse;

import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.IntArrayData;
import com.zensarel.game.fw.data.fun.IntData;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.utils.EventConfig;

/**
 * The running event's mission, saved: the quest kind and request, a target for each stage (from
 * events.txt) and each stage's reward: coins growing by stage, and cash for the last one.
 */
public class EventData extends DataGroup
{
    private final IntData questId;
    private final IntData requestId;
    private final IntArrayData targets;
    private final DataGroup stageRewards;

    public EventData(int id, int stageCount)
    {
        super(id);
        questId = addChild(new IntData(0));
        requestId = addChild(new IntData(1));
        targets = addChild(new IntArrayData(2, 0));
        stageRewards = addChild(new DataGroup(3));
        for (int i = 0; i < stageCount; i++)
        {
            targets.addItem(i);
            RewardGroup rewards = stageRewards.addChild(new RewardGroup(i)).addCoins(500 * (i + 1));
            rewards.addCash(i == stageCount - 1 ? 20 : 0);
        }
    }

    /** Takes the mission: its quest, request and the target of each stage. */
    public void setConfig(EventConfig config)
    {
        questId.setValue(config.getQuestId());
        requestId.setValue(config.getRequestId());
        int[] values = config.getTargets();
        for (int i = 0; i < getStageCount(); i++)
        {
            targets.setValue(i, values[i]);
        }
    }

    public int getQuestId()
    {
        return questId.getValue();
    }

    public int getRequestId()
    {
        return requestId.getValue();
    }

    public int getStageCount()
    {
        return targets.getChildCount();
    }

    public int getTarget(int index)
    {
        return targets.getValue(index);
    }

    public boolean isStageReached(int progress, int index)
    {
        return getTarget(index) > 0 && progress >= getTarget(index);
    }

    public RewardGroup getStageReward(int index)
    {
        return stageRewards.getChild(index, RewardGroup.class);
    }
}
