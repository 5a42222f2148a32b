/*
 * Saving goes through the GameData singleton, so callers need not reach it.
 */
package com.zensarel.game.zombieage3.utils;

import com.zensarel.game.zombieage3.data.GameData;

public class SaveManager
{
    /**
     * Saves the game's data.
     */
    public static void save()
    {
        GameData.getInstance().save();
    }
}
