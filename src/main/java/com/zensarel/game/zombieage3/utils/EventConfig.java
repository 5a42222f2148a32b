/*
 * Fields are set once, through create, which only calls the private constructor.
 */
package com.zensarel.game.zombieage3.utils;

/**
 * One mission of events.txt: the quest kind, its request and the stage targets.
 */
public class EventConfig
{
    private final int questId;
    private final int requestId;
    private final int[] targets;

    private EventConfig(int questId, int requestId, int[] targets)
    {
        this.questId = questId;
        this.requestId = requestId;
        // The targets array is kept as passed, not copied.
        this.targets = targets;
    }

    public static EventConfig create(int questId, int requestId, int[] targets)
    {
        return new EventConfig(questId, requestId, targets);
    }

    public int getQuestId()
    {
        return questId;
    }

    public int getRequestId()
    {
        return requestId;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show in this config.
     */
    public int[] getTargets()
    {
        return targets;
    }
}
