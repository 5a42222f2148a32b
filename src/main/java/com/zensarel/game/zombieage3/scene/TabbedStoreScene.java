/*
 * Base for store scenes that share bank, combo and free-stuff tabs. createTabs always builds the
 * bank and combo tabs, and builds the free-stuff tab with a notification badge unless an app flag
 * hides it. Each time the scene shows, the combo tab is visible only if at least one combo pack
 * exists. Outside the free-stuff scene itself, the badge is recounted from the saved free-stuff
 * entries before the base class shows the scene.
 */
package com.zensarel.game.zombieage3.scene;

import com.zensarel.game.fw.utils.AppFlags;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.GameFont;
import com.zensarel.game.zombieage3.data.FreeStuffData;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.datasaver.FreeStuffSaver;
import com.zensarel.game.zombieage3.gui.NotificationBadge;
import com.zensarel.game.zombieage3.gui.TabButton;

import org.andengine.util.call.Callback;

public abstract class TabbedStoreScene extends BaseMenuScene
{
    private TabButton comboTab;
    private TabButton freeStuffTab;

    public TabbedStoreScene(int back)
    {
        super(back);
    }

    @Override
    public void onSceneShow(boolean animated, Callback<Void> callback)
    {
        // Visibility is recomputed on every show so the tab follows changes in the saved pack
        // count.
        boolean hasComboPack = GameData.getInstance().getDataSaver().getComboPackData().getPackCount() > 0;
        comboTab.setVisible(hasComboPack);
        refreshTabs();

        // freeStuffTab stays null when the app flag hides free stuff, which skips all badge work.
        if (freeStuffTab != null)
        {
            // On the free-stuff scene itself the badge keeps its last count.
            if (getSceneId() != FreeStuffScene.ID)
            {
                // notification count
                int badgeCount = 0;
                FreeStuffSaver freeStuffSaver = GameData.getInstance().getDataSaver().getFreeStuffSaver();
                // The loop covers indexes 0 through count minus 2; with 3 saved entries, indexes 0
                // and 1 are checked.
                int total = freeStuffSaver.getEntries().getCount() - 1;
                for (int i = 0; i < total; i++)
                {
                    FreeStuffData freeStuffData = freeStuffSaver.get(i);
                    // Entries of type 0 always qualify; other types qualify only once they have a
                    // reward. The badge counts qualifying entries that are neither claimed nor
                    // pending.
                    boolean hasReward =
                            freeStuffData.getKind() == FreeStuffData.TYPE_CALLBACK || freeStuffData.getReward() != null;
                    if (!freeStuffData.isClaimed() && hasReward)
                    {
                        if (!freeStuffData.isPending())
                        {
                            badgeCount++;
                        }
                    }
                }
                freeStuffTab.setBadgeCount(badgeCount);
            }
        }

        super.onSceneShow(animated, callback);
    }

    @Override
    protected void createTabs()
    {
        addTab("tab_bank", "tab_bank_inactive", BankScene.ID);

        comboTab =
                addTab("tab_combo", "tab_combo_inactive", ComboScene.ID);

        if (!AppFlags.isFreeStuffHidden())
        {
            freeStuffTab =
                    addTab("tab_freestuff", "tab_freestuff_inactive", FreeStuffScene.ID);
            GameFont font40 = FontUtils.getFont("font40.fnt");
            freeStuffTab.setBadge(NotificationBadge.create("notification.png", font40, 0, this));
        }
    }
}
