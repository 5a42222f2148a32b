// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions
{
	private final HorizontalAlign horizontalAlign;

	public TextOptions()
	{
		this(HorizontalAlign.LEFT);
	}

	public TextOptions(HorizontalAlign pHorizontalAlign)
	{
		horizontalAlign = pHorizontalAlign;
	}

	public HorizontalAlign getHorizontalAlign()
	{
		return horizontalAlign;
	}
}
