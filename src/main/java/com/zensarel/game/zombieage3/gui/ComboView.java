/*
 * Builds a combo pack panel once in the constructor, stacking the texts and buy button down the
 * panel at fixed offsets scaled by SCALE_FACTOR. The caller fills the panel with setInfo and
 * setOffer, which change only text, visibility and colour. The buy button is registered on the
 * given scene with the given touch listener. The charged price label is a child of the button, so
 * it moves with the button.
 */
package com.zensarel.game.zombieage3.gui;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.CommonUtils;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.GameFont;
import com.zensarel.game.fw.utils.UIFactory;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

/**
 * One combo pack in the store: its title, description, undiscounted price label, discount
 * percent and buy button with the charged price; a highlighted pack is framed and priced in
 * yellow.
 */
public class ComboView extends BaseSprite
{
    private final Text titleText;
    private final Text descriptionText;
    private final Text priceLabelText;
    private final Text discountText;
    private final Text priceText;
    private final BaseSprite highlight;
    private final Button buyButton;

    public ComboView(Scene scene, Button.IOnTouchUpCallbackAdvance listener)
    {
        super(0, 0, "combo_panel.png");
        GameFont font = FontUtils.getFont("font40.fnt");
        highlight = UIFactory.createSprite("combo_highlight.png", this);
        titleText = UIFactory.createLabel("", 40, font, this);
        descriptionText = UIFactory.createLabel("", 120, font, this);
        // The offsets 50, 150, 200 and 250 are unscaled units. Multiplying by SCALE_FACTOR keeps
        // the layout proportional on every screen scale.
        descriptionText.setY(50 * SCALE_FACTOR);
        priceLabelText = UIFactory.createLabel("", 20, font, this);
        priceLabelText.setY(150 * SCALE_FACTOR);
        discountText = UIFactory.createLabel("", 6, font, this);
        discountText.setY(200 * SCALE_FACTOR);
        buyButton = UIFactory.createButton("b_buy", "b_buy_hold", this, scene, listener);
        buyButton.setY(250 * SCALE_FACTOR);
        priceText = UIFactory.createLabel("", 20, font, buyButton);
    }

    public void setInfo(String title, String priceLabel, String description)
    {
        titleText.setText(title);
        priceLabelText.setText(priceLabel);
        descriptionText.setText(description);
    }

    /** The charged price, the discount percent (negative; 0 shows none) and the highlight. */
    public void setOffer(String price, int discount, boolean highlighted)
    {
        priceText.setText(price);
        // A discount of -45 shows "-45%". At 0 the text is still set to "0%" but hidden.
        discountText.setText(discount + "%");
        discountText.setVisible(discount != 0);
        highlight.setVisible(highlighted);
        // Yellow when highlighted, white otherwise. The colour is set on every call, so a pack
        // that loses its highlight goes back to white.
        CommonUtils.setTextColor(priceText, highlighted ? 0xFFFF00 : 0xFFFFFF);
    }

    public Button getBuyButton()
    {
        return buyButton;
    }
}
