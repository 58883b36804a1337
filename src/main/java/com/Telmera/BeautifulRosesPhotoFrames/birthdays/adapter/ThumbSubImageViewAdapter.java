/*
 * Lists image path strings for one category, binding each to a ThumbSubImageViewHolder that
 * reports taps through the shared listener. When built with position 0, the first bind also fires
 * a click at once, so the listener receives that item's path without a user tap.
 */
package com.Telmera.BeautifulRosesPhotoFrames.birthdays.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.viewholder.ThumbSubImageViewHolder;

import java.util.ArrayList;

public class ThumbSubImageViewAdapter extends RecyclerView.Adapter<ThumbSubImageViewHolder> {

    ArrayList<String> birthdayImages;
    RvOnItemClickListener rvOnItemClickListener;

    /**
     * -1 means no automatic click; only the value 0 triggers one, and any other value acts like
     * -1.
     */
    int mPosition = -1;


    public ThumbSubImageViewAdapter(ArrayList<String> birthdayImages, RvOnItemClickListener listener) {
        this.birthdayImages = birthdayImages;
        this.rvOnItemClickListener = listener;
    }

    public ThumbSubImageViewAdapter(ArrayList<String> birthdayImages, RvOnItemClickListener listener, int position) {
        this.birthdayImages = birthdayImages;
        this.rvOnItemClickListener = listener;

        this.mPosition = position;
    }

    @Override
    public ThumbSubImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthday_thumb_sub_image_item, parent, false);
        return new ThumbSubImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThumbSubImageViewHolder viewHolder, int position) {

        if (mPosition == 0) {
            // The tag must be set before the listener, since the immediate click reads the path
            // from it.
            viewHolder.setTag(birthdayImages.get(position));
            viewHolder.setImage(birthdayImages.get(position));
            viewHolder.setImageClickListener(rvOnItemClickListener, 0);
            // Reset so only the first bound holder clicks automatically; later binds, including
            // rebinds after scrolling, take the plain branch.
            mPosition = -1;
        } else {
            viewHolder.setTag(birthdayImages.get(position));
            viewHolder.setImage(birthdayImages.get(position));
            viewHolder.setImageClickListener(rvOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return birthdayImages.size();
    }
}
