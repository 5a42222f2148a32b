/*
 * Builds a store pack that chooses its hero and weapon rewards at random and derives its gold
 * reward and shown prices from item costs and store data. createFull sets the price ratio, and
 * setPrimaryItems and setSecondaryItems fill the candidate lists. prepareCombo must then run: it
 * records the slot 0 and 1 ids as cost baselines, blanks those slots to -1 and reads slot 5 as
 * basePrice. postLoad sees the -1 amounts and calls refreshFirstValue, which shares the
 * unavailable flag with validateRequirements. matchStorePrice later swaps in store-derived price
 * values, which getRealPrice, getDiscountAmount and drawInfo read.
 */
package com.zensarel.game.zombieage3.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.utils.DebugLog;
import com.zensarel.game.zombieage3.data.gun.WeaponData;
import com.zensarel.game.zombieage3.gui.ComboView;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.utils.WeightedItem;

import java.util.NoSuchElementException;

/**
 * A store pack whose reward slots 0 and 1 are filled from weighted lists of primary (hero
 * catalogue) and secondary (weapon catalogue) ids, and whose slot 5 gold amount shifts by the cost
 * difference of the picks.
 */
public class ComboPack extends StoreItem
{

    /**
     * Weighted candidate hero ids; refreshFirstValue keeps only entries that are purchasable and
     * not owned before picking one for slot 0.
     */
    private Array<WeightedItem> primaryItems;
    /**
     * Weighted candidate weapon ids, filtered the same way before one is picked for slot 1.
     */
    private Array<WeightedItem> secondaryItems;

    /**
     * originalPrice divided by the creation price, e.g. 10 / 5 = 2; matchStorePrice multiplies
     * store prices by it to get the undiscounted figure.
     */
    private float priceRatio;
    private float originalPrice;
    /**
     * Formatted undiscounted store price. It stays null until matchStorePrice runs, and
     * getRealPrice, getPriceText and getDiscountAmount test it to choose between creation-time and
     * store-derived values.
     */
    private String priceLabel;

    /**
     * Store-derived discount, held both as a negated, possibly rounded integer for display and as
     * the raw percent that getRealPrice uses.
     */
    private int discountAmount;
    private float discountPercent;
    private boolean unavailable;
    private boolean highlighted;
    private boolean roundPrice;
    /**
     * getDiscountAmount reports discounts smaller than this in magnitude as 0; a value of 0 turns
     * the cutoff off.
     */
    private int minDiscountThreshold;

    /**
     * Slot 0 and slot 1 ids captured by prepareCombo; their costs are the baseline that the random
     * picks are compared against.
     */
    private int firstRequirementId;
    private int secondRequirementId;

    /**
     * Slot 5 gold count captured by prepareCombo; the clamped gold range is built around it.
     */
    private int basePrice;
    private String storeKey;
    private boolean enabled;

    /**
     * Private, so instances come from create or createFull, which also set originalPrice, storeKey
     * and priceRatio.
     */
    private ComboPack(int id, String name, String title, String description, String quote, float price, String imgName, RewardGroup reward,
            int availability, boolean roundPrice, int minDiscountThreshold)
    {
        super(id, name, title, description, quote, price, imgName, reward, availability);

        this.roundPrice = roundPrice;
        this.minDiscountThreshold = minDiscountThreshold;

        setEnabled(true);

        primaryItems = new Array<>();
        secondaryItems = new Array<>();
    }

    public ComboPack setEnabled(boolean b)
    {
        enabled = b;
        return this;
    }

    public static ComboPack create(int id, String name, String title, String description, String storeKey, float price, float originPrice,
            RewardGroup reward)
    {
        // No discount rounding and a threshold of 0, so getDiscountAmount never zeroes a discount.
        return createFull(id, name, title, description, storeKey, price, originPrice, reward, false, 0);
    }

    public static ComboPack createFull(int id, String name, String title, String description, String storeKey, float price, float originPrice,
            RewardGroup reward, boolean roundPrice, int minDiscount)
    {
        // The title is also passed as the quote, with an empty image name and availability 0.
        ComboPack combo = new ComboPack(id, name, title, description, title, price, "", reward, 0, roundPrice, minDiscount);
        combo.originalPrice = originPrice;
        combo.storeKey = storeKey;
        combo.priceRatio  = combo.originalPrice / price;
        return combo;
    }

    /**
     * Stored inverted, so a new pack starts out available through the field's false default.
     */
    private void setAvailable(boolean available)
    {
        this.unavailable = !available;
    }

