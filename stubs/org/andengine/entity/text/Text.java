// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text of at most its maximum length (a longer text throws, as AndEngine's does). Its size
 * follows the text: the longest line times the font's character width, the lines times its line
 * height.
 */
public class Text extends Entity
{
	private final IFont font;
	private final int maxLength;
	private CharSequence text;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pMaxLength, TextOptions pTextOptions,
			VertexBufferObjectManager pVbo)
	{
		super(pX, pY);
		font = pFont;
		maxLength = pMaxLength;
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
}
