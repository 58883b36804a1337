/*
 * Backs the photo grid with two lists: all entries, and the selected entries in the order they
 * were ticked. addAll replaces both lists, changeSelection toggles one entry and updates the tick
 * on the row it is given, and getView fills recycled rows, loading each thumbnail from its file
 * path. Entries are matched by object identity, because CustomGallery does not override equals.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of device photos for MultiPhotoPickerActivity. In multiple-pick mode a tap toggles the
 * photo's tick; getSelected keeps the photos in the order they were picked.
 */
public class GalleryAdapter extends BaseAdapter {

    public static class CustomGallery {
        public String sdcardPath;
    }

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final ArrayList<CustomGallery> data = new ArrayList<>();
    /**
     * Holds references into data in pick order, so it must be cleared whenever data is replaced.
     */
    private final ArrayList<CustomGallery> selected = new ArrayList<>();
    /**
     * False until setMultiplePick, so the ticks stay hidden by default.
     */
    private boolean isActionMultiplePick;

    public GalleryAdapter(Context context, ImageLoader imageLoader) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomGallery getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setMultiplePick(boolean isMultiplePick) {
        this.isActionMultiplePick = isMultiplePick;
    }

    public ArrayList getSelected() {
        // A copy, so callers cannot change the selection.
        return new ArrayList<>(selected);
    }

    public boolean isSelected(int position) {
        // Answers even when multiple pick is off.
        return selected.contains(data.get(position));
    }

    public void addAll(ArrayList files) {
        data.clear();
        // The old selection points at entries that are gone, so it is dropped along with them.
        selected.clear();
        for (Object file : files) {
            // An element that is not a CustomGallery throws ClassCastException.
            data.add((CustomGallery) file);
        }
        notifyDataSetChanged();
    }

    public void changeSelection(View v, int position) {
        CustomGallery item = data.get(position);
        // remove returns false when the entry was not selected, and then the entry is appended.
        // For example, ticking A and B, then unticking A and ticking it again, gives [B, A].
        if (!selected.remove(item)) {
            selected.add(item);
        }
        // Unlike getView, this shows the tick whatever the pick mode.
        showTick(v, selected.contains(item));
    }

    private void showTick(View v, boolean checked) {
        v.findViewById(R.id.gallery_item_check_iv).setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gallery_photo, parent, false);
        }
        CustomGallery item = data.get(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.gallery_item_iv);
        imageLoader.displayImage("file://" + item.sdcardPath, iv);
        // Recycled rows keep the last row's tick, so it is set to shown or hidden on every call.
        showTick(convertView, isActionMultiplePick && selected.contains(item));
        return convertView;
    }
}
