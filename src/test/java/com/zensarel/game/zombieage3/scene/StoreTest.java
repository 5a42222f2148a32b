/*
 * Exercises the store tabs, the combo packs and the free-stuff offers through a Robolectric-booted
 * MainActivity. start builds the activity and keeps its controller in game; the tests pause,
 * resume or restart it to trigger the installed-app check and to reload saved data. shown reads
 * the scene the engine displays, tab finds a tab button by the scene id it opens, and texts
 * flattens the visible Text strings of an entity tree. Billing and AppFlags are static switches,
 * so each test that changes them restores them in a finally block.
 */
package com.zensarel.game.zombieage3.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.AppFlags;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.zombieage3.MainActivity;
import com.zensarel.game.zombieage3.data.ComboPack;
import com.zensarel.game.zombieage3.data.FreeStuffData;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.datasaver.FreeStuffSaver;
import com.zensarel.game.zombieage3.gui.ComboView;
import com.zensarel.game.zombieage3.gui.TabButton;
import com.zensarel.game.zombieage3.quest.RewardGroup;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
    /**
     * Controller of the running activity; each start call replaces it.
     */
    private ActivityController<MainActivity> game;

    private GameData start()
    {
        game = Robolectric.buildActivity(MainActivity.class).setup();
        return GameData.getInstance();
    }

    private static Scene shown()
    {
        return RGame.getContext().getEngine().getScene();
    }

    private static TabButton tab(Scene scene, int sceneId)
    {
        for (Entity e : scene.getTouchAreas())
            if (e instanceof TabButton && ((TabButton) e).getSceneId() == sceneId)
                return (TabButton) e;
        // Null when the scene has no such tab, which the hidden free-tab case asserts.
        return null;
    }

    /** The visible texts under an entity, in tree order. */
    private static List<String> texts(Entity e)
    {
        List<String> out = new ArrayList<>();
        // Depth-first over visible children only: an invisible child hides its whole subtree, and
        // a Text's own string comes before its children's.
        for (int i = 0; i < e.getChildCount(); i++)
        {
            Entity c = e.getChildByIndex(i);
            if (c.isVisible())
            {
                if (c instanceof Text)
                    out.add(((Text) c).getText().toString());
                out.addAll(texts(c));
            }
        }
        return out;
    }

    /** Taps the n-th offer of the free-stuff tab and comes back to the game. */
    private void takeOffer(int n)
    {
        SceneManager.showScene(FreeStuffScene.ID);
        // The offer buttons are taken as the last four touch areas, so n runs from 0 to 3; any
        // touch area added after them would shift the index.
        List<Entity> areas = shown().getTouchAreas();
        ((Button) areas.get(areas.size() - 4 + n)).performClick();
        // Pausing and resuming stands in for leaving to the opened link and coming back, which is
        // when the tests expect pending claims to pay.
        game.pause().resume();
    }

    private static void unlockHeroesAndGuns(int... ids)
    {
        for (int id : ids)
        {
            // Each id is unlocked in both managers, so it names a hero and a gun at once.
            GameData.getInstance().getHeroManager().getItem(id).unlock();
            GameData.getInstance().getWeaponManager().getItem(id).unlock();
        }
    }

    @Test
    public void storeTabsShowTheirScenesAndCountClaimableOffers()
    {
        start();
        SceneManager.showScene(BankScene.ID);
        Scene bank = shown();
        int entered = BaseMenuScene.previousSceneId;
        // The bank's own tab, 29, is active. 81 is the combo tab and 39 the free-stuff tab, whose
        // badge counts claimable offers.
        assertTrue(tab(bank, 29).isActive());
        assertTrue(tab(bank, 81).isVisible());
        // follow, visit and install; the video gift (last) is never counted
        assertEquals(3, tab(bank, 39).getBadge().getCount());

        tab(bank, 39).performClick();
        Scene free = shown();
        assertSame(SceneManager.getScene(39), free);
        assertTrue(tab(free, 39).isActive());
        // The free-stuff tab's badge is hidden while that tab is open.
        assertFalse(tab(free, 39).getBadge().isVisible());

        takeOffer(0);
        tab(free, 29).performClick();
        // Claiming offer 0 lowers the count from 3 to 2 once the bank is shown again.
        assertEquals(2, tab(bank, 39).getBadge().getCount());
        // switching tabs keeps the scene that the store was entered from
        assertEquals(entered, BaseMenuScene.previousSceneId);
    }

    @Test
    public void comboTabHidesWithoutPacksAndFreeTabFollowsAppFlags()
    {
        AppFlags.setFreeStuffHidden(true);
        try
        {
            start();
            // With heroes and guns 1 to 4 owned, no combo pack is left, so the combo tab hides.
            // With free stuff hidden through AppFlags, the free tab is not added at all, so tab
            // returns null.
            unlockHeroesAndGuns(1, 2, 3, 4);
            SceneManager.showScene(BankScene.ID);
            assertEquals(0, GameData.getInstance().getDataSaver().getComboPackData().getPackCount());
            assertFalse(tab(shown(), 81).isVisible());
            assertNull(tab(shown(), 39));
        }
        finally
        {
            AppFlags.setFreeStuffHidden(false);
        }
    }

    @Test
    public void comboPacksShowStorePricesDiscountsAndHighlight()
    {
        // The starter pack goes on sale at 2,490,000, shown as $2.49, and payments are refused
        // until setPaying(true).
        Billing.setSale("combo_starter", 2_490_000L);
        Billing.setPaying(false);
        try
        {
            GameData data = start();
            ComboPack starter = data.getDataSaver().getComboPackData().getPacks().get(0);
            RewardGroup reward = starter.getRewardGroup();
            // Entries 0 and 1 hold the rolled hero and gun ids, which must be 1 or 2 for the
            // starter pack.
            assertTrue(reward.getEntry(0).getAmount() == 1 || reward.getEntry(0).getAmount() == 2);
            assertTrue(reward.getEntry(1).getAmount() == 1 || reward.getEntry(1).getAmount() == 2);

            SceneManager.showScene(ComboScene.ID);
            List<ComboView> views = new ArrayList<>();
            for (int i = 0; i < shown().getChildCount(); i++)
                if (shown().getChildByIndex(i) instanceof ComboView)
                    views.add((ComboView) shown().getChildByIndex(i));
            // Each view lists title, description, full price, discount and sale price: $9.99 down
            // to $2.49 is -75%, and $19.99 down to $9.99 is -50%.
            assertEquals(List.of("Starter combo", "A hero, a gun and gold to begin with", "$9.99", "-75%", "$2.49"),
                    texts(views.get(0)));
            // The first child is the highlight, shown only on the starter pack.
            assertTrue(views.get(0).getChildByIndex(0).isVisible());
            assertEquals(List.of("Veteran combo", "A strong hero, a heavy gun and gold", "$19.99", "-50%", "$9.99"),
                    texts(views.get(1)));
            assertFalse(views.get(1).getChildByIndex(0).isVisible());

            // unpaid: nothing is granted
            int cash = data.getCash();
            views.get(0).getBuyButton().performClick();
            assertEquals(cash, data.getCash());
            assertFalse(shown().hasChildScene());

            Billing.setPaying(true);
            views.get(0).getBuyButton().performClick();
            // A paid purchase adds the gold of entry 5 as cash, grants the rolled hero, shows the
            // reward popup and hides the bought pack's view.
            assertEquals(cash + reward.getEntry(5).getCount(), data.getCash());
            assertTrue(data.getHeroManager().getItem(reward.getEntry(0).getAmount()).isOwned());
            assertSame(SceneManager.getScene(RewardPopup.class), shown().getChildScene());
            assertFalse(views.get(0).isVisible());
        }
        finally
        {
            Billing.setSale("combo_starter", null);
            Billing.setPaying(false);
        }
    }

    @Test
    public void comboRollsAmongUnownedAndMovesTheGold()
    {
        GameData data = start();
        ComboPack starter = data.getDataSaver().getComboPackData().getPacks().get(0);
        ComboPack veteran = data.getDataSaver().getComboPackData().getPacks().get(1);

        // weights 5 and 3 for heroes 1 and 2
        MathUtils.random.setSeed(1);
        int first = 0;
        for (int i = 0; i < 400; i++)
        {
            starter.refreshFirstValue();
            first += starter.getRewardGroup().getEntry(0).getAmount() == 1 ? 1 : 0;
        }
        assertEquals(250, first, 30);

        // only hero 2 and gun 2 left: 3000 - (2100 - 900) = 1800, raised to 2/3 of 3000
        unlockHeroesAndGuns(1, 3);
        starter.refreshFirstValue();
        veteran.refreshFirstValue();
        assertEquals(2, starter.getRewardGroup().getEntry(0).getAmount());
        assertEquals(2, starter.getRewardGroup().getEntry(1).getAmount());
        // 2/3 of 3000 is 2000, which is above the 1800 the subtraction gave, so 2000 is the
        // expected gold.
        assertEquals(2000, starter.getRewardGroup().getEntry(5).getCount());
        // 1000 - (7500 - 4300) is below 666, which rounds up to 700
        assertEquals(700, veteran.getRewardGroup().getEntry(5).getCount());
        // The veteran pack still has an unowned hero, so it stays available.
        assertFalse(veteran.isUnavailable());

        // a pack whose hero is owned is unavailable, and no roll is left once all are owned
        data.getHeroManager().getItem(2).unlock();
        // Owning hero 2 leaves one pack counted, and the starter's roll finds nothing to pick, so
        // the pack turns unavailable.
        assertEquals(1, data.getDataSaver().getComboPackData().getPackCount());
        starter.refreshFirstValue();
        assertTrue(starter.isUnavailable());

        // the picks are saved: a restart keeps them
        game.pause();
        // The restart builds a new activity and GameData; the veteran's hero pick must still read
        // 4.
        start();
        assertEquals(4, GameData.getInstance().getDataSaver().getComboPackData().getPacks().get(1).getRewardGroup()
                .getEntry(0).getAmount());
    }

    @Test
    public void freeOffersOpenTheirLinksAndPayWhenClaimed()
    {
        GameData data = start();
        int coins = data.getCoins();
        takeOffer(0);
        // Offer 0 opens the community link and pays 1000 coins on the spot, shown in the popup as
        // +1,000 coin.
        assertEquals(FreeStuffSaver.COMMUNITY_LINK,
                shadowOf(game.get()).getNextStartedActivity().getData().toString());
        assertEquals(coins + 1000, data.getCoins());
        RewardPopup popup = SceneManager.getScene(RewardPopup.class);
        assertSame(popup, shown().getChildScene());
        assertTrue(texts(popup).contains("+1,000 coin"));

        int cash = data.getCash();
        // Offer 2 opens the other game's store page with a free_stuff referrer, but it pays
        // nothing until that package is installed and the game resumes; then it pays 20 cash.
        takeOffer(2);
        assertEquals("market://details?id=com.example.newgame&referrer=free_stuff",
                shadowOf(game.get()).getNextStartedActivity().getData().toString());
        assertEquals(cash, data.getCash());
        PackageInfo info = new PackageInfo();
        info.packageName = FreeStuffSaver.NEW_GAME_PACKAGE;
        shadowOf(game.get().getPackageManager()).installPackage(info);
        game.pause().resume();
        assertEquals(cash + 20, data.getCash());

        takeOffer(3);
        // Offer 3, the video gift, opens the sponsored gift dialog instead of paying.
        assertSame(SceneManager.getScene(SponsoredGiftScene.class), shown().getChildScene());
    }

    @Test
    public void claimsAreSavedPaidOnceAndSwitchTitles()
    {
        GameData data = start();
        takeOffer(1);
        takeOffer(2);
        PackageInfo info = new PackageInfo();
        info.packageName = FreeStuffSaver.NEW_GAME_PACKAGE;
        shadowOf(game.get().getPackageManager()).installPackage(info);
        game.pause().resume();
        int cash = data.getCash();
        // The expected 25 is the whole cash balance after both claims, with the install of offer 2
        // giving 20 of it.
        assertEquals(25, cash);

        // claimed offers pay nothing again
        takeOffer(1);
        takeOffer(2);
        assertEquals(cash, data.getCash());
        // An offer that has already been claimed refuses tryClaim.
        assertFalse(data.getDataSaver().getFreeStuffSaver().get(1).tryClaim());

        game.pause();
        // The claims are read back after a restart: this test claimed offers 1 and 2 but not
        // offers 0 and 3.
        FreeStuffSaver offers = start().getDataSaver().getFreeStuffSaver();
        assertEquals(List.of(false, true, true, false), List.of(offers.get(0).isClaimed(), offers.get(1).isClaimed(),
                offers.get(2).isClaimed(), offers.get(3).isClaimed()));
        SceneManager.showScene(FreeStuffScene.ID);
        List<String> rows = texts(shown());
        // Claimed rows switch their titles, such as Thanks for visiting and Visited. Offer 1 has
        // no reward afterwards, and offer 3 is of the callback kind.
        assertTrue(rows.containsAll(List.of("Follow us", "Thanks for visiting", "Visited", "Play it now", "Free gift")));
        assertNull(offers.get(1).getReward());
        assertEquals(FreeStuffData.TYPE_CALLBACK, offers.get(3).getKind());
    }
}
