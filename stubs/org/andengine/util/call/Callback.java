// Stand-in for AndEngine's Callback (the engine is not rebuilt; see README, "Stand-ins").
package org.andengine.util.call;

public interface Callback<T>
{
	void onCallback(T pCallbackValue);
}
