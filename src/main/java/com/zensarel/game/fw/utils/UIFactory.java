package com.zensarel.game.fw.utils;

import com.zensarel.game.fw.activity.RGame;
import com.zensarel.game.fw.sprite.BaseSprite;
import com.zensarel.game.fw.ui.Button;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Makes sprites, buttons and texts and attaches them to a parent at (0, 0). Colours are 0xRRGGBB.
 */
public class UIFactory
{
	/** Makes the buttons that createButton returns. */
	public interface ButtonFactory
	{
		Button create(ITextureRegion normal, ITextureRegion pressed);
	}

	private static ButtonFactory buttonFactory;

	/** Lets the game make its own Button subclass. */
	public static void setButtonFactory(ButtonFactory factory)
	{
		buttonFactory = factory;
	}

	public static BaseSprite createSprite(String name, Entity parent)
	{
		BaseSprite sprite = new BaseSprite(0, 0, name);
		parent.attachChild(sprite);
		return sprite;
	}

	/**
	 * A button attached to parent, taking touches on scene, whose taps go to listener. The result
	 * is of the class the button factory makes (a ClassCastException otherwise).
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Button> T createButton(String normal, String pressed, Entity parent, Scene scene,
			Button.IOnTouchUpCallbackAdvance listener)
	{
		ITextureRegion normalRegion = GraphicsUtils.getRegion(normal);
		ITextureRegion pressedRegion = GraphicsUtils.getRegion(pressed);
		Button button = buttonFactory.create(normalRegion, pressedRegion);
		button.setTouchListener(listener);
		parent.attachChild(button);
		scene.registerTouchArea(button);
		return (T) button;
	}

	/** A text that holds at most its first content's length. */
	public static Text createText(String text, IFont font, Entity parent, int color)
	{
		return createDynamicText(text, text.length(), font, parent, color);
	}

	public static Text createDynamicText(String text, int maxLength, IFont font, Entity parent, int color)
	{
		return attach(new Text(0, 0, font, text, maxLength, new TextOptions(), RGame.vbo), parent, color);
	}

	public static Text createAlignedText(String text, IFont font, Entity parent, int color, TextOptions options)
	{
		return attach(new Text(0, 0, font, text, text.length(), options, RGame.vbo), parent, color);
	}

	/** A white dynamic text. */
	public static Text createLabel(String text, int maxLength, IFont font, Entity parent)
	{
		return createDynamicText(text, maxLength, font, parent, 0xFFFFFF);
	}

	/** Centres entity horizontally in parent's coordinates. */
	public static void centerHorizontally(Entity entity, Entity parent)
	{
		entity.setX((parent.getWidth() - entity.getWidth()) * 0.5f);
	}

	/** Places each entity so that its centre is at x. */
	public static void setCenterX(float x, Entity... entities)
	{
		for (Entity entity : entities)
		{
			entity.setX(x - entity.getWidth() * 0.5f);
		}
	}

	private static Text attach(Text text, Entity parent, int color)
	{
		text.setColor((color >> 16 & 0xFF) / 255f, (color >> 8 & 0xFF) / 255f, (color & 0xFF) / 255f);
		parent.attachChild(text);
		return text;
	}
}
