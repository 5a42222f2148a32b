package com.zensarel.game.zombieage3.gui;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ui.Button;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A menu tab that shows the scene of its id. The active tab (the scene shown) uses the normal
 * region, the others the inactive one. It may carry a badge at its top right corner.
 */
public class TabButton extends Button
{
    private final ITextureRegion inactiveRegion;
    private final int sceneId;
    private boolean active;
    private NotificationBadge badge;

    public TabButton(ITextureRegion normal, ITextureRegion inactive, int sceneId)
    {
        super(0, 0, normal, normal, RGame.vbo);
        this.inactiveRegion = inactive;
        this.sceneId = sceneId;
    }

    public int getSceneId()
    {
        return sceneId;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    @Override
    public ITextureRegion getTextureRegion()
    {
        return active ? super.getTextureRegion() : inactiveRegion;
    }

    /** Moves the badge onto this tab. */
    public void setBadge(NotificationBadge badge)
    {
        if (badge.getParent() != null)
        {
            badge.getParent().detachChild(badge);
        }
        attachChild(badge);
        badge.setPosition(getWidth() - badge.getWidth() * 0.5f, -badge.getHeight() * 0.5f);
        this.badge = badge;
    }

    public NotificationBadge getBadge()
    {
        return badge;
    }

    public void setBadgeCount(int count)
    {
        if (badge != null)
        {
            badge.setCount(count);
        }
    }
}
