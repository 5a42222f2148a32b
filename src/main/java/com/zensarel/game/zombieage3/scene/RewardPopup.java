/*
 * Builds reward text from a RewardGroup and shows it. setData writes one described line per entry
 * with a count and trims each text to its label's capacity; show then attaches the popup. The
 * static showReward wraps a single coin or cash amount in a new group and shows it over the
 * topmost scene, titled RES.quest_reward.
 */
package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.GameFont;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.data.ItemData;
import com.zensarel.game.zombieage3.data.ItemManager;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

/**
 * Tells the player what was given: a title, a message and one line per reward. It only shows;
 * the caller has granted the rewards already.
 */
public class RewardPopup extends BaseDialogScene
{
    public static final int ID = 75;

    /**
     * Character capacities of the three labels; setCentered cuts longer texts to these.
     */
    private static final int TITLE_LENGTH = 40;
    private static final int MESSAGE_LENGTH = 120;
    private static final int REWARDS_LENGTH = 240;

    private Text messageText;
    private Text rewardsText;

    public RewardPopup()
    {
        super(ID, true, 640 * SCALE_FACTOR, "", TITLE_LENGTH);
    }

    @Override
    protected void createContent()
    {
        GameFont font = FontUtils.getFont("font50.fnt");
        messageText = UIFactory.createLabel("", MESSAGE_LENGTH, font, panel);
        messageText.setY(100 * SCALE_FACTOR);
        rewardsText = UIFactory.createLabel("", REWARDS_LENGTH, font, panel);
        rewardsText.setY(180 * SCALE_FACTOR);
    }

    /**
     * Shows a coin or cash amount on top of the scene shown.
     */
    public static void showReward(int amount, boolean isCash)
    {
        // The group holds only the one entry added below.
        RewardGroup group = RewardGroup.create(0);
        if (isCash)
        {
            group.addCash(amount);
        }
        else
        {
            group.addCoins(amount);
        }
        RewardPopup popup = SceneManager.getScene(RewardPopup.class);
        Scene top = RGame.getContext().getEngine().getScene();
        // Stops before the popup itself, so when it is already open it is shown on the scene
        // beneath it rather than becoming its own child.
        while (top.hasChildScene() && top.getChildScene() != popup)
        {
            top = top.getChildScene();
        }
        popup.setData(group, RES.quest_reward, RES.reward_popup_message).show(top);
    }

    public RewardPopup setData(RewardGroup group, String title, String message)
    {
        create();
        StringBuilder lines = new StringBuilder();
        for (RewardEntry e : group.getEntries())
        {
            if (e.hasCount())
            {
                // A newline goes before every line but the first, so two entries give two lines
                // and no trailing break.
                lines.append(lines.length() > 0 ? "\n" : "").append(describe(e));
            }
        }
        // Title, message and rewards each keep their own cap, and each is centered after its text
        // changes, since a new width moves its center.
        setCentered(titleText, title, TITLE_LENGTH);
        setCentered(messageText, message, MESSAGE_LENGTH);
        setCentered(rewardsText, lines.toString(), REWARDS_LENGTH);
        return this;
    }

    /** "+500 coin", or the name of the hero, gun or bike unlocked. */
    private static String describe(RewardEntry e)
    {
        GameData data = GameData.getInstance();
        // Hero, gun and bike entries look up an item by the entry's amount in their own manager;
        // any other kind finds no manager, and the type name is used instead.
        ItemManager<?> items = e.getType() == RewardGroup.KIND_HERO ? data.getHeroManager()
                : e.getType() == RewardGroup.KIND_GUN ? data.getWeaponManager()
                : e.getType() == RewardGroup.KIND_BIKE ? data.getBikeManager() : null;
        ItemData item = items == null ? null : items.getItem(e.getAmount());
        return StringUtils.format(RES.reward_notice, GameTextUtils.formatNumber(e.getCount()),
                item != null ? item.getName() : e.getTypeName());
    }

    /** Longer texts are cut to what the text holds. */
    private void setCentered(Text text, String value, int max)
    {
        // A 130-character message with a cap of 120 keeps only its first 120 characters.
        text.setText(value.length() > max ? value.substring(0, max) : value);
        UIFactory.centerHorizontally(text, panel);
    }
}
