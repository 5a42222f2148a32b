/*
 * Adds nothing to ItemData; it is built from an id only.
 */
package com.zensarel.game.zombieage3.data.gun;

import com.zensarel.game.zombieage3.data.ItemData;

public class WeaponData extends ItemData
{
    public WeaponData(int id)
    {
        super(id);
    }
}
