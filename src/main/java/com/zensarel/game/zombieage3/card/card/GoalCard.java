/*
 * Builds one row of the weekly goals list: a sprite with child texts, two buttons and a claimed
 * mark. The row is laid out from the right edge: the double button sits against the right padding,
 * the claim button to its left, and the reward text ten paddings further left. setGoal fills the
 * texts from a quest and the weekly quest's points. setClaimState switches the buttons and the
 * mark. The list's selection and confirm map to a tint and to a click on the claim button.
 */
package com.zensarel.game.zombieage3.card.card;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.GameFont;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.quest.GameQuest;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.WeeklyQuest;
import com.zensarel.game.zombieage3.utils.ItemListView;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

/**
 * One weekly goal: its name, progress, reward and points, a claim button and a claim-double (video)
 * button. The buttons are enabled while the goal can be claimed; a claimed goal shows a mark.
 */
public class GoalCard extends BaseSprite implements ItemListView.Item
{
    private Text nameText;
    private Text progressText;
    private Text rewardText;
    private Button claimButton;
    private Button doubleButton;
    private BaseSprite claimedMark;
    private GameQuest goal;

    /**
     * Private, so cards come only from create, which builds and places the children.
     */
    private GoalCard()
    {
        super(0, 0, "goal_card");
    }

    /** A card of the given size whose buttons take touches on scene and report to listener. */
    public static GoalCard create(float width, float height, Scene scene, Button.IOnTouchUpCallbackAdvance listener)
    {
        GoalCard card = new GoalCard();
        card.setWidth(width);
        card.setHeight(height);
        GameFont font = FontUtils.getFont("font40.fnt");
        float pad = 20 * SCALE_FACTOR;
        // The texts start empty, so their capacities (64, 24 and 40 characters) are fixed here
        // rather than taken from the initial content.
        card.nameText = UIFactory.createDynamicText("", 64, font, card, 0xFFFFFF);
        card.nameText.setPosition(pad, pad);
        card.progressText = UIFactory.createDynamicText("", 24, font, card, 0xFFFF00);
        // The line height is subtracted so the text's line ends pad above the bottom edge.
        card.progressText.setPosition(pad, height - pad - font.getLineHeight());
        card.rewardText = UIFactory.createDynamicText("", 40, font, card, 0xFFFFFF);
        card.claimButton = UIFactory.createButton("b_claim", "b_claim_hold", card, scene, listener);
        card.doubleButton = UIFactory.createButton("b_claim_x2", "b_claim_x2_hold", card, scene, listener);
        // The double button is placed first because the claim button, the reward text and the mark
        // are all positioned from it. Example: width 600, pad 20 and 64-wide buttons put the
        // double button at x 516, the claim button at 432 and the reward text at 232.
        card.doubleButton.setPosition(width - pad - card.doubleButton.getWidth(), (height - card.doubleButton.getHeight()) / 2);
        card.claimButton.setPosition(card.doubleButton.getX() - pad - card.claimButton.getWidth(), card.doubleButton.getY());
        card.rewardText.setPosition(card.claimButton.getX() - pad * 10, pad);
        card.claimedMark = UIFactory.createSprite("goal_claimed", card);
        // The mark sits where the claim button is, and setClaimState shows one or the other.
        card.claimedMark.setPosition(card.claimButton.getX(), card.claimButton.getY());
        // A new card starts in progress: both buttons are visible but disabled, and the mark is
        // hidden.
        card.setClaimState(WeeklyQuest.GOAL_IN_PROGRESS);
        return card;
    }

    public GameQuest getGoal()
    {
        return goal;
    }

    public void setGoal(GameQuest goal)
    {
        this.goal = goal;
        nameText.setText(goal.getName());
        progressText.setText(goal.getProgressText());
        StringBuilder reward = new StringBuilder();
        // Each entry adds "+count typeName " with a trailing space, so two entries and 15 points
        // read "+100 A +2 B +15 pts" for type names A and B.
        for (RewardEntry e : goal.getReward().getEntries())
        {
            reward.append('+').append(e.getCount()).append(' ').append(e.getTypeName()).append(' ');
        }
        // Points come from the saved weekly quest through the GameData singleton, so GameData must
        // already exist.
        int points = GameData.getInstance().getDataSaver().getWeeklyQuest().getGoalPoints(goal);
        rewardText.setText(reward.append('+').append(points).append(" pts").toString());
    }

    /** One of WeeklyQuest's GOAL_ states. */
    public void setClaimState(int state)
    {
        // Visibility depends only on the goal being claimed and enabling only on it being
        // claimable, so an in-progress goal shows both buttons greyed out.
        claimButton.setVisible(state != WeeklyQuest.GOAL_CLAIMED);
        doubleButton.setVisible(state != WeeklyQuest.GOAL_CLAIMED);
        claimButton.setEnabled(state == WeeklyQuest.GOAL_CLAIMABLE);
        doubleButton.setEnabled(state == WeeklyQuest.GOAL_CLAIMABLE);
        claimedMark.setVisible(state == WeeklyQuest.GOAL_CLAIMED);
    }

    public boolean isClaimButton(Button b)
    {
        return b == claimButton;
    }

    public boolean isDoubleRewardButton(Button b)
    {
        return b == doubleButton;
    }

    @Override
    public void setSelected(boolean selected)
    {
        // Selecting lowers only blue to 0.6, which tints the card yellow; deselecting restores
        // full white.
        setColor(1, 1, selected ? 0.6f : 1);
    }

    @Override
    public boolean confirm()
    {
        // Confirm only clicks the claim button; the double button can be reached only by touch.
        return claimButton.performClick();
    }
}
