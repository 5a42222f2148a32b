/*
 * Tracks one free reward offer and whether it has been claimed, saving that state as "1" or "0".
 * doPurchase starts the offer: it runs the callback, or it marks the offer pending with the
 * tracker and opens the link. tryClaim later grants the reward when the offer's condition holds.
 * applyClaim then marks the offer claimed, commits, shows the reward popup and notifies quests.
 * Titles, label and reward switch to other values once ids 5 or 7 are claimed.
 */
package com.zensarel.game.zombieage3.data;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ads.AdsHelper;
import com.zensarel.game.fw.data.fun.PersistentData;
import com.zensarel.game.fw.utils.DebugLog;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.scene.RewardPopup;
import com.zensarel.game.zombieage3.utils.QuestHelper;
import com.zensarel.game.zombieage3.utils.RES;

import org.andengine.util.call.Callback;

public class FreeStuffData extends PersistentData
{
    public static final int TYPE_CALLBACK = 0;
    public static final int TYPE_LINK = 1;
    public static final int TYPE_INSTALL = 2;

    private int kind;
    private boolean claimed = false;
    private String name;
    private String label;
    private RewardEntry reward;
    private String link;
    private Callback<FreeStuffData> claimCallback;
    private String subtitle;
    private String packageName;
    private String titleOverride;
    private String titleFree;
    private String titleInstalled;
    private String titleDefault;
    private boolean pending;
    private boolean resetOnClaim;

    protected FreeStuffData(int id)
    {
        super(id);
        changed = true;
    }

    /**
     * Commits before showing the popup and notifying quests; with resetOnClaim set, the offer is
     * also flagged pending.
     */
    private void applyClaim()
    {
        if (resetOnClaim)
        {
            pending = true;
        }
        claimed = true;
        changed = true;
        commit();
        RewardEntry reward = getReward();
        if (reward != null)
        {
            RewardPopup.showReward(reward.getCount(), reward.getType() == RewardGroup.KIND_CASH);
        }
        QuestHelper.onFreeStuffClaimed(this);
    }

    public static FreeStuffData create(int id, String name, String label, String subTitle, int kind, RewardEntry reward, String link,
            String packageName, Callback<FreeStuffData> claimCallback, String titleFree, String titleInstalled, String titleDefault,
            boolean resetOnClaim)
    {
        FreeStuffData data = new FreeStuffData(id);
        data.setName(name);
        data.setLabel(label);
        data.setKind(kind);
        data.setReward(reward);
        data.claimCallback = claimCallback;

        data.titleFree = titleFree;
        data.titleInstalled = titleInstalled;
        data.titleDefault = titleDefault;
        data.pending = false;
        data.resetOnClaim = resetOnClaim;

        // With a package name, the link becomes that package's store link followed by the optional
        // link suffix; otherwise the link is used as given.
        if (packageName != null)
        {
            data.link = AdsHelper.getStoreLink(packageName) + (link != null ? link : "");
        }
        else
        {
            data.link = link;
        }

        data.packageName = packageName;
        data.subtitle = subTitle;
        return data;
    }

    private FreeStuffData setName(String name)
    {
        this.name = name;
        return this;
    }

    private FreeStuffData setReward(RewardEntry reward)
    {
        this.reward = reward;
        return this;
    }

    private FreeStuffData setKind(int kind)
    {
        this.kind = kind;
        return this;
    }

    /**
     * Returns true only when this call makes the claim. Install offers need the package detected
     * as installed and a reward present, while link offers are claimed even with no reward.
     * Callback offers and offers already claimed return false.
     */
    public boolean tryClaim()
    {
        if (getKind() == TYPE_INSTALL)
        {
            if (!isClaimed())
            {
                boolean hasInstalled = AdsHelper.isAppInstalled(getPackageName(), RGame.getContext());
                if (hasInstalled && getReward() != null)
                {
                    DebugLog.log("FreeCoinData::checkPurchase()", getPackageName(), "hasInstalled");
                    GameData.getInstance().giveReward(getReward());
                    applyClaim();
                    return true;
                }
            }
        }
        else if (getKind() == TYPE_LINK)
        {
            if (!isClaimed())
            {
                if (getReward() != null)
                {
                    GameData.getInstance().giveReward(getReward());
                }
                applyClaim();
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, because claiming happens later through tryClaim. Install offers open
     * the store link even when already claimed, but are marked pending only while unclaimed.
     */
    public boolean doPurchase()
    {
        switch (getKind())
        {
        case TYPE_CALLBACK:
            if (claimCallback != null)
            {
                claimCallback.onCallback(this);
            }
            break;
        case TYPE_LINK:
            GameData.getInstance().getTracking().getFreeStuffTracker().markPending(this);
            RGame.getContext().gotoLink(getLink());
            break;
        case TYPE_INSTALL:
            if (!isClaimed())
            {
                GameData.getInstance().getTracking().getFreeStuffTracker().markPending(this);
                DebugLog.log("FreeStuffData::doPurchase()", getPackageName(), "NOT Installed");
            }
            RGame.getContext().gotoLink(getLink());
            break;
        }
        return false;
    }

    public String getTitle()
    {
        // Ids 5 and 7 switch to the free title after a claim; every other id keeps the default
        // title.
        return (getId() == 5 || getId() == 7) && claimed ? titleFree : titleDefault;
    }

    public String getSecondaryTitle()
    {
        return (getId() == 5 || getId() == 7) && claimed ? titleInstalled : titleDefault;
    }

    public String getLabel()
    {
        // Only id 5 changes its label after a claim.
        return getId() == 5 && claimed ? RES.option_visit_us_1 : label;
    }

    public String getInstalledTitle()
    {
        return titleInstalled;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getLink()
    {
        return link;
    }

    public String getFreeTitle()
    {
        return titleFree;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public RewardEntry getReward()
    {
        // Id 5 hides its reward once claimed, so tryClaim and applyClaim see null for it.
        return getId() == 5 && claimed ? null : reward;
    }

    public String getDescription()
    {
        // Falls back to the subtitle while no override is set.
        return titleOverride == null ? subtitle : titleOverride;
    }

    public int getKind()
    {
        return kind;
    }

    public boolean isClaimed()
    {
        return claimed;
    }

    public boolean isPending()
    {
        return pending;
    }

    public boolean isResetOnClaim()
    {
        return resetOnClaim;
    }

    @Override
    protected void load(String val)
    {
        // Any non-zero integer counts as claimed; text that is not an integer makes parseInt
        // throw.
        claimed = Integer.parseInt(val) != 0;
        changed = true;
        // A restored claim on a reset-on-claim offer is pending again, the same as after
        // applyClaim.
        if (claimed && resetOnClaim)
        {
            pending = true;
        }
    }

    @Override
    protected String save()
    {
        // Callback offers return null instead of a claim flag.
        return kind == TYPE_CALLBACK ? null : String.valueOf(claimed ? 1 : 0);
    }

    public FreeStuffData setLabel(String label)
    {
        this.label = label;

        return this;
    }

    public String getName()
    {
        return name;
    }

}
