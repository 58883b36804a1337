package com.Telmera.BeautifulRosesPhotoFrames;

import android.content.Context;
import android.view.ViewGroup;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;

/**
 * Thumbnails of the art styles for the grid of the "latest" styles dialog; large gives bigger cells.
 */
public class SimpleAdapter extends ImageAdapter {

    public SimpleAdapter(Context context, boolean large, Integer[] thumbIds) {
        super(context, thumbIds, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPX(context, large ? 96 : 64));
    }
}
