package com.zensarel.game.fw.utils;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.scene.BaseScene;

import java.util.LinkedHashMap;

/**
 * The game's scenes by id. A scene is created (BaseScene.create) the first time it is fetched or
 * shown; registering another scene with the same id replaces the first.
 */
public class SceneManager
{
	private static final LinkedHashMap<Integer, BaseScene> scenes = new LinkedHashMap<>();

	public static void register(BaseScene scene)
	{
		scenes.put(scene.getSceneId(), scene);
	}

	public static BaseScene getScene(int id)
	{
		return created(scenes.get(id));
	}

	/** The first registered scene that is a clz, or null. */
	public static <T> T getScene(Class<T> clz)
	{
		for (BaseScene scene : scenes.values())
		{
			if (clz.isInstance(scene))
			{
				return clz.cast(created(scene));
			}
		}
		return null;
	}

	/** Makes the scene the engine's current scene, then calls its onSceneShow(true, null). */
	public static void showScene(int id)
	{
		BaseScene scene = getScene(id);
		if (scene == null)
		{
			Logger.debug("SceneManager::showScene() - no scene", id);
			return;
		}
		RGame.getContext().getEngine().setScene(scene);
		scene.onSceneShow(true, null);
	}

	private static BaseScene created(BaseScene scene)
	{
		if (scene != null)
		{
			scene.create();
		}
		return scene;
	}
}
