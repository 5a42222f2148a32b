package com.zensarel.game.controller.mapping;

import android.view.KeyEvent;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.scene.BaseScene;

import org.andengine.entity.scene.Scene;

import java.util.HashMap;

/**
 * The controller mappings by scene id. The activity hands its key presses here; the mapping of the
 * scene on top (the engine's current scene or its dialog) handles them, and B or back leaves it.
 */
public class MappingManager
{
	private static final MappingManager instance = new MappingManager();

	private final HashMap<Integer, ControllerMapping> mappings = new HashMap<>();

	public static MappingManager getInstance()
	{
		return instance;
	}

	public void register(int sceneId, ControllerMapping mapping)
	{
		mappings.put(sceneId, mapping);
	}

	public ControllerMapping getMapping(int sceneId)
	{
		return mappings.get(sceneId);
	}

	/** A key press; returns whether a scene used it. */
	public boolean onKeyDown(int keyCode)
	{
		Scene scene = RGame.getContext().getEngine().getScene();
		while (scene != null && scene.hasChildScene())
		{
			scene = scene.getChildScene();
		}
		if (!(scene instanceof BaseScene))
		{
			return false;
		}
		ControllerMapping mapping = mappings.get(((BaseScene) scene).getSceneId());
		if (mapping != null && mapping.onKey(keyCode))
		{
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BACK)
		{
			scene.back();
			return true;
		}
		return false;
	}
}
