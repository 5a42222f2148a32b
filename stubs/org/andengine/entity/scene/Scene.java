// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity tree with an optional child scene (a dialog on top of it) and the entities that take
 * touches.
 */
public class Scene extends Entity
{
	private Scene parentScene;
	private Scene childScene;
	private final ArrayList<Entity> touchAreas = new ArrayList<>();

	public Scene getParentScene()
	{
		return parentScene;
	}

	public Scene getChildScene()
	{
		return childScene;
	}

	public boolean hasChildScene()
	{
		return childScene != null;
	}

	public void setChildScene(Scene pChildScene)
	{
		clearChildScene();
		pChildScene.parentScene = this;
		childScene = pChildScene;
	}

	public void clearChildScene()
	{
		if (childScene != null && childScene.parentScene == this)
		{
			childScene.parentScene = null;
		}
		childScene = null;
	}

	/** Closes this scene's child scene and, when this is a child scene, closes it on its parent. */
	public void back()
	{
		clearChildScene();
		if (parentScene != null)
		{
			parentScene.clearChildScene();
			parentScene = null;
		}
	}

	public void registerTouchArea(Entity pTouchArea)
	{
		touchAreas.add(pTouchArea);
	}

	public List<Entity> getTouchAreas()
	{
		return touchAreas;
	}

	/** Ticks this scene, then its child scene. */
	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		if (childScene != null)
		{
			childScene.onUpdate(pSecondsElapsed);
		}
	}
}
