/*
 * Shows one thumbnail per image category and drives a second RecyclerView that lists the chosen
 * category's images. Tapping a row replaces the second view's adapter with a new
 * ThumbSubImageViewAdapter built from that category's image list, and the constructor does the
 * same for the first category so the second view is filled before any tap. The same
 * RvOnItemClickListener goes to every sub adapter, so all image taps reach one callback.
 */
package com.Telmera.BeautifulRosesPhotoFrames.birthdays.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.model.images.BirthdayImages;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ThumbImageViewAdapter extends RecyclerView.Adapter<ThumbImageViewAdapter.MyViewHolder> {

    ArrayList<BirthdayImages> birthdayImages;
    private Context context;
    RvOnItemClickListener rvOnItemClickListener;
    /**
     * Not owned by this adapter; its adapter is swapped on each category tap.
     */
    RecyclerView recyclerSubView;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView post_image;

        public MyViewHolder(View view) {
            super(view);
            post_image = (ImageView) view.findViewById(R.id.thumbImageView);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerSubView.setAdapter( new ThumbSubImageViewAdapter(birthdayImages.get(getAdapterPosition()).getImages(),rvOnItemClickListener) );
                }
            });
        }
    }


    public ThumbImageViewAdapter(Context context, ArrayList<BirthdayImages> birthdayImages, RecyclerView recyclerSubView, RvOnItemClickListener listener) {
        this.context = context;
        this.birthdayImages = birthdayImages;
        this.recyclerSubView = recyclerSubView;
        this.rvOnItemClickListener = listener;

        // A null or empty list leaves the second view's adapter untouched.
        if( this.birthdayImages != null &&  this.birthdayImages.size() > 0 ){
            this.recyclerSubView.setAdapter( new ThumbSubImageViewAdapter(this.birthdayImages.get(0).getImages(), rvOnItemClickListener) );
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.abm_activity_btn_sticker, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BirthdayImages birthdayImage = birthdayImages.get(position);
        Log.d("img1234", "url :" + birthdayImage.getDefaultImage());
        // Each row shows only the category's default image; the full image list is used only when
        // the row is tapped.
        Glide.with(context)
                .load(birthdayImage.getDefaultImage())
                .into(holder.post_image);

    }


    @Override
    public int getItemCount() {
        return birthdayImages.size();
    }
}
