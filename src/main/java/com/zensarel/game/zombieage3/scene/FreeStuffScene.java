/*
 * Builds one row per free-stuff entry at creation, each with a title, a subtitle and a button that
 * carries a label, and keeps these in parallel arrays where index i always means offer i. Each
 * show and each handled tap rewrites the texts from the current offers. A tap on row i's button
 * calls doPurchase on offer i; other buttons go to the superclass.
 */
package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.GameFont;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.data.FreeStuffData;
import com.zensarel.game.zombieage3.data.GameData;
import com.zensarel.game.zombieage3.datasaver.FreeStuffSaver;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;

/**
 * The store's free-stuff tab: one row per free offer with its title, subtitle and a button with
 * its label; a tap on the button hands the offer to doPurchase().
 */
public class FreeStuffScene extends TabbedStoreScene
{
    public static final int ID = 39;

    private final Array<Button> buttons = new Array<>();
    private final Array<Text> titles = new Array<>();
    private final Array<Text> subtitles = new Array<>();
    private final Array<Text> labels = new Array<>();

    public FreeStuffScene()
    {
        super(-1);
    }

    @Override
    public int getSceneId()
    {
        return ID;
    }

    private static FreeStuffSaver offers()
    {
        return GameData.getInstance().getDataSaver().getFreeStuffSaver();
    }

    @Override
    protected void createScene()
    {
        super.createScene();
        GameFont font = FontUtils.getFont("font40.fnt");
        // The row count is fixed by the entry count at creation; rows stack 110 units apart from y
        // = 120, so the third row (i = 2) sits at 340 times SCALE_FACTOR.
        for (int i = 0; i < offers().getEntries().getCount(); i++)
        {
            Entity row = new Entity(40 * SCALE_FACTOR, (120 + i * 110) * SCALE_FACTOR);
            attachChild(row);
            titles.add(UIFactory.createLabel("", 40, font, row));
            subtitles.add(UIFactory.createLabel("", 60, font, row));
            // peek() returns the subtitle just added, which is placed 50 units below the title in
            // the same row.
            subtitles.peek().setY(50 * SCALE_FACTOR);
            Button button = UIFactory.createButton("b_free", "b_free_hold", row, this, this);
            button.setX(900 * SCALE_FACTOR);
            // The label is a child of the button, so it moves with it; it starts empty and refresh
            // fills it.
            labels.add(UIFactory.createLabel("", 20, font, button));
            buttons.add(button);
        }
    }

    /** Shows each offer's title, subtitle and label as they are now. */
    public void refresh()
    {
        // Loops over the buttons made at creation and reads offer i for row i, so the offers must
        // still number at least as many as the rows.
        for (int i = 0; i < buttons.size; i++)
        {
            FreeStuffData offer = offers().get(i);
            titles.get(i).setText(offer.getTitle());
            subtitles.get(i).setText(offer.getSubtitle());
            labels.get(i).setText(offer.getLabel());
        }
    }

    @Override
    public void onSceneShow(boolean animated, Callback<Void> callback)
    {
        refresh();
        super.onSceneShow(animated, callback);
    }

    @Override
    public void onTouchUp(Button b)
    {
        int i = buttons.indexOf(b, true);
        if (i >= 0)
        {
            offers().get(i).doPurchase();
            // Refreshing right after doPurchase makes the row show the offer's title, subtitle and
            // label as they stand once the call returns.
            refresh();
        }
        else
        {
            super.onTouchUp(b);
        }
    }
}
