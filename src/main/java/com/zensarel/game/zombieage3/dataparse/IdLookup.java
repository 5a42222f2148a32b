package com.zensarel.game.zombieage3.dataparse;

import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.data.ItemData;
import com.zensarel.game.zombieage3.data.ItemManager;
import com.zensarel.game.zombieage3.data.ZombieData;
import com.zensarel.game.zombieage3.quest.GameQuest;

import java.util.Hashtable;

/**
 * Names used in the data files mapped to ids: the quests' keys and the names of the heroes, guns,
 * bikes, boosts and zombie types.
 */
public class IdLookup
{
    private static IdLookup instance;
    private final Hashtable<String, Integer> ids = new Hashtable<String, Integer>();

    public static IdLookup getInstance()
    {
        if (instance == null)
        {
            instance = new IdLookup();
        }
        return instance;
    }

    private IdLookup()
    {
        for (GameQuest quest : QuestDataParser.createAll())
        {
            ids.put(quest.getKey(), quest.getId());
        }
        GameData data = GameData.getInstance();
        put(data.getHeroManager());
        put(data.getWeaponManager());
        put(data.getBikeManager());
        put(data.getBoostManager());
        for (ZombieData zombie : ZombieData.getAll().values())
        {
            ids.put(zombie.getDisplayName(), zombie.getId());
        }
    }

    private void put(ItemManager<? extends ItemData> manager)
    {
        for (ItemData item : manager.getItems())
        {
            ids.put(item.getName(), item.getId());
        }
    }

    /**
     * The id of a name, or -1 for a name that is not known.
     */
    public int getId(String name)
    {
        Integer id = ids.get(name.trim());
        return id == null ? -1 : id;
    }
}
