// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.util;

public enum HorizontalAlign
{
	CENTER
}
