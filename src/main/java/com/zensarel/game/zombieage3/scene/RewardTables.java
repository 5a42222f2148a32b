package com.zensarel.game.zombieage3.scene;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage3.data.WeightedRange;
import com.zensarel.game.zombieage3.quest.RewardEntry;

/**
 * The rewards that are rolled: a range is picked by weight, then an amount within it.
 */
public class RewardTables
{
    /** The sponsored gift box: coins, mostly a few hundred. */
    public static class GiftBox
    {
        private static final WeightedRange[] COINS =
                { range(60, 100, 300), range(30, 301, 600), range(10, 601, 1000) };

        public static RewardEntry createReward()
        {
            return RewardEntry.createCoin(0, roll(COINS)).setLabel("gift_box");
        }
    }

    /**
     * Picks a range with a chance of its weight in the total, then an amount from its min to its
     * max, both included.
     */
    static int roll(WeightedRange... ranges)
    {
        float total = 0;
        for (WeightedRange r : ranges)
        {
            total += r.getWeight();
        }
        float pick = MathUtils.random(total);
        WeightedRange chosen = null;
        for (WeightedRange r : ranges)
        {
            // The last range also takes a pick that rounding left over.
            chosen = r;
            if ((pick -= r.getWeight()) < 0)
            {
                break;
            }
        }
        return MathUtils.random(chosen.getMinValue(), chosen.getMaxValue());
    }

    static WeightedRange range(float weight, int min, int max)
    {
        WeightedRange r = new WeightedRange();
        r.setWeight(weight);
        r.setMinValue(min);
        r.setMaxValue(max);
        return r;
    }
}
