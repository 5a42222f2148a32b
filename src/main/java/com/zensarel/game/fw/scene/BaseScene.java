package com.zensarel.game.fw.scene;

import com.zensarel.game.fw.ui.Button;

import org.andengine.entity.scene.Scene;
import org.andengine.util.call.Callback;

/**
 * Base of the game's scenes: an id, content created once (createScene), a show hook and the
 * buttons' tap hook. back() is the engine's: as a dialog, it closes itself on its parent.
 */
public abstract class BaseScene extends Scene implements Button.IOnTouchUpCallbackAdvance
{
	private final int sceneId;
	private boolean created;

	public BaseScene(int sceneId)
	{
		this.sceneId = sceneId;
	}

	public int getSceneId()
	{
		return sceneId;
	}

	/** Creates the content on the first call; later calls do nothing. */
	public void create()
	{
		if (!created)
		{
			created = true;
			createScene();
		}
	}

	protected void createScene()
	{
	}

	/** Called each time the scene is shown; the callback, if any, is called once it is shown. */
	public void onSceneShow(boolean animated, Callback<Void> callback)
	{
		if (callback != null)
		{
			callback.onCallback(null);
		}
	}

	/** Shows this scene as a dialog: the child scene of parent. */
	public void show(Scene parent)
	{
		create();
		parent.setChildScene(this);
		onSceneShow(true, null);
	}

	@Override
	public void onTouchUp(Button b)
	{
	}
}
