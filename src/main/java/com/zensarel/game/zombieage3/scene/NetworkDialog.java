package com.zensarel.game.zombieage3.scene;

import static com.zensarel.game.fw.activity.RGame.SCALE_FACTOR;

import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.ui.Button;
import com.zensarel.game.fw.utils.FontUtils;
import com.zensarel.game.fw.utils.UIFactory;
import com.zensarel.game.zombieage3.data.GameData;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;

/**
 * Tells the player that data is missing. Waiting, it shows a spinner and closes by itself once the
 * game's sync ends; otherwise its OK button closes it. Either way it closes first, then calls its
 * callback. A modal one does the same on back; otherwise back only closes it.
 */
public class NetworkDialog extends BaseDialogScene
{
    public static final int ID = 86;
    private static final int TEXT_LENGTH = 60;

    private Text messageText;
    private BaseSprite spinner;
    private boolean waiting;
    private boolean modal;
    private Callback<Integer> callback;

    public NetworkDialog()
    {
        super(ID, false, 640 * SCALE_FACTOR, "", TEXT_LENGTH);
    }

    @Override
    protected void createContent()
    {
        messageText = UIFactory.createLabel("", TEXT_LENGTH, FontUtils.getFont("font50.fnt"), panel);
        messageText.setY(120 * SCALE_FACTOR);
        spinner = UIFactory.createSprite("spinner", panel);
        backButton = registerButton(UIFactory.createButton("b_ok", "b_ok_hold", panel, this, this));
        for (Entity s : new Entity[] { spinner, backButton })
        {
            UIFactory.centerHorizontally(s, panel);
            s.setY(panel.getHeight() - 40 * SCALE_FACTOR - s.getHeight());
        }
    }

    public void setMessage(String title, String message)
    {
        create();
        titleText.setText(title);
        messageText.setText(message);
        UIFactory.centerHorizontally(titleText, panel);
        UIFactory.centerHorizontally(messageText, panel);
    }

    public void setWaiting(boolean waiting)
    {
        create();
        this.waiting = waiting;
        spinner.setVisible(waiting);
        backButton.setVisible(!waiting);
    }

    public void setCallback(Callback<Integer> callback)
    {
        this.callback = callback;
    }

    /** Shows this on parent; onShown, if any, is called once it is shown. */
    public void show(Scene parent, boolean modal, boolean animated, Callback<Void> onShown)
    {
        this.modal = modal;
        create();
        parent.setChildScene(this);
        onSceneShow(animated, onShown);
    }

    @Override
    public void onUpdate(float seconds)
    {
        super.onUpdate(seconds);
        if (waiting && getParentScene() != null && !GameData.isSyncing())
        {
            finish();
        }
    }

    @Override
    public void onTouchUp(Button b)
    {
        if (b == backButton)
        {
            finish();
        }
    }

    @Override
    public void back()
    {
        if (modal)
        {
            finish();
        }
        else
        {
            super.back();
        }
    }

    private void finish()
    {
        super.back();
        if (callback != null)
        {
            callback.onCallback(0);
        }
    }
}
