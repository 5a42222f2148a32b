/*
 * Builds quest objects from a fixed list of quest classes and fills the quest templates from
 * quests.txt. createAll makes one instance of each kind. createQuest makes kinds in turn until one
 * reports the wanted id, then hands it the request value. parse groups rows by stage into
 * QuestBundles, adds each row's quest when its kind is known, and adds the row's rewards to that
 * stage's reward group. Quest and request cells go through idOf. The first name that idOf cannot
 * parse as a number builds IdLookup, which itself calls createAll and reads GameData's item
 * managers.
 */
package com.zensarel.game.zombieage3.dataparse;

import android.content.Context;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage3.quest.*;

import java.util.Hashtable;

/**
 * Reads the quest templates, quests.txt: one quest a row (header stage, quest, request, target,
 * cost, level, rewards, in any order). The quest and request columns take a number or a name; the
 * rewards column adds "type,amount,count" entries, separated by ';', to the stage's reward group.
 */
public class QuestDataParser
{
    /**
     * A kind's position here is not its quest id. createQuest matches on each instance's getId, so
     * if two kinds report the same id, the earlier one wins.
     */
    private static final Class<?>[] KINDS = { CompleteMissionQuest.class, KillXZombiesQuest.class,
            KillSpecZombieTypeQuest.class, BlowUpZombiesQuest.class, BurnZombiesQuest.class, UseBoostQuest.class,
            UseBoostByIdQuest.class, RequestBackupQuest.class, CollectCoinsQuest.class, MeleeKillZombiesQuest.class,
            BreakIceBlockQuest.class, SpinLuckySlotQuest.class, KillXBossQuest.class, CritTimesQuest.class,
            ShotBulletsQuest.class, WinXBattlesFullHpQuest.class, MultiKillXTimesQuest.class, GetHitXTimesQuest.class,
            ReachRankQuest.class, ComboQuest.class, UpgradeWeaponToLevelXQuest.class, SurviveTimesQuest.class,
            TrainHeroToLevelXQuest.class, KillXZombieByWeaponYQuest.class, ProtectCitizenQuest.class,
            DefendXMissionQuest.class, RemoveZombieHatQuest.class, CompleteDailyGoalQuest.class,
            PickCoinRewardXTimesQuest.class, BreakObstaclesQuest.class, KillXEnrageZombiesQuest.class,
            HaveXFriendsQuest.class, UpgradeXTimesQuest.class, TrainXTimesQuest.class,
            WinXCoinFromLuckySlotQuest.class, WinXItemsFromLuckySlotQuest.class, DodgeAttackXTimesQuest.class,
            BlowUpTntQuest.class, CollectRedTokenQuest.class, HeadShotXTimesQuest.class, CollectGiftEventQuest.class,
            ProtectionMeterQuest.class, RideBikeQuest.class };

    /**
     * Each kind needs a public no-argument constructor. A missing constructor, or one that throws,
     * becomes an IllegalStateException that propagates out of createAll, createQuest or parse.
     */
    private static GameQuest newQuest(Class<?> kind)
    {
        try
        {
            return (GameQuest) kind.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static Array<GameQuest> createAll()
    {
        Array<GameQuest> quests = new Array<GameQuest>();
        for (Class<?> kind : KINDS)
        {
            quests.add(newQuest(kind));
        }
        return quests;
    }

    /**
     * A new quest of the kind questId, or null for an unknown kind. requestId is the zombie type,
     * weapon, boost, gift type, minimum kills or item id of the kinds that take one.
     */
    public static GameQuest createQuest(int questId, int requestId)
    {
        // The id is only known from an instance, so each kind is built and then checked. An
        // unmatched kind is built and thrown away.
        for (Class<?> kind : KINDS)
        {
            GameQuest quest = newQuest(kind);
            if (quest.getId() != questId)
            {
                continue;
            }
            // These kinds read requestId as their specific target, such as the zombie type, weapon
            // or boost.
            if (quest instanceof KillSpecZombieTypeQuest)
            {
                ((KillSpecZombieTypeQuest) quest).setZombieType(requestId);
            }
            else if (quest instanceof KillXZombieByWeaponYQuest)
            {
                ((KillXZombieByWeaponYQuest) quest).setWeaponId(requestId);
            }
            else if (quest instanceof UseBoostByIdQuest)
            {
                ((UseBoostByIdQuest) quest).setBoostId(requestId);
            }
            else if (quest instanceof CollectGiftEventQuest)
            {
                ((CollectGiftEventQuest) quest).setGiftType(requestId);
            }
            else if (quest instanceof MultiKillXTimesQuest)
            {
                ((MultiKillXTimesQuest) quest).setMinKills(requestId);
            }
            else if (quest instanceof WinXItemsFromLuckySlotQuest)
            {
                ((WinXItemsFromLuckySlotQuest) quest).setItemId(requestId);
            }
            // Every matched quest, of any kind, also gets requestId as its params amount. A
            // request name unknown to IdLookup therefore reaches the quest as -1.
            quest.getParams().setAmount(requestId);
            return quest;
        }
        return null;
    }

    public void parse(Context context, Hashtable<Integer, QuestBundle> templates)
    {
        for (String[] row : ParseUtils.readTable(context, "quests.txt", "stage", "quest", "request", "target", "cost", "level",
                "rewards"))
        {
            int stage = Integer.parseInt(row[0]);
            // The first row of a stage creates its bundle and reward group, keyed by the stage
            // number. Later rows of that stage add to the same bundle, so a stage's rows need not
            // be adjacent.
            QuestBundle bundle = templates.get(stage);
            if (bundle == null)
            {
                bundle = new QuestBundle();
                bundle.rewards = RewardGroup.create(stage);
                templates.put(stage, bundle);
            }
            // An unknown kind gives null and the row adds no quest, but the row's rewards below
            // are still added.
            GameQuest quest = createQuest(idOf(row[1]), idOf(row[2]));
            if (quest != null)
            {
                quest.setTarget(Integer.parseInt(row[3]));
                quest.setCost(Integer.parseInt(row[4]));
                quest.setLevel(Integer.parseInt(row[5]));
                bundle.quests.add(quest);
            }
            // Empty entries, as from a blank cell or a trailing ';', are skipped. Every other
            // entry needs at least three numbers (type, amount, count), or reading v[2] throws.
            // For example, "1,500,1;2,10,1" adds two rewards.
            for (String entry : row[6].split(";"))
            {
                if (!entry.isEmpty())
                {
                    int[] v = ParseUtils.parseIntArray(entry, 1f);
                    bundle.rewards.addReward(v[0], v[1], v[2]);
                }
            }
        }
    }

    /**
     * A number as it is, or the id of a name.
     */
    public static int idOf(String text)
    {
        // "12" or " 12 " gives 12, because parseInteger trims. Any other text is looked up as a
        // name and gives its id, or -1 when unknown.
        Integer id = ParseUtils.parseInteger(text);
        return id != null ? id : IdLookup.getInstance().getId(text);
    }
}
