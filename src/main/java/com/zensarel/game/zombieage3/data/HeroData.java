/*
 * Hero catalogue entry that adds nothing to ItemData beyond its own type.
 */
package com.zensarel.game.zombieage3.data;

public class HeroData extends ItemData
{
    public HeroData(int id)
    {
        super(id);
    }
}
