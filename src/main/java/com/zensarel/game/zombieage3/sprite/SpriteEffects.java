package com.zensarel.game.zombieage3.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;

import java.util.ArrayList;

/**
 * Short effects on sprites. reset() ends the running ones at once, at their final state.
 */
public class SpriteEffects
{
    private static final float POP_IN_SECONDS = 0.3f;

    private static final ArrayList<Entity> running = new ArrayList<>();

    /** Grows the entity from nothing to its full size. */
    public static void popIn(Entity entity)
    {
        entity.clearEntityModifiers();
        entity.setScale(0);
        entity.registerEntityModifier(new ScaleModifier(POP_IN_SECONDS, 0, 1));
        running.add(entity);
    }

    public static void reset()
    {
        for (Entity entity : running)
        {
            entity.clearEntityModifiers();
            entity.setScale(1);
        }
        running.clear();
    }
}
