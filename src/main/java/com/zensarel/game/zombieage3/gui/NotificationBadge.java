/*
 * A badge sprite owns one text child; setCount rewrites that text, centres it on the sprite again,
 * and hides the whole badge when the count is zero or negative.
 */
package com.zensarel.game.zombieage3.gui;

import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.utils.UIFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * A round count on a button, hidden at 0; counts above 99 show as "99+".
 */
public class NotificationBadge extends BaseSprite
{
    private final Text countText;
    private int count;

    private NotificationBadge(String name, IFont font)
    {
        super(0, 0, name);
        // The text starts empty; create() attaches the badge and then calls setCount, so a badge
        // is never shown with this blank text.
        countText = UIFactory.createLabel("", 3, font, this);
    }

    /** A badge attached to parent. */
    public static NotificationBadge create(String name, IFont font, int count, Entity parent)
    {
        NotificationBadge badge = new NotificationBadge(name, font);
        parent.attachChild(badge);
        badge.setCount(count);
        return badge;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
        // Only the shown text is capped; count keeps the full value, so getCount still returns 150
        // after "99+" is shown.
        countText.setText(count > 99 ? "99+" : String.valueOf(count));
        // Centring comes after setText because the text's width follows its content: a 60-wide
        // badge with 24-wide text gives x = 18.
        countText.setPosition((getWidth() - countText.getWidth()) * 0.5f, (getHeight() - countText.getHeight()) * 0.5f);
        setVisible(count > 0);
    }
}
