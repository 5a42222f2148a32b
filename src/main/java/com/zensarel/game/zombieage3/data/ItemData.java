package com.zensarel.game.zombieage3.data;

import com.zensarel.game.fw.data.fun.BoolData;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.IntData;

/**
 * An item of a catalogue (hero, gun, bike, boost). Its row in the data file gives the name, cost,
 * the wave that unlocks it, its top level and how many levels each lab level allows; whether the
 * player owns it and its level are saved.
 */
public class ItemData extends DataGroup
{
    private String name;
    private int cost;
    private int unlockWave;
    private int maxLevel;
    private int levelsPerLab;
    private boolean purchasable;
    private final BoolData owned;
    private final IntData level;

    public ItemData(int id)
    {
        super(id);
        owned = addChild(new BoolData(0));
        level = addChild(new IntData(1, 1));
    }

    void set(String name, int cost, int unlockWave, int maxLevel, int levelsPerLab, boolean purchasable)
    {
        this.name = name;
        this.cost = cost;
        this.unlockWave = unlockWave;
        this.maxLevel = maxLevel;
        this.levelsPerLab = levelsPerLab;
        this.purchasable = purchasable;
        // A new player owns the items that unlock at wave 0.
        owned.setValue(unlockWave == 0);
    }

    /**
     * Upgrades still possible at this lab level: none for an item the player does not own.
     * Example: 2 levels per lab at lab 3 allow level 6, so an item at level 4 has 2 left.
     */
    public int countUpgrades(int labLevel)
    {
        if (!isOwned())
        {
            return 0;
        }
        return Math.max(0, Math.min(maxLevel, labLevel * levelsPerLab) - getLevel());
    }

    public void unlock()
    {
        owned.setValue(true);
    }

    public String getName()
    {
        return name;
    }

    public int getCost()
    {
        return cost;
    }

    public int getUnlockWave()
    {
        return unlockWave;
    }

    public int getLevel()
    {
        return level.getValue();
    }

    public int getMaxLevel()
    {
        return maxLevel;
    }

    public boolean isPurchasable()
    {
        return purchasable;
    }

    public boolean isOwned()
    {
        return owned.getValue();
    }

    public boolean isUnlocked()
    {
        return isOwned();
    }
}
