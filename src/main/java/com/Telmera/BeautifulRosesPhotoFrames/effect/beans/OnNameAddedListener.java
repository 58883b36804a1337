/*
 * Callback with no arguments, signalling that a name was added.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.beans;

public interface OnNameAddedListener {

		public void onNameAdded();
	}
