package com.zensarel.game.zombieage3.utils;

/**
 * An id with the weight of its chance to be picked among others.
 */
public class WeightedItem
{
    private final int id;
    private final int weight;

    public WeightedItem(int id, int weight)
    {
        this.id = id;
        this.weight = weight;
    }

    public int getId()
    {
        return id;
    }

    public int getWeight()
    {
        return weight;
    }
}
