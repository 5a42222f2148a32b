// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** The alignment is not kept: nothing is drawn. */
public class TextOptions
{
	public TextOptions()
	{
	}

	public TextOptions(HorizontalAlign pHorizontalAlign)
	{
	}
}
