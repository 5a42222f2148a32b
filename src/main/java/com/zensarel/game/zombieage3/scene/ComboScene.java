/*
 * Lists the saved combo packs in the store. createScene makes one ComboView per pack, and each
 * show runs refreshViews, which hides packs not on offer, fills the rest and lines them up from
 * left to right. A tap on a view's buy button passes its pack's store key to Billing.purchase;
 * when that returns true, the pack's rewards are claimed, a reward popup shows them and the views
 * are refreshed.
 */
package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.zombieage3.data.ComboPack;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.datasaver.ComboPackData;
import com.zensarel.game.zombieage3.gui.ComboView;
import com.zensarel.game.zombieage3.utils.RES;

import org.andengine.util.call.Callback;

import billing.Billing;

/**
 * The store's combo tab: the packs on offer side by side, each with its texts, charged price,
 * undiscounted price label, discount and highlight. A paid purchase grants the pack's rewards.
 */
public class ComboScene extends TabbedStoreScene
{
    public static final int ID = 81;

    private final Array<ComboView> views = new Array<>();

    public ComboScene()
    {
        super(-1);
    }

    @Override
    public int getSceneId()
    {
        return ID;
    }

    private static Array<ComboPack> packs()
    {
        return GameData.getInstance().getDataSaver().getComboPackData().getPacks();
    }

    @Override
    protected void createScene()
    {
        super.createScene();
        // Views are made once, so their number is the pack count at creation time; refreshViews
        // and onTouchUp then look up pack i for view i.
        for (int i = 0; i < packs().size; i++)
        {
            ComboView view = new ComboView(this, this);
            attachChild(view);
            views.add(view);
        }
    }

    @Override
    public void onSceneShow(boolean animated, Callback<Void> callback)
    {
        refreshViews();
        super.onSceneShow(animated, callback);
    }

    private void refreshViews()
    {
        // Counting the packs checks each one's hero and gun first.
        GameData.getInstance().getDataSaver().getComboPackData().getPackCount();
        // Hidden packs take no room because x moves on only past visible views: with the first of
        // three hidden, the second starts at 40 and the third at 40 plus the second's width plus
        // 20, all times SCALE_FACTOR.
        float x = 40 * SCALE_FACTOR;
        for (int i = 0; i < views.size; i++)
        {
            ComboPack pack = packs().get(i);
            ComboView view = views.get(i);
            view.setVisible(ComboPackData.isOffered(pack));
            if (view.isVisible())
            {
                pack.drawInfo(view);
                view.setOffer(pack.getStorePrice(), pack.getDiscountAmount(), pack.isHighlighted());
                view.setPosition(x, 120 * SCALE_FACTOR);
                x += view.getWidth() + 20 * SCALE_FACTOR;
            }
        }
    }

    @Override
    public void onTouchUp(Button b)
    {
        // Buy buttons are matched by position, so the button of view i buys pack i; any other
        // button goes to the superclass's handling.
        for (int i = 0; i < views.size; i++)
        {
            if (views.get(i).getBuyButton() == b)
            {
                buy(packs().get(i));
                return;
            }
        }
        super.onTouchUp(b);
    }

    private void buy(ComboPack pack)
    {
        if (Billing.purchase(pack.getStoreKey()))
        {
            GameData.getInstance().claimRewards(pack.getRewardGroup().getEntries(), true);
            SceneManager.getScene(RewardPopup.class).setData(pack.getRewardGroup(), pack.getTitle(), RES.reward_popup_message)
                    .show(this);
            // Refreshing after a purchase checks each pack's offered state again, so the views
            // reflect the new state without waiting for the next show.
            refreshViews();
        }
    }
}