    private int computeDiscount()
    {
        float price = getPrice();
        // Negated percent off originalPrice: a price of 7.5 against 10 gives -(100 - 75) = -25,
        // and the cast truncates toward zero.
        int discount = -(int) (100 - 100 * price / originalPrice);
        if (roundPrice)
        {
            discount = Pricing.Discount.round(discount);
        }
        return discount;
    }

    @Override
    public float getRealPrice()
    {
        DebugLog.log("ComboPack::getRealPrice() - ", priceLabel, discountPercent, originalPrice, priceRatio);
        // Truncates to two decimals. Once matchStorePrice has set priceLabel, it applies the
        // store-derived percent: 25 off 9.99 gives 7.4925, shown as 7.49. Before that,
        // originalPrice / priceRatio gives back the price passed at creation.
        return (int) ((priceLabel != null ? (100.0f - discountPercent) * originalPrice / 100.0f : originalPrice / priceRatio) * 100.0f) / 100.0f;
    }

    /**
     * Before matchStorePrice runs, this falls back to originalPrice as plain text, e.g. "9.99".
     */
    private String getPriceText()
    {
        return priceLabel != null ? priceLabel : String.valueOf(originalPrice);
    }

    /**
     * Returns each entry with probability weight / total. For weights 3, 1 and 2 the roll is 1..6:
     * rolls 1–3 give the first entry, 4 the second and 5–6 the third. A single entry is returned
     * without a roll, and an empty list yields null.
     */
    private WeightedItem pickWeightedItem(Array<WeightedItem> list)
    {
        WeightedItem item = null;
        int sumOfWeight = 0;
        if (list.size > 0)
        {
            if (list.size <= 1)
            {
                return list.get(0);
            }
            for (int i = 0; i < list.size; i++)
            {
                sumOfWeight += list.get(i).getWeight();
            }
            int rand = MathUtils.random(1, sumOfWeight);
            int iterWeight = 0;
            for (int i = 0; i < list.size; i++)
            {
                item = list.get(i);
                if (rand <= (iterWeight + item.getWeight()))
                {
                    return item;
                }
                iterWeight += item.getWeight();
            }
        }

        return null;
    }

    @Override
    public void postLoad()
    {
        super.postLoad();
        // Only packs with both candidate lists act here; any other pack loads as a plain store
        // item.
        if (secondaryItems.size > 0 && primaryItems.size > 0)
        {
            DataGroup group = getRewardGroup();
            RewardEntry first = group.getChild(0, RewardEntry.class);
            RewardEntry second = group.getChild(1, RewardEntry.class);

            // An amount of -1, as prepareCombo writes, or a slot without a count means no pick has
            // been made yet, so one is drawn now.
            if (!first.hasCount() || first.getAmount() < 0 || !second.hasCount() || second.getAmount() < 0)
            {
                DebugLog.log("ComboPack::postLoad() refreshFirstValue");
                refreshFirstValue();
            }
        }
    }

    /**
     * Shows the undiscounted store label once it exists, otherwise originalPrice.
     */
    public void drawInfo(ComboView comboView)
    {
        comboView.setInfo(getTitle(), getPriceText(), getDescription());
    }

    /**
     * Any type 4 entry missing from the hero catalogue or already owned, or any type 5 entry
     * missing from the weapon catalogue or already owned, marks the pack unavailable. Failed lookups
     * do the same. This method never sets the pack back to available.
     */
    public void validateRequirements()
    {
        try
        {
            Array<RewardEntry> reward = getRewardGroup().getEntries();
            for (int i = 0; i < reward.size; i++)
            {
                // GameData is checked for each entry; if there is none, every entry marks the pack
                // unavailable.
                if (GameData.getInstance() == null)
                {
                    setAvailable(false);
                }
                else
                {
                    RewardEntry re = reward.get(i);
                    if (re.getType() == RewardGroup.KIND_HERO)
                    {
                        ItemManager<HeroData> manager = GameData.getInstance().getHeroManager();
                        // The entry's amount holds the catalogue id that is looked up.
                        if (manager == null || manager.getItems() == null || manager.getItem(re.getAmount()) == null
                                || manager.getItem(re.getAmount()).isOwned())
                        {
                            setAvailable(false);
                        }
                    }
                    else if (re.getType() == RewardGroup.KIND_GUN)
                    {
                        ItemManager<WeaponData> manager = GameData.getInstance().getWeaponManager();
                        if (manager == null || manager.getItem(re.getAmount()) == null || manager.getItem(re.getAmount()).isOwned())
                        {
                            setAvailable(false);
                        }
                    }
                }

            }
        }
        catch (NullPointerException | NoSuchElementException exc)
        {
            // Lookups that throw leave the pack unavailable instead of passing the exception on.
            setAvailable(false);
        }
    }

