/*
 * Stand-in for EasyImage's DefaultCallback (not served): the base class ChooserActivity extends
 * for its picker callbacks.
 */
package com.Telmera.BeautifulRosesPhotoFrames.pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
}
