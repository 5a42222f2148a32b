/*
 * Shows the store's bank tab as a single text line, built from the wallet format with the player's
 * coin and cash totals.
 */
package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;

/**
 * The store's bank tab: the player's coins and cash.
 */
public class BankScene extends TabbedStoreScene
{
    public static final int ID = 29;

    private Text walletText;

    public BankScene()
    {
        super(-1);
    }

    @Override
    public int getSceneId()
    {
        return ID;
    }

    @Override
    protected void createScene()
    {
        super.createScene();
        // The label starts empty and is placed once at creation; onSceneShow fills it on each
        // show.
        walletText = UIFactory.createLabel("", 60, FontUtils.getFont("font50.fnt"), this);
        walletText.setPosition(40 * SCALE_FACTOR, 120 * SCALE_FACTOR);
    }

    @Override
    public void onSceneShow(boolean animated, Callback<Void> callback)
    {
        GameData data = GameData.getInstance();
        // The totals are read on every show, not at creation, so coins or cash spent or earned
        // elsewhere appear the next time this tab opens; the text is set before the superclass's
        // show runs.
        walletText.setText(StringUtils.format(RES.bank_wallet, GameTextUtils.formatNumber(data.getCoins()),
                GameTextUtils.formatNumber(data.getCash())));
        super.onSceneShow(animated, callback);
    }
}
