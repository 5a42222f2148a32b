package com.zensarel.game.zombieage3.data;

import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.quest.RewardGroup;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Something the store sells for money: its texts, its price from the data file and the reward
 * group it pays. Once the app store has answered, its price text and charged amount are kept.
 */
public class StoreItem
{
    private final String name;
    private final String title;
    private final String description;
    private final float price;
    private final RewardGroup reward;

    private String storePrice;
    private long storePriceMicros;
    private String currencyCode;

    /**
     * The id, quote, image and availability are not used by this store.
     */
    protected StoreItem(int id, String name, String title, String description, String quote, float price, String imgName,
            RewardGroup reward, int availability)
    {
        this.name = name;
        this.title = title;
        this.description = description;
        this.price = price;
        this.reward = reward;
    }

    public String getName()
    {
        return name;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public float getPrice()
    {
        return price;
    }

    /** The price charged, in the data file's currency. */
    public float getRealPrice()
    {
        return price;
    }

    public RewardGroup getRewardGroup()
    {
        return reward;
    }

    /** Called once the saved reward group has been loaded. */
    public void postLoad()
    {
    }

    /** The app store's price text and the amount it charges, in millionths. */
    public void setStorePrice(String formatted, long micros, String currencyCode)
    {
        this.storePrice = formatted;
        this.storePriceMicros = micros;
        this.currencyCode = currencyCode;
    }

    /** The amount the app store charges, in millionths; 0 until it has answered. */
    public long getCost()
    {
        return storePriceMicros;
    }

    /** The price shown on the buy button: the app store's, or the data file's until it answers. */
    public String getStorePrice()
    {
        return storePrice != null ? storePrice : formatPrice(getRealPrice());
    }

    /**
     * An amount in the app store's currency ("$9.98"), with the currency's decimals; two decimals
     * and no symbol until the store has answered.
     */
    public String formatPrice(double amount)
    {
        if (currencyCode == null)
        {
            return StringUtils.format("%.2f", amount);
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(amount);
    }
}
