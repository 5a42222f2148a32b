/*
 * Builds the fixed list of free offers in its constructor, then loads or saves them one entry at a
 * time: load asks each entry to restore its saved state and save asks each to commit. Three offers
 * grant a coin or cash RewardEntry for following a link, visiting a site or installing a game. The
 * video gift has no reward entry and runs a callback instead. DataSaver calls load before its own
 * children load and save after they save, since this class is not part of its DataGroup tree.
 */
package com.zensarel.game.zombieage3.datasaver;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.data.FreeStuffData;
import com.zensarel.game.zombieage3.quest.RewardEntry;
import com.zensarel.game.zombieage3.scene.SponsoredGiftScene;
import com.zensarel.game.zombieage3.utils.GameTextUtils;
import com.zensarel.game.zombieage3.utils.RES;
import com.zensarel.game.zombieage3.utils.SoundHelper;

/**
 * The free offers of the store's free-stuff tab, each saved on its own. The last one, the video
 * gift, can be taken again and again, so the tab's badge leaves it out.
 */
public class FreeStuffSaver
{
    public static final String COMMUNITY_LINK = "https://example.com/community";
    public static final String WEBSITE_LINK = "https://example.com/";
    public static final String NEW_GAME_PACKAGE = "com.example.newgame";

    public static class Entries extends Array<FreeStuffData>
    {
        public int getCount()
        {
            return size;
        }
    }

    private final Entries entries = new Entries();

    public FreeStuffSaver()
    {
        // The first argument is the offer's id, which is separate from its list position. The
        // button text from coins or cash and the RewardEntry amount are written separately, so
        // change both together.
        entries.add(FreeStuffData.create(1, "follow", RES.label_follow, coins(1000), FreeStuffData.TYPE_LINK,
                RewardEntry.createCoin(0, 1000), COMMUNITY_LINK, null, null, RES.free_follow_us, RES.free_follow_us,
                RES.free_follow_us, false));
        entries.add(FreeStuffData.create(5, "visit", RES.label_visit, cash(5), FreeStuffData.TYPE_LINK,
                RewardEntry.createCash(0, 5), WEBSITE_LINK, null, null, RES.free_visit_thanks, RES.free_visit_thanks,
                RES.free_visit_us, true));
        // For the install offer, the link argument holds a referrer query fragment and the
        // following argument names the package to install.
        entries.add(FreeStuffData.create(7, "install", RES.label_install, cash(20), FreeStuffData.TYPE_INSTALL,
                RewardEntry.createCash(0, 20), "&referrer=free_stuff", NEW_GAME_PACKAGE, null, RES.free_play_game,
                RES.free_installed, RES.free_try_game, false));
        // The video gift pauses the sound and opens the sponsored gift dialog on top of the scene
        // shown; the dialog resumes the sound when it closes.
        entries.add(FreeStuffData.create(0, "gift", RES.label_watch, RES.free_watch_video, FreeStuffData.TYPE_CALLBACK,
                null, null, null, data ->
                {
                    SoundHelper.pause();
                    SceneManager.getScene(SponsoredGiftScene.class).reset().show(RGame.getContext().getEngine().getScene());
                },
                RES.freecoin_video_ads2, RES.freecoin_video_ads2, RES.freecoin_video_ads2, false));
    }

    /**
     * Puts the count, formatted by GameTextUtils, into the RES.free_get_coins text; cash does the
     * same with RES.free_get_cash.
     */
    private static String coins(int count)
    {
        return StringUtils.format(RES.free_get_coins, GameTextUtils.formatNumber(count));
    }

    private static String cash(int count)
    {
        return StringUtils.format(RES.free_get_cash, GameTextUtils.formatNumber(count));
    }

    public Entries getEntries()
    {
        return entries;
    }

    /**
     * i is a list position, not the offer id: get(3) is the video gift, whose id is 0.
     */
    public FreeStuffData get(int i)
    {
        return entries.get(i);
    }

    public void load()
    {
        for (int i = 0; i < entries.size; i++)
        {
            entries.get(i).restore();
        }
    }

    public void save()
    {
        for (int i = 0; i < entries.size; i++)
        {
            entries.get(i).commit();
        }
    }
}
