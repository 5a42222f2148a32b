package com.zensarel.game.zombieage3.gui;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ui.Button;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The game's button (UIFactory makes these once the start sets it): a disabled one is dimmed.
 */
public class GameButton extends Button
{
    public GameButton(ITextureRegion normal, ITextureRegion pressed)
    {
        super(0, 0, normal, pressed, RGame.vbo);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
