// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * A text of at most its maximum length (a longer text throws, as AndEngine's does). Its size
 * follows the text: the longest line times the font's character width, the lines times its line
 * height.
 */
public class Text extends Entity
{
	private final IFont font;
	private final int maxLength;
	private final TextOptions textOptions;
	private CharSequence text;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, VertexBufferObjectManager pVbo)
	{
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVbo);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pMaxLength, TextOptions pTextOptions,
			VertexBufferObjectManager pVbo)
	{
		super(pX, pY);
		font = pFont;
		maxLength = pMaxLength;
		textOptions = pTextOptions;
		setText(pText);
	}

	public CharSequence getText()
	{
		return text;
	}

	public void setText(CharSequence pText)
	{
		if (pText.length() > maxLength)
		{
			throw new IllegalArgumentException("Characters: maximum " + maxLength + ", required " + pText.length());
		}
		text = pText;
		float longest = 0;
		String[] lines = pText.toString().split("\n", -1);
		for (String line : lines)
		{
			longest = Math.max(longest, line.length());
		}
		setWidth(longest * font.getCharWidth());
		setHeight(lines.length * font.getLineHeight());
	}

	public IFont getFont()
	{
		return font;
	}

	public HorizontalAlign getHorizontalAlign()
	{
		return textOptions.getHorizontalAlign();
	}
}
