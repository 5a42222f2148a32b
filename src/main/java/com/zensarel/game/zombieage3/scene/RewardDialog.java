/*
 * Shows a reward group and grants it once. setup stores the group and fills the title and message.
 * show then rebuilds a row of currency labels for the entries with a count, hands copies of those
 * entries to GameData, and zeroes, saves and drops the group. setup must come before each show
 * that should grant; a show without one grants nothing.
 */
package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.GameFont;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.gui.CurrencyLabel;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

/**
 * Shows a reward group with a title and a message, and grants it when shown: the entries with a
 * count are given to the player and the group is zeroed and saved, so it is granted once.
 */
public class RewardDialog extends BaseDialogScene
{
    public static final int ID = 87;
    private static final int TEXT_LENGTH = 60;

    private Text messageText;
    /**
     * Holds one label per granted entry, laid out left to right and centered as a whole in the
     * panel.
     */
    private Entity rewardRow;
    /**
     * Set by setup and cleared once granted, so a repeated show cannot grant the same group twice.
     */
    private RewardGroup group;

    public RewardDialog()
    {
        super(ID, true, 640 * SCALE_FACTOR, "", TEXT_LENGTH);
    }

    @Override
    protected void createContent()
    {
        messageText = UIFactory.createLabel("", TEXT_LENGTH, FontUtils.getFont("font50.fnt"), panel);
        messageText.setY(100 * SCALE_FACTOR);
        rewardRow = new Entity(0, 200 * SCALE_FACTOR);
        panel.attachChild(rewardRow);
    }

    /**
     * create() runs first so the labels exist; returns this so setup(...).show(parent) can chain.
     */
    public RewardDialog setup(RewardGroup group, String title, String message)
    {
        create();
        this.group = group;
        titleText.setText(title);
        messageText.setText(message);
        UIFactory.centerHorizontally(titleText, panel);
        UIFactory.centerHorizontally(messageText, panel);
        return this;
    }

    @Override
    public void show(Scene parent)
    {
        super.show(parent);
        if (group == null)
        {
            // With no group, the row keeps whatever labels it held from the last show.
            return;
        }
        // Labels from an earlier grant are removed and the width is zeroed, so the first new label
        // starts at x 0.
        while (rewardRow.getChildCount() > 0)
        {
            rewardRow.detachChild(rewardRow.getChildByIndex(0));
        }
        rewardRow.setWidth(0);
        GameFont font = FontUtils.getFont("font50.fnt");
        Array<RewardEntry> granted = new Array<RewardEntry>();
        for (RewardEntry e : group.getEntries())
        {
            if (e.hasCount())
            {
                // New entries are built from the values now, before resetAll below changes the
                // group.
                granted.add(RewardEntry.create(e.getId(), e.getType(), e.getAmount(), e.getCount()));
                CurrencyLabel label = CurrencyLabel.create("reward_" + e.getTypeName(), font, e.getCount(), 8, rewardRow);
                // Each label starts at the row's width so far and adds a gap g of 24 *
                // SCALE_FACTOR: labels 100 and 80 wide sit at x 0 and 100 + g, and the row ends
                // 180 + 2g wide.
                label.setX(rewardRow.getWidth());
                rewardRow.setWidth(label.getX() + label.getWidth() + 24 * SCALE_FACTOR);
            }
        }
        UIFactory.centerHorizontally(rewardRow, panel);
        group.resetAll();
        group.save();
        GameData.getInstance().claimRewards(granted, true);
        group = null;
    }
}
