package com.zensarel.game.zombieage3.utils;

import android.widget.Toast;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.utils.StringUtils;
import com.zensarel.game.zombieage3.quest.GameQuest;

/**
 * What the game does around quests: telling the player about them.
 */
public class QuestHelper
{
    public static void showQuestCompleted(GameQuest quest)
    {
        Toast.makeText(RGame.getContext(), StringUtils.format(RES.quest_completed, quest.getName()), Toast.LENGTH_SHORT).show();
    }
}
