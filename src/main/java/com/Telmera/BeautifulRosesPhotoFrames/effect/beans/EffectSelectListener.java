/*
 * Callback that receives the number of a selected effect.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.beans;

public interface EffectSelectListener {
	public void onEffectSelect(int effectNumber);
}
