/*
 * A SeekBar subclass whose three constructors only forward to SeekBar's matching ones, so it works
 * from code or XML layouts.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context) {
		super(context);
	}
}