    /**
     * Draws a hero and a weapon from the purchasable, unowned candidates and rewrites slots 0, 1
     * and 5. The pack is marked unavailable first. An empty filtered list, a null pick, a missing
     * baseline item or a thrown lookup therefore all leave it unavailable, and only the full path
     * sets it available again.
     */
    public void refreshFirstValue()
    {
        try
        {
            if (secondaryItems.size > 0 && primaryItems.size > 0 && GameData.getInstance() != null)
            {
                Array<WeightedItem> tier1Items = new Array<>();
                setAvailable(false);
                ItemManager<HeroData> heroManager = GameData.getInstance().getHeroManager();
                if (heroManager.getItems() != null && heroManager.getItems().size > 0)
                {
                    WeightedItem candidate = null;
                    for (int i = 0; i < primaryItems.size; i++)
                    {
                        candidate = primaryItems.get(i);
                        HeroData hero = heroManager.getItem(candidate.getId());
                        // Skips ids with no catalogue entry, ids not for sale and ids already
                        // owned.
                        if (hero == null || !hero.isPurchasable() || hero.isOwned())
                        {
                            continue;
                        }
                        tier1Items.add(candidate);
                    }

                    if (tier1Items.size > 0)
                    {
                        Array<WeightedItem> tier2Items = new Array<>();
                        ItemManager<WeaponData> weaponManager = GameData.getInstance().getWeaponManager();
                        if (weaponManager.getItems() != null && weaponManager.getItems().size > 0)
                        {
                            for (int i = 0; i < secondaryItems.size; i++)
                            {
                                candidate = secondaryItems.get(i);
                                ItemData weapon = weaponManager.getItem(candidate.getId());
                                if (weapon == null || !weapon.isPurchasable() || weapon.isOwned())
                                {
                                    continue;
                                }
                                tier2Items.add(candidate);
                            }

                            if (tier2Items.size > 0)
                            {
                                WeightedItem heroPick = pickWeightedItem(tier1Items);
                                WeightedItem weaponPick = pickWeightedItem(tier2Items);
                                if (heroPick != null && weaponPick != null)
                                {
                                    int heroId = heroPick.getId();
                                    int weaponId = weaponPick.getId();
                                    // Both baseline ids from prepareCombo must still resolve,
                                    // because their costs are needed below.
                                    if (heroManager.getItem(firstRequirementId) == null || heroManager.getItem(heroId) == null
                                            || weaponManager.getItem(secondRequirementId) == null
                                            || weaponManager.getItem(weaponId) == null)
                                    {
                                        return;
                                    }

                                    RewardGroup group = getRewardGroup();
                                    RewardEntry first = group.getChild(0, RewardEntry.class);
                                    first.set(RewardGroup.KIND_HERO, heroId, 1);

                                    RewardEntry second = group.getChild(1, RewardEntry.class);
                                    second.set(RewardGroup.KIND_GUN, weaponId, 1);

                                    int budget = heroManager.getItem(firstRequirementId).getCost()
                                            + weaponManager.getItem(secondRequirementId).getCost();
                                    // Cost of the picks minus the baselines. Baselines 500 + 300 =
                                    // 800 and picks 700 + 400 = 1100 give 300, so the gold drops
                                    // by 300.
                                    budget = heroManager.getItem(heroId).getCost() + weaponManager.getItem(weaponId).getCost() - budget;

                                    // keep the gold amount between 2/3 and 4/3 of the base amount, rounded up to 50
                                    int goldAmount = basePrice - budget;
                                    // The bounds use integer division: basePrice 1000 gives 333 *
                                    // 2 = 666 and 1000 + 333 = 1333.
                                    if (goldAmount < basePrice / 3 * 2)
                                    {
                                        goldAmount = basePrice / 3 * 2;
                                    }
                                    if (goldAmount > basePrice + basePrice / 3)
                                    {
                                        goldAmount = basePrice + basePrice / 3;
                                    }

                                    // Rounding runs after clamping, so 1333 becomes 1350 and lands
                                    // above the upper bound, while 610 becomes 650.
                                    goldAmount = MathUtils.ceil(goldAmount / 50.0f) * 50;
                                    second = group.getChild(5, RewardEntry.class);
                                    second.set(RewardGroup.KIND_CASH, 0, goldAmount);
                                    // The entries were changed in place, so the group is rebuilt
                                    // before the pack is marked available.
                                    group.rebuild();
                                    setAvailable(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (NullPointerException | NoSuchElementException exc)
        {
            setAvailable(false);
        }

    }

    /**
     * Replaces the list. A null argument leaves it empty, which turns off the combo logic in
     * postLoad, prepareCombo and refreshFirstValue.
     */
    public ComboPack setSecondaryItems(WeightedItem... items)
    {
        secondaryItems.clear();
        if (items != null)
        {
            for (int i = 0; i < items.length; i++)
            {
                secondaryItems.add(items[i]);
            }
        }
        return this;
    }

    /**
     * Same replace-and-copy rule as setSecondaryItems.
     */
    public ComboPack setPrimaryItems(WeightedItem... items)
    {
        primaryItems.clear();
        if (items != null)
        {
            for (int i = 0; i < items.length; i++)
            {
                primaryItems.add(items[i]);
            }
        }
        return this;
    }

    /**
     * Must run after both lists are set and before postLoad or refreshFirstValue, because it
     * supplies the baseline ids and basePrice. A second call reads whatever slots 0 and 1 hold at
     * that time, which is -1 if no pick has been made.
     */
    public ComboPack prepareCombo()
    {
        if (secondaryItems.size > 0 && primaryItems.size > 0)
        {
            DataGroup group = getRewardGroup();
            RewardEntry first = group.getChild(0, RewardEntry.class);
            firstRequirementId = first.getAmount();

            RewardEntry second = group.getChild(1, RewardEntry.class);
            secondRequirementId = second.getAmount();

            // The -1 amounts make postLoad trigger a fresh pick.
            first.set(RewardGroup.KIND_HERO, -1, 1);
            second.set(RewardGroup.KIND_GUN, -1, 1);

            RewardEntry third = group.getChild(5, RewardEntry.class);
            basePrice = third.getCount();
        }
        return this;
    }

    public boolean isUnavailable()
    {
        return unavailable;
    }

    public int getDiscountAmount()
    {
        // Uses the store-derived amount once matchStorePrice has run. With minDiscountThreshold 5,
        // a discount of -3 is reported as 0.
        int discount = priceLabel != null ? discountAmount : computeDiscount();
        if (Math.abs(discount) < minDiscountThreshold)
        {
            discount = 0;
        }
        return discount;
    }

    public String getStoreKey()
    {
        return storeKey;
    }

    /**
     * Builds the undiscounted display price from the store price in micros: priceRatio 2 and
     * realPrice 4,990,000 give 9.98. With currencyAmountMicros 4,990,000, the percent is (9.98 -
     * 4.99) * 100 / 9.98 = 50, which is stored as discountAmount -50.
     */
    public void matchStorePrice(String sku, String realPriceFormatted, long realPrice, long currencyAmountMicros,
            String currencyCode)
    {
        setStorePrice(realPriceFormatted, currencyAmountMicros, currencyCode);

        DebugLog.log("ComboPack::matchStorePrice()  - realPrice = ", realPriceFormatted, getName(), getCost(), getStoreKey());
        double notDiscountPriceDisplay = priceRatio * realPrice / 1000000.0d;
        // Amounts above 100000 are shown as whole numbers.
        if (notDiscountPriceDisplay > 100000.0d)
        {
            notDiscountPriceDisplay = Math.round(notDiscountPriceDisplay);
        }

        DebugLog.log("ComboPack::matchStorePrice() - notDiscountPriceDisplay = ", notDiscountPriceDisplay);
        priceLabel = formatPrice(notDiscountPriceDisplay);

        float notDiscountPrice = priceRatio * realPrice / 1000000;
        discountPercent = (notDiscountPrice - currencyAmountMicros / 1000000f) * 100f / notDiscountPrice;
        discountAmount = -(int) discountPercent;

        if (roundPrice)
        {
            discountAmount = Pricing.Discount.round(discountAmount);
        }

        // This only ever sets highlighted to true; nothing in this class clears it.
        if (currencyAmountMicros != realPrice)
        {
            highlighted = true;
        }

        DebugLog.log("ComboPack::matchStorePrice() mHighLight", highlighted);
    }

    public boolean isHighlighted()
    {
        return highlighted;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

}
