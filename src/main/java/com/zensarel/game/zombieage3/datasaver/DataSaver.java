package com.zensarel.game.zombieage3.datasaver;

import com.zensarel.game.fw.data.fun.DataGroup;
import com.zensarel.game.zombieage3.quest.WeeklyQuest;

/**
 * The saved parts of the game beyond the wallet and catalogues, loaded and saved with GameData:
 * the combo packs, the free offers (which keep their own records), the weekly goals and the
 * server's week.
 */
public class DataSaver extends DataGroup
{
    private final ComboPackData comboPackData;
    private final FreeStuffSaver freeStuffSaver = new FreeStuffSaver();
    private final WeeklyQuest weeklyQuest = addChild(new WeeklyQuest(1));
    private final ServerData serverData = addChild(new ServerData(2));

    public DataSaver(int id)
    {
        super(id);
        comboPackData = addChild(new ComboPackData(0));
    }

    @Override
    public void load()
    {
        freeStuffSaver.load();
        super.load();
    }

    @Override
    public void save()
    {
        super.save();
        freeStuffSaver.save();
    }

    public ComboPackData getComboPackData()
    {
        return comboPackData;
    }

    public FreeStuffSaver getFreeStuffSaver()
    {
        return freeStuffSaver;
    }

    public WeeklyQuest getWeeklyQuest()
    {
        return weeklyQuest;
    }

    public ServerData getServerData()
    {
        return serverData;
    }
}
