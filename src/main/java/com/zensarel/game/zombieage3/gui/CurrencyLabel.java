/*
 * Builds a new entity holding an icon sprite and a formatted amount text, sizes it to the area
 * both children cover, and attaches it to the given parent before returning it.
 */
package com.zensarel.game.zombieage3.gui;

import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.utils.GameTextUtils;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * A currency icon with its amount to the right, gap apart, centred on the icon; its size covers
 * both.
 */
public class CurrencyLabel extends Entity
{
    public static CurrencyLabel create(String icon, IFont font, int amount, float gap, Entity parent)
    {
        CurrencyLabel label = new CurrencyLabel();
        BaseSprite sprite = UIFactory.createSprite(icon, label);
        Text text = UIFactory.createLabel(GameTextUtils.formatNumber(amount), 13, font, label);
        // The text starts gap past the icon's right edge, and its y is half the height difference:
        // a 40-high icon and 20-high text give y = 10, and a text taller than the icon gets a
        // negative y.
        text.setPosition(sprite.getWidth() + gap, (sprite.getHeight() - text.getHeight()) / 2f);
        label.setWidth(text.getX() + text.getWidth());
        label.setHeight(Math.max(sprite.getHeight(), text.getHeight()));
        parent.attachChild(label);
        return label;
    }
}
