/*
 * Holds the player's saved state as a tree of DataGroup children with numeric ids, built once by
 * create and reached through getInstance. The constructor adds counters, item catalogues and the
 * data saver. create then adds the event manager and loads the whole tree. Rewards go through
 * giveReward, which adds to counters or per-id item counts, or falls through to unlockReward for
 * heroes, guns and bikes. The class also keeps the server clock offset, the lazily made player id
 * and the quest manager, which save writes after the tree.
 */
package com.zensarel.game.zombieage3.data;

import android.os.SystemClock;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.fw.data.fun.IntData;
import com.zensarel.game.fw.data.fun.LongData;
import com.zensarel.game.fw.utils.TimerManager;
import com.zensarel.game.zombieage3.data.gun.WeaponData;
import com.zensarel.game.zombieage3.datasaver.DataSaver;
import com.zensarel.game.zombieage3.quest.QuestManager;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.quest.RewardGroup;
import com.zensarel.game.zombieage3.utils.AppSettings;
import com.zensarel.game.zombieage3.utils.EventManager;
import com.zensarel.game.zombieage3.utils.GameTracking;

/**
 * The player's saved state: the quest stage, lab level and rank, the wallet, and the catalogues
 * with the items the player owns.
 */
public class GameData extends DataGroup
{
    /**
     * Null until create, so getInstance returns null before then.
     */
    private static GameData instance;

    private final IntData questStage;
    private final IntData labLevel;
    private final IntData rank;
    private final IntData coins;
    private final IntData cash;
    private final IntData redTokens;
    private final IntData revives;
    private final IntData backups;
    private final IntData skins;
    private final DataGroup items;
    private final ItemManager<HeroData> heroManager;
    private final ItemManager<WeaponData> weaponManager;
    private final ItemManager<ItemData> bikeManager;
    private final ItemManager<ItemData> boostManager;
    private final DataSaver dataSaver;
    private final GameTracking tracking = new GameTracking();
    /**
     * Null until startQuests; save skips it while null.
     */
    private QuestManager questManager;
    private final LongData playerId;
    private final Account account = new Account();
    /**
     * Set in create rather than the constructor, because it needs the server URL.
     */
    private EventManager eventManager;
    /**
     * Server clock value recorded at the elapsedRealtime moment held in serverTimeAt; together
     * they let getServerTime extrapolate.
     */
    private long serverTime;
    private long serverTimeAt;

    private GameData()
    {
        super(0);
        questStage = addChild(new IntData(10, 1));
        labLevel = addChild(new IntData(11, 1));
        rank = addChild(new IntData(12, 1));
        coins = addChild(new IntData(13));
        cash = addChild(new IntData(14));
        redTokens = addChild(new IntData(15));
        revives = addChild(new IntData(16));
        backups = addChild(new IntData(17));
        skins = addChild(new IntData(18));
        // Holds one IntData counter per item id, added on demand by getItemData.
        items = addChild(new DataGroup(19));
        // Each catalogue gets its asset file and a constructor reference to build its entries by
        // id.
        heroManager = addChild(new ItemManager<HeroData>(20, "heroes.txt", HeroData::new));
        weaponManager = addChild(new ItemManager<WeaponData>(21, "weapons.txt", WeaponData::new));
        bikeManager = addChild(new ItemManager<ItemData>(22, "bikes.txt", ItemData::new));
        boostManager = addChild(new ItemManager<ItemData>(23, "boosts.txt", ItemData::new));
        dataSaver = addChild(new DataSaver(30));
        playerId = addChild(new LongData(51));
    }

    /**
     * Creates the game's data and loads what was saved.
     */
    public static GameData create()
    {
        instance = new GameData();
        String url = AppSettings.getServerUrl();
        // Added before load below so the load covers it too; the URLs are the event, reward and
        // leaderboard endpoints under the server URL.
        instance.eventManager = instance.addChild(
                new EventManager(50, url + "event", url + "reward", url + "leaderboard", "event_leaderboard"));
        instance.load();
        return instance;
    }

    public static GameData getInstance()
    {
        return instance;
    }

    public static int getQuestStageCount()
    {
        // Reads the static template collection, so the count only means something after
        // QuestManager.loadTemplates.
        return QuestManager.templates.size();
    }

    /**
     * Begins the quest line at the saved stage; the quest templates must be loaded.
     */
    public QuestManager startQuests()
    {
        // The saved stage is 1-based and the manager takes a 0-based index: stage 3 starts at 2,
        // and a stage of 0 or below clamps to 0.
        questManager = new QuestManager(Math.max(0, questStage.getValue() - 1));
        return questManager;
    }

    public QuestManager getQuestManager()
    {
        return questManager;
    }

    public DataSaver getDataSaver()
    {
        return dataSaver;
    }

    /** True while the game server's week is being fetched. */
    public static boolean isSyncing()
    {
        // Before create it answers false instead of failing on a null instance.
        return instance != null && instance.dataSaver.getServerData().isFetching();
    }

    public GameTracking getTracking()
    {
        return tracking;
    }

    public EventManager getEventManager()
    {
        return eventManager;
    }

    public TimerManager getManager()
    {
        return TimerManager.getInstance();
    }

    public Account getAccount()
    {
        return account;
    }

