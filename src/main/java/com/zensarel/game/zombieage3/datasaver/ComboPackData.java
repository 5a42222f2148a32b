package com.zensarel.game.zombieage3.datasaver;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.zombieage3.data.ComboPack;
import com.zensarel.game.zombieage3.dataparse.ParseUtils;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.utils.WeightedItem;

import billing.Billing;

/**
 * The combo packs of combos.txt: id, name, title, description, storeKey, price, originPrice,
 * heroes and guns ("id:weight,..."), rewards ("type,amount,count;...": hero in slot 0, gun in
 * slot 1, gold in slot 5), roundPrice (1 or 0) and minDiscount. Each pack's reward group is
 * saved, so its rolled hero, gun and gold stay from one start to the next.
 */
public class ComboPackData extends DataGroup implements Billing.PriceListener
{
    private final Array<ComboPack> packs = new Array<>();

    public ComboPackData(int id)
    {
        super(id);
        for (String[] row : ParseUtils.readTable(RGame.getContext(), "combos.txt", "id", "name", "title", "description",
                "storeKey", "price", "originPrice", "heroes", "guns", "rewards", "roundPrice", "minDiscount"))
        {
            int packId = Integer.parseInt(row[0]);
            RewardGroup reward = addChild(RewardGroup.create(packId));
            for (String entry : row[9].split(";"))
            {
                int[] v = ParseUtils.parseIntArray(entry, 1);
                reward.addReward(v[0], v[1], v[2]);
            }
            packs.add(ComboPack.createFull(packId, row[1], row[2], row[3], row[4], Float.parseFloat(row[5]),
                    Float.parseFloat(row[6]), reward, "1".equals(row[10]), Integer.parseInt(row[11]))
                    .setPrimaryItems(parseWeighted(row[7]))
                    .setSecondaryItems(parseWeighted(row[8]))
                    .prepareCombo());
        }
    }

    private static WeightedItem[] parseWeighted(String text)
    {
        String[] parts = text.split(",");
        WeightedItem[] items = new WeightedItem[parts.length];
        for (int i = 0; i < parts.length; i++)
        {
            String[] idWeight = parts[i].split(":");
            items[i] = new WeightedItem(Integer.parseInt(idWeight[0].trim()), Integer.parseInt(idWeight[1].trim()));
        }
        return items;
    }

    /**
     * Once the saved picks are loaded: packs without them roll theirs, and the app store is asked
     * for the packs' prices.
     */
    @Override
    public void onLoaded()
    {
        super.onLoaded();
        Array<String> skus = new Array<>();
        for (int i = 0; i < packs.size; i++)
        {
            packs.get(i).postLoad();
            skus.add(packs.get(i).getStoreKey());
        }
        Billing.queryPrices(skus, this);
    }

    @Override
    public void onPrice(String sku, String formattedPrice, long priceMicros, long chargedMicros, String currencyCode)
    {
        for (int i = 0; i < packs.size; i++)
        {
            if (packs.get(i).getStoreKey().equals(sku))
            {
                packs.get(i).matchStorePrice(sku, formattedPrice, priceMicros, chargedMicros, currencyCode);
            }
        }
    }

    public Array<ComboPack> getPacks()
    {
        return packs;
    }

    public static boolean isOffered(ComboPack pack)
    {
        return pack.isEnabled() && !pack.isUnavailable();
    }

    /** Checks each pack's hero and gun, then counts the packs on offer. */
    public int getPackCount()
    {
        int count = 0;
        for (int i = 0; i < packs.size; i++)
        {
            packs.get(i).validateRequirements();
            if (isOffered(packs.get(i)))
            {
                count++;
            }
        }
        return count;
    }
}
