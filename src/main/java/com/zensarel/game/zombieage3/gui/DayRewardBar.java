package com.zensarel.game.zombieage3.gui;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.utils.GameTextUtils;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

/**
 * The milestone rewards in a row of slots, VISIBLE at a time between a previous and a next button
 * that page through them. The selected slot is tinted.
 */
public class DayRewardBar extends Entity implements Button.IOnTouchUpCallbackAdvance
{
    private static final int VISIBLE = 4;

    private final float spacing;
    private final Button previousButton;
    private final Button nextButton;
    private final Array<BaseSprite> slots = new Array<BaseSprite>();
    private int first;
    private int selected = -1;

    public DayRewardBar(float spacing, Scene scene)
    {
        this.spacing = spacing;
        previousButton = UIFactory.createButton("b_prev", "b_prev_hold", this, scene, this);
        nextButton = UIFactory.createButton("b_next", "b_next_hold", this, scene, this);
        BaseSprite probe = new BaseSprite(0, 0, "reward_slot");
        setWidth(2 * (previousButton.getWidth() + spacing) + VISIBLE * (probe.getWidth() + spacing) - spacing);
        setHeight(probe.getHeight() + FontUtils.getFont("font40.fnt").getLineHeight());
        nextButton.setX(getWidth() - nextButton.getWidth());
    }

    /** Shows one slot per reward: its kind's icon and its count. */
    public void setRewards(Array<RewardEntry> rewards)
    {
        for (BaseSprite slot : slots)
        {
            detachChild(slot);
        }
        slots.clear();
        for (RewardEntry e : rewards)
        {
            BaseSprite slot = UIFactory.createSprite("reward_slot", this);
            UIFactory.createSprite("reward_" + e.getTypeName(), slot);
            Text count = UIFactory.createLabel("x" + GameTextUtils.formatNumber(e.getCount()), 14,
                    FontUtils.getFont("font40.fnt"), slot);
            count.setPosition((slot.getWidth() - count.getWidth()) * 0.5f, slot.getHeight());
            slots.add(slot);
        }
        select(selected, false);
        page(0);
    }

    /** Tints slot index (none when outside); its callers scroll themselves. */
    public void select(int index, boolean scroll)
    {
        selected = index;
        for (int i = 0; i < slots.size; i++)
        {
            slots.get(i).setColor(1, 1, i == index ? 0.4f : 1);
        }
    }

    /** Pages so that slot index is in sight; an index outside the slots changes nothing. */
    public void scrollTo(int index)
    {
        if (index >= 0 && index < slots.size)
        {
            first = Math.max(Math.min(first, index), index - VISIBLE + 1);
            page(0);
        }
    }

    public Button getNextButton()
    {
        return nextButton;
    }

    public Button getPreviousButton()
    {
        return previousButton;
    }

    @Override
    public void onTouchUp(Button b)
    {
        page(b == nextButton ? 1 : -1);
    }

    /** Moves pages slots forward (back when negative) and lays the slots out. */
    private void page(int pages)
    {
        first = Math.max(0, Math.min(first + pages * VISIBLE, slots.size - VISIBLE));
        for (int i = 0; i < slots.size; i++)
        {
            BaseSprite slot = slots.get(i);
            slot.setVisible(i >= first && i < first + VISIBLE);
            slot.setX(previousButton.getWidth() + spacing + (i - first) * (slot.getWidth() + spacing));
        }
        previousButton.setEnabled(first > 0);
        nextButton.setEnabled(first + VISIBLE < slots.size);
    }
}
