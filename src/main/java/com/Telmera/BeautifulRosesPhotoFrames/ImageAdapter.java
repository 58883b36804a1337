/*
 * Supplies an AdapterView with one ImageView per drawable resource id in the array, each cell a
 * fixed size with the picture cropped to fill it.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;

/**
 * Thumbnails of the art styles for the horizontal style strip.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Drawable resource ids: the array length is the item count and a position indexes the array
     * directly.
     */
    private final Integer[] mThumbIds;
    private final int mCellWidth, mCellHeight;

    public ImageAdapter(Context context, Integer[] thumbIds) {
        // Both sides are 72 dp converted to pixels, so the cells are square.
        this(context, thumbIds, AppUtils.dipToPX(context, 72), AppUtils.dipToPX(context, 72));
    }

    // cells of the given size in pixels (or a ViewGroup.LayoutParams constant)
    protected ImageAdapter(Context context, Integer[] thumbIds, int cellWidth, int cellHeight) {
        mContext = context;
        mThumbIds = thumbIds;
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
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
        // A recycled view already carries its size, crop mode and padding, so only a newly created
        // one is set up.
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(mCellWidth, mCellHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The padding is 4 raw pixels on each side and is not scaled by screen density.
            imageView.setPadding(4, 4, 4, 4);
        }
        // The image is set on every call, because a recycled view still shows the picture of its
        // old position.
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
