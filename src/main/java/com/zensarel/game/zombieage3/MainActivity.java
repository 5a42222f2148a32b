package com.zensarel.game.zombieage3;

import android.os.Bundle;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.ads.AdsManager;
import com.zensarel.game.fw.utils.SceneManager;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.quest.QuestManager;
import com.zensarel.game.zombieage3.scene.RewardNoticeScene;
import com.zensarel.game.zombieage3.scene.SponsoredGiftScene;
import com.zensarel.game.zombieage3.utils.SaveManager;

/**
 * The game's activity: loads the player's data and the game's data files and starts the game.
 */
public class MainActivity extends RGame
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GameData.create();
        QuestManager.loadTemplates();
        GameData.getInstance().startQuests();
        AdsManager.create();
        SceneManager.register(new SponsoredGiftScene());
        SceneManager.register(new RewardNoticeScene());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        SaveManager.save();
    }
}