    /** The player's id on the game server, made once at random. */
    public String getPlayerId()
    {
        // A value of 0 means no id yet. The new id is 1 plus a random value below Long.MAX_VALUE /
        // 2, so it is always positive and never 0. It is committed at once so the same id is
        // reused afterwards.
        if (playerId.getValue() == 0)
        {
            playerId.setValue(1 + (long) (Math.random() * Long.MAX_VALUE / 2)).commit();
        }
        return String.valueOf(playerId.getValue());
    }

    public int getPlayerLevel()
    {
        // The player level is the rank counter itself.
        return getRank();
    }

    /** What the running event's quest has earned (a quest event shows it as its score). */
    public int getCredits()
    {
        // 0 when no event quest is running; otherwise that quest's progress.
        return eventManager.getCurrentQuest() == null ? 0 : eventManager.getCurrentQuest().getProgress();
    }

    /** The game server's clock as its last answer told it (HTTP Date), moved on since; 0 before any answer. */
    public long getServerTime()
    {
        // Example: told 1,000,000 ms at elapsed 5,000 and read at elapsed 8,000, this gives
        // 1,003,000. Any stored value of 0 or below counts as no answer yet.
        return serverTime <= 0 ? 0 : serverTime + SystemClock.elapsedRealtime() - serverTimeAt;
    }

    public void setServerTime(long time)
    {
        serverTime = time;
        // elapsedRealtime keeps counting through sleep and ignores changes to the device clock, so
        // the extrapolation depends only on real time passed.
        serverTimeAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void save()
    {
        // The tree is saved first, then the quest manager, which lives outside the tree.
        super.save();
        if (questManager != null)
        {
            questManager.save();
        }
    }

    /**
     * Grants one reward: currencies and counted goods are added, heroes, guns and bikes unlocked.
     */
    public void giveReward(RewardEntry e)
    {
        // Hero, gun, bike and any other unlisted kind reach the default branch.
        switch (e.getType())
        {
        case RewardGroup.KIND_COIN:
            coins.add(e.getCount());
            break;
        case RewardGroup.KIND_CASH:
            cash.add(e.getCount());
            break;
        case RewardGroup.KIND_ITEM:
            // For plain items, the entry's amount is the item id and its count is added to that
            // id's counter.
            getItemData(e.getAmount()).add(e.getCount());
            break;
        case RewardGroup.KIND_RED_TOKEN:
            redTokens.add(e.getCount());
            break;
        case RewardGroup.KIND_REVIVE:
            revives.add(e.getCount());
            break;
        case RewardGroup.KIND_BACKUP:
            backups.add(e.getCount());
            break;
        case RewardGroup.KIND_SKIN:
            skins.add(e.getCount());
            break;
        default:
            // Passes false because claimRewards saves once for the whole batch.
            unlockReward(e, false);
            break;
        }
    }

    public void claimRewards(Array<RewardEntry> rewards, boolean save)
    {
        for (int i = 0; i < rewards.size; i++)
        {
            giveReward(rewards.get(i));
        }
        // With save false the caller must save, or the granted rewards stay only in memory.
        if (save)
        {
            save();
        }
    }

    /**
     * Unlocks the hero, gun or bike whose id is the entry's amount; other kinds are left alone.
     */
    public void unlockReward(RewardEntry e, boolean save)
    {
        // Any other kind gives no manager, so nothing is unlocked and nothing is saved.
        ItemManager<? extends ItemData> manager = e.getType() == RewardGroup.KIND_HERO ? heroManager
                : e.getType() == RewardGroup.KIND_GUN ? weaponManager
                : e.getType() == RewardGroup.KIND_BIKE ? bikeManager : null;
        ItemData item = manager == null ? null : manager.getItem(e.getAmount());
        // An id the catalogue returns null for is also ignored, with no save.
        if (item != null)
        {
            item.unlock();
            if (save)
            {
                save();
            }
        }
    }

    private IntData getItemData(int id)
    {
        // Linear search by id through the counters created so far.
        for (int i = 0; i < items.getChildCount(); i++)
        {
            IntData item = items.getChild(i, IntData.class);
            if (item.getId() == id)
            {
                return item;
            }
        }
        // A new counter joins after the group's own load, so it loads itself here to pick up any
        // count saved under this id before the first add.
        IntData item = items.addChild(new IntData(id));
        item.load();
        return item;
    }

    public int getQuestStage()
    {
        return questStage.getValue();
    }

    public void setQuestStage(int stage)
    {
        // Only sets the value; it is written on the next save.
        questStage.setValue(stage);
    }

    public int getLabLevel()
    {
        return labLevel.getValue();
    }

    public int getRank()
    {
        return rank.getValue();
    }

    public int getCoins()
    {
        return coins.getValue();
    }

    public int getCash()
    {
        return cash.getValue();
    }

    public int getRedTokens()
    {
        return redTokens.getValue();
    }

    public ItemManager<HeroData> getHeroManager()
    {
        return heroManager;
    }

    public ItemManager<WeaponData> getWeaponManager()
    {
        return weaponManager;
    }

    public ItemManager<ItemData> getBikeManager()
    {
        return bikeManager;
    }

    public ItemManager<ItemData> getBoostManager()
    {
        return boostManager;
    }
}
