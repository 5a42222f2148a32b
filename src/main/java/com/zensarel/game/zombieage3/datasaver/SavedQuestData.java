/*
 * Keeps a quest's progress and finished flag as two saved children with ids 0 and 1. store copies
 * both from a live quest, and the getters read back what was stored or loaded.
 */
package com.zensarel.game.zombieage3.datasaver;

import com.zensarel.game.fw.data.fun.BoolData;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.IntData;
import com.zensarel.game.zombieage3.quest.GameQuest;

/**
 * A saved copy of a quest's progress and finished state.
 */
public class SavedQuestData extends DataGroup
{
    private final IntData progress;
    private final BoolData finished;

    public SavedQuestData(int id)
    {
        super(id);
        progress = addChild(new IntData(0));
        finished = addChild(new BoolData(1));
    }

    /**
     * Copies into the group only; nothing is written to storage until the group is saved.
     */
    public void store(GameQuest quest)
    {
        progress.setValue(quest.getProgress());
        finished.setValue(quest.isFinished());
    }

    public int getProgress()
    {
        return progress.getValue();
    }

    public boolean isFinished()
    {
        return finished.getValue();
    }
}
