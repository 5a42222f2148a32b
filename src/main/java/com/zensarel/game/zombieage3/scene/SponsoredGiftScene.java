/*
 * Shows a dialog offering a gift box that the player claims by watching a rewarded video. When a
 * video is ready, pressing claim builds the reward first and stores it as the pending ad reward.
 * It also installs an ads callback that grants that reward, marks the dialog claimed, closes it
 * and shows the reward notice. reset() prepares the dialog for another showing, and back() closes
 * it, showing a zero-coin notice when nothing was claimed. Touch handling and back() both do
 * nothing while the back button still has entity modifiers running.
 */
package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.zensarel.game.fw.ads.AdsManager;
import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.GameFont;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.gui.CurrencyLabel;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.sprite.SpriteEffects;
import com.zensarel.game.zombieage3.utils.QuestHelper;
import com.zensarel.game.zombieage3.utils.RES;
import com.zensarel.game.zombieage3.utils.SoundHelper;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class SponsoredGiftScene extends BaseDialogScene
{
    private BaseSprite giftBoxSprite;
    private CurrencyLabel coinIcon;
    private Button claimButton;
    private boolean claimed;

    public SponsoredGiftScene()
    {
        super(73, false, 576 * SCALE_FACTOR,
                RES.freecoin_video_ads2, RES.freecoin_video_ads2.length());

    }

    @Override
    public void onTouchUp(Button b)
    {
        // Touches are ignored while the back button is still animating, the same guard that back()
        // applies.
        if (backButton.getEntityModifierCount() > 0)
        {
            return;
        }
        if (backButton == b)
        {
            back();
        }
        else if (b == claimButton)
        {
            if (AdsManager.getInstance().isVideoReady())
            {
                // The reward is rolled before the video plays, so the callback grants and the
                // notice displays the same entry that is stored in pendingReward.
                final RewardEntry reward = RewardTables.GiftBox.createReward();
                AdsManager.rewardCallback = new RewardCallbacks.Video.OnRewarded()
                {
                    @Override
                    public void onRewarded(Object data)
                    {
                        GameData.getInstance().giveReward(reward);
                        // claimed is set before back() so that back() skips its zero-coin notice
                        // and only the real reward is announced.
                        claimed = true;
                        back();

                        RewardNoticeScene dialog = SceneManager.getScene(RewardNoticeScene.class);
                        if (dialog != null)
                            dialog.showReward(reward);

                        QuestHelper.trackGiftClaimed();
                    }
                };
                AdsManager.pendingReward = reward;
                AdsManager.getInstance().showVideo(null);
            }
            // Tracked on every claim press, including when no video was ready and nothing was
            // shown.
            QuestHelper.trackVideoRequest("box");
        }
    }

    @Override
    protected void createContent()
    {
        UIFactory.centerHorizontally(giftBoxSprite =
                UIFactory.createSprite("giftbox.png", panel), panel);
        giftBoxSprite.setY(60 * SCALE_FACTOR);

        GameFont font50 = FontUtils.getFont("font50.fnt");
        final Text warningText =
                UIFactory.createAlignedText(RES.sponsored_videos_suggest,
                        font50, panel, 0, new TextOptions(HorizontalAlign.CENTER));
        warningText.setPosition(185 * SCALE_FACTOR, 195 * SCALE_FACTOR);
        UIFactory.setCenterX(panel.getWidth() * 0.5f, warningText);

        coinIcon =
                CurrencyLabel.create("coin2", font50, 0, 5 * SCALE_FACTOR, panel);
        coinIcon.setY(warningText.getY() + 30 * SCALE_FACTOR);
        coinIcon.setVisible(false);

        claimButton =
                registerButton(UIFactory.createButton("b_claim2", "b_claim2_hold", panel, this, this));

        backButton =
                UIFactory.createButton("b_cancel", "b_cancel_hold", panel, this, this);

        // The buttons sit side by side around the panel's horizontal center with a 6-unit scaled
        // gap on each side, claim on the right and cancel on the left. Each one's y is the panel
        // height less 30 scaled units and half its own height.
        claimButton.setPosition(panel.getWidth() / 2f + 6 * SCALE_FACTOR, panel.getHeight() - 30 * SCALE_FACTOR
                - claimButton.getHeight() * 0.5f);
        backButton.setPosition(panel.getWidth() / 2f - 6 * SCALE_FACTOR - backButton.getWidth(), panel.getHeight()
                - 30 * SCALE_FACTOR - backButton.getHeight() * 0.5f);

        claimed = false;
    }

    public SponsoredGiftScene reset()
    {
        // Centering uses the current widths, so a title whose text changed since creation is
        // placed correctly again.
        titleText.setX(panel.getWidth() / 2f - titleText.getWidth() / 2f);
        UIFactory.centerHorizontally(giftBoxSprite, panel);
        giftBoxSprite.setY(60 * SCALE_FACTOR);

        // Clearing claimed means a reused dialog shows the zero-coin notice again if its next
        // showing ends without a claim.
        claimed = false;

        QuestHelper.trackGiftShown();
        // Returns this so callers can reset and show the dialog in one chain.
        return this;
    }

    @Override
    public void back()
    {
        if (backButton.getEntityModifierCount() > 0)
        {
            return;
        }

        // Effects are reset and sound resumed around the base close, and only when the guard above
        // lets the close proceed.
        SpriteEffects.reset();
        super.back();
        SoundHelper.resume(true);

        // Closing without a claim still opens the reward notice, with a coin entry built from
        // zeros.
        if (!claimed)
        {
            RewardNoticeScene dialog = SceneManager.getScene(RewardNoticeScene.class);
            if (dialog != null)
                dialog.showReward(RewardEntry.createCoin(0, 0));
        }
    }

}
