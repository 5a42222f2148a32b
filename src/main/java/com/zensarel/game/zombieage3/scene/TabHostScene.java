package com.zensarel.game.zombieage3.scene;

/** The tab that the tabbed screens show first; a screen sets its own tab when it is shown. */
public class TabHostScene
{
    private static int currentTab;

    public static void setCurrentTab(int tab)
    {
        currentTab = tab;
    }
}
