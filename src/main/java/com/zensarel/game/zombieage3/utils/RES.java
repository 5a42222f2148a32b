/*
 * Every text the game shows is kept here as a public string constant, grouped by feature: quest
 * descriptions, quest and reward notices, event targets and results, the free-gift and free-offer
 * screens, and the weekly goals. Callers fill the placeholders in the order they appear, so
 * arguments must be passed in that order. In java.util.Formatter syntax, %s takes any value, %d
 * takes only an integral number, and %% prints one percent sign. Nothing here reads state or
 * changes at run time.
 */
package com.zensarel.game.zombieage3.utils;

/**
 * The game's texts. Placeholders are filled with StringUtils.format.
 */
public class RES
{
    /**
     * Each quest description takes the quest's target count as its first argument, e.g.
     * quest_kill_zombies with 50 gives "Kill 50 zombies".
     */
    public static final String quest_blow_up_x_tnt = "Blow up %s TNT";
    public static final String quest_blowup_zombies = "Blow up %s zombies";
    public static final String quest_break_ice_block = "Break %s ice blocks";
    public static final String quest_break_x_obstacles = "Break %s obstacles";
    public static final String quest_burn_zombies = "Burn %s zombies";
    public static final String quest_collect_coins = "Collect %s coins";
    /**
     * Two arguments, the count and then the name of what is collected, such as one of the
     * event_target_ texts below: 20 and "burgers" give "Collect 20 burgers".
     */
    public static final String quest_collect_x_gift_event_y = "Collect %s %s";
    public static final String quest_collect_x_red_token = "Collect %s red tokens";
    public static final String quest_complete_missions = "Complete %s missions";
    public static final String quest_complete_x_daily_goals = "Complete %s daily goals";
    public static final String quest_crit_x_times = "Land %s critical hits";
    public static final String quest_defend_x_mission = "Defend %s missions";
    public static final String quest_dodge_x_zombie_attack = "Dodge %s zombie attacks";
    public static final String quest_get_hit_x_times = "Get hit %s times";
    public static final String quest_have_x_friends = "Have %s friends";
    public static final String quest_head_shot_x_times = "Make %s headshots";
    /**
     * The count comes first and the zombie type's name second.
     */
    public static final String quest_kill_spec_zombie_type = "Kill %s %s";
    public static final String quest_kill_x_boss = "Kill %s bosses";
    public static final String quest_kill_x_enrage_zombies = "Kill %s enraged zombies";
    /**
     * The count comes first, then the weapon's name, which is placed after "the".
     */
    public static final String quest_kill_x_zombie_by_y = "Kill %s zombies with the %s";
    public static final String quest_kill_zombies = "Kill %s zombies";
    public static final String quest_melee_kill_zombie = "Kill %s zombies in melee";
    public static final String quest_multi_kill_x_times = "Make %s multi-kills";
    public static final String quest_pick_coin_reward_x_time = "Pick %s coin rewards";
    public static final String quest_protect_x_citizen = "Protect %s citizens";
    public static final String quest_protection_x_met = "Protect for %s m";
    public static final String quest_reach_combo_x = "Reach a %s combo";
    /**
     * Unlike most quest texts this one uses %d, so the rank must be passed as an integral number,
     * not as text already formatted.
     */
    public static final String quest_reach_rank_x = "Reach rank %d";
    public static final String quest_remove_x_zombie_hat = "Knock off %s zombie hats";
    public static final String quest_request_backup = "Call backup %s times";
    public static final String quest_ride_bike_x_km = "Ride the bike %s km";
    public static final String quest_ride_bike_x_meter = "Ride the bike %s m";
    public static final String quest_shot_x_bullets = "Shoot %s bullets";
    public static final String quest_spin_luckyslot = "Spin the lucky slot %s times";
    public static final String quest_survive_x_times = "Survive %d minutes";
    /**
     * This variant takes a duration already turned into text, while quest_survive_x_times takes a
     * whole number of minutes.
     */
    public static final String quest_survive_x_times2 = "Survive %s";
    public static final String quest_train_hero_to_level = "Train a hero to level %d";
    public static final String quest_train_hero_x_times = "Train heroes %s times";
    public static final String quest_upgrade_weapon_to_level = "Upgrade a gun to level %d";
    public static final String quest_upgrade_weapon_x_time = "Upgrade guns %s times";
    public static final String quest_use_boost = "Use %s boosts";
    public static final String quest_use_boost_by_id = "Use the %s boost %s times";
    /**
     * The battle count comes first and the HP percent second, as an integer; 3 and 100 read "Win 3
     * battles with 100% HP".
     */
    public static final String quest_win_x_battle_full_hp = "Win %s battles with %d%% HP";
    public static final String quest_win_x_battle_full_hp2 = "Win %s battles keeping at least %d%% of your HP";
    public static final String quest_win_x_coin_from_lucky_slot = "Win %s coins from the lucky slot";
    public static final String quest_win_x_item_from_lucky_slot = "Win %s items from the lucky slot";
    /**
     * QuestHelper.showQuestCompleted fills this with the quest's name and shows it as a short
     * toast.
     */
    public static final String quest_completed = "Quest completed: %s";
    public static final String quest_reward = "Rewards";
    /**
     * The amount comes first, then what was given: 500 and "coins" read "+500 coins".
     */
    public static final String reward_notice = "+%s %s";
    public static final String reward_notice_default = "No gift this time";

