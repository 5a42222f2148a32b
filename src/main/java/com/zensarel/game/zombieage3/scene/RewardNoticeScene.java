/*
 * Sets the notice text for one reward entry and shows itself above the topmost child scene of the
 * engine's scene, so it sits over any dialog already open.
 */
package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

/**
 * Tells the player what was granted, on top of the scene shown; a reward without a count shows the
 * default notice.
 */
public class RewardNoticeScene extends BaseDialogScene
{
    Text messageText;

    public RewardNoticeScene()
    {
        // The title is RES.quest_reward, and its own length is passed as the title text's
        // capacity.
        super(74, true, 480 * SCALE_FACTOR, RES.quest_reward, RES.quest_reward.length());
    }

    @Override
    protected void createContent()
    {
        messageText = UIFactory.createLabel("", 40, FontUtils.getFont("font50.fnt"), panel);
        messageText.setY(180 * SCALE_FACTOR);
    }

    public void showReward(RewardEntry entry)
    {
        // The count is shown with thousands separators, so 12500 reads 12,500.
        messageText.setText(entry.hasCount() ? StringUtils.format(RES.reward_notice,
                GameTextUtils.formatNumber(entry.getCount()), entry.getTypeName()) : RES.reward_notice_default);
        UIFactory.centerHorizontally(messageText, panel);

        Scene top = RGame.getContext().getEngine().getScene();
        // Follows each child scene down to the last one, which becomes the parent.
        while (top.hasChildScene())
        {
            top = top.getChildScene();
        }
        show(top);
    }
}
