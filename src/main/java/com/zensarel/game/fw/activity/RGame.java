/*
 * Base activity that keeps the running instance in a static field and creates and starts an engine
 * in onCreate, stopping it in onDestroy; other code reaches both through getContext().getEngine().
 */
package com.zensarel.game.fw.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base activity of the framework: holds the running game, its screen size and the scale of its
 * art.
 */
public abstract class RGame extends Activity
{
	/**
	 * Multiplies the base 1280 by 720 camera; at 1f the camera is 1280 by 720 and its half width
	 * 640.
	 */
	public static final float SCALE_FACTOR = 1f;
	public static final float CAMERA_WIDTH = 1280 * SCALE_FACTOR;
	public static final float CAMERA_HEIGHT = 720 * SCALE_FACTOR;
	public static final float CAMERA_HALF_WIDTH = CAMERA_WIDTH / 2f;

	public static VertexBufferObjectManager vbo = new VertexBufferObjectManager();

	private static RGame context;

	private Engine engine;

	public static RGame getContext()
	{
		return context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Until the first onCreate this is null, and DataItem.getPrefs and
		// MappingManager.onKeyDown read it.
		context = this;
		engine = new Engine();
		engine.start();
	}

	@Override
	protected void onDestroy()
	{
		engine.stop();
		super.onDestroy();
	}

	public Engine getEngine()
	{
		return engine;
	}

	public void gotoLink(String link)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
