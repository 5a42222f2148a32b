/*
 * Mutable holder for a float weight and an integer minimum and maximum, all zero by default;
 * nothing here checks that the minimum is at most the maximum or that the weight is positive.
 */
package com.zensarel.game.zombieage3.data;

public class WeightedRange
{
    private float weight;
    private int minValue;
    private int maxValue;

    public int getMaxValue()
    {
        return maxValue;
    }

    public int getMinValue()
    {
        return minValue;
    }

    public float getWeight()
    {
        return weight;
    }

    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }

    public void setWeight(float weight)
    {
        this.weight = weight;
    }
}
