package com.zensarel.game.zombieage3.utils;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.zombieage3.data.FreeStuffData;
import com.zensarel.game.zombieage3.scene.FreeStuffScene;

/**
 * What the game follows while the player is away from it.
 */
public class GameTracking
{
    private final FreeStuffTracker freeStuffTracker = new FreeStuffTracker();

    public FreeStuffTracker getFreeStuffTracker()
    {
        return freeStuffTracker;
    }

    /**
     * The free offers whose link the player was sent to. When the game comes back (the
     * activity's resume) each one is tried: a link offer is done with, an install offer stays
     * pending until it is claimed.
     */
    public static class FreeStuffTracker
    {
        private final Array<FreeStuffData> pending = new Array<>();

        public void markPending(FreeStuffData data)
        {
            if (!pending.contains(data, true))
            {
                pending.add(data);
            }
        }

        public void checkPending()
        {
            boolean claimed = false;
            for (int i = pending.size - 1; i >= 0; i--)
            {
                FreeStuffData data = pending.get(i);
                claimed |= data.tryClaim();
                if (data.isClaimed() || data.getKind() != FreeStuffData.TYPE_INSTALL)
                {
                    pending.removeIndex(i);
                }
            }
            if (claimed)
            {
                SceneManager.getScene(FreeStuffScene.class).refresh();
            }
        }
    }
}