    /**
     * Plain lowercase plural names with no placeholders, so they fit as the second argument of
     * quest_collect_x_gift_event_y.
     */
    public static final String event_target_burger = "burgers";
    public static final String event_target_medicin = "medicine kits";
    public static final String event_target_halloween_candy = "Halloween candies";
    public static final String event_target_noel_candy = "Christmas candies";
    public static final String event_target_zombie_brain = "zombie brains";
    public static final String event_progress_reward = "Event reward";
    public static final String event_target_complete = "%s target reached: %s";
    public static final String event_complete_header = "Event finished";
    /**
     * The event's name as text, then the points as an integral number.
     */
    public static final String event_complete_message = "You finished %s with %d points";

    public static final String freecoin_video_ads2 = "Free gift";
    /**
     * The \n splits the text over two lines where it is drawn.
     */
    public static final String sponsored_videos_suggest = "Watch a video\nto open the gift box";
    public static final String option_visit_us_1 = "Visited";

    public static final String reward_popup_message = "You received";
    /**
     * Coins fill the first placeholder and cash the second.
     */
    public static final String bank_wallet = "Coins: %s   Cash: %s";
    public static final String free_follow_us = "Follow us";
    public static final String free_visit_us = "Visit our website";
    public static final String free_visit_thanks = "Thanks for visiting";
    public static final String free_try_game = "Try our new game";
    public static final String free_play_game = "Play it now";
    public static final String free_installed = "Installed";
    public static final String free_get_coins = "Get %s coins";
    public static final String free_get_cash = "Get %s cash";
    public static final String free_watch_video = "Watch a video for a gift";
    public static final String label_follow = "Follow";
    public static final String label_visit = "Visit";
    public static final String label_install = "Install";
    public static final String label_watch = "Watch";

    public static final String weekly_rewards = "Weekly rewards";
    public static final String goal_complete = "Milestone %s reached (%s)";
    /**
     * goals_day_progress and goals_time_left hold the same text: a day number as an integer, then
     * the time left already formatted as text.
     */
    public static final String goals_day_progress = "Day %d - %s left";
    public static final String goals_time_left = "Day %d - %s left";
    public static final String goals_weekly_progress = "Weekly progress";
    /**
     * WeekInfo.share fills this with the week id and the weekly points, which
     * GameTextUtils.formatNumber has already turned into text, so the second placeholder is %s.
     */
    public static final String goals_share = "Weekly goals, week %d: %s points so far!";
    public static final String network_getting_data = "Getting data";
    public static final String network_take_awhile_to_get_data = "This may take a while";
}
