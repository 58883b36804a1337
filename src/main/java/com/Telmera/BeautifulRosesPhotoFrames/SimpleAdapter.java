package com.Telmera.BeautifulRosesPhotoFrames;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Thumbnails of the art styles for the grid of the "latest" styles dialog; large gives bigger cells.
 */
public class SimpleAdapter extends BaseAdapter {
    private final Context mContext;
    private final boolean mLarge;
    private final Integer[] mThumbIds;

    public SimpleAdapter(Context context, boolean large, Integer[] thumbIds) {
        mContext = context;
        mLarge = large;
        mThumbIds = thumbIds;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = (int) ((mLarge ? 96 : 64) * mContext.getResources().getDisplayMetrics().density);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
        }
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
