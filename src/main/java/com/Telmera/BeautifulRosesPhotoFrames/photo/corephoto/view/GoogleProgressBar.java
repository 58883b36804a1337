/*
 * Swaps a standard ProgressBar's indeterminate drawable for a rotating cross drawable tinted with
 * the app's google_colors array resource. Both shorter constructors chain into the three-argument
 * one, so every construction path installs it.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.jpardogo.android.googleprogressbar.library.NexusRotationCrossDrawable;

public class GoogleProgressBar extends ProgressBar {

	//----------------------------------------
	// CONSTRUCTORS
	//----------------------------------------

	public GoogleProgressBar(Context context) {
		this(context, null);
	}
	
	public GoogleProgressBar(Context context, AttributeSet attrs) {
		// Uses the platform's default progress bar style attribute when the view is inflated from
		// XML.
		this(context, attrs, android.R.attr.progressBarStyle);
	}
	
	public GoogleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		Drawable crossDrawable = new NexusRotationCrossDrawable.Builder(context)
				.colors(getResources().getIntArray(R.array.google_colors))
				.build();
		
		if(crossDrawable != null) {
			setIndeterminateDrawable(crossDrawable);
		}
	}
}
