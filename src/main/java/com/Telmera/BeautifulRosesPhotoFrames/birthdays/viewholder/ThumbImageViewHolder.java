/*
 * Holds one category thumbnail loaded with Glide and, once wired by setImageClickListener, swaps
 * the adapter of a second RecyclerView to show the tapped category's images. Clicks are handled by
 * this holder itself, which reads the category from the clicked view's tag and logs a tracking
 * event before the swap.
 */
package com.Telmera.BeautifulRosesPhotoFrames.birthdays.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.adapter.RvOnItemClickListener;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.adapter.ThumbSubImageViewAdapter;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.model.images.BirthdayImages;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.bumptech.glide.Glide;

public class ThumbImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView tvCategoryName;
    private Typeface typeLight;
    private RecyclerView mRvSubView;
    private RvOnItemClickListener rvOnItemClickListener;

    private Context context;
    private ImageView thumbImageView;


    public ThumbImageViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        thumbImageView = (ImageView) itemView.findViewById(R.id.thumbImageView);

    }

    public void setImage(String resourceId) {
        Log.d("img1234", "url :" + resourceId);
        Glide.with(context).load(resourceId).into(thumbImageView);
    }


    /**
     * Stores nothing; onClick instead relies on the image view's tag already holding a
     * BirthdayImages.
     */
    public void setTag(BirthdayImages object) {
    }

    public void setText(String s) {
    }

    /**
     * Must run before any tap, since onClick uses the stored view and listener.
     */
    public void setImageClickListener(RecyclerView mRvSubView, RvOnItemClickListener rvOnImageItemClickListener, int c) {

        thumbImageView.setOnClickListener(this);
        this.mRvSubView = mRvSubView;
        this.rvOnItemClickListener = rvOnImageItemClickListener;
    }

    @Override
    public void onClick(final View v) {
        // A missing or differently typed tag makes this cast or the following getImages call fail.
        BirthdayImages object = ( BirthdayImages ) v.getTag();

        Utils.trackEvent("BirthdayActivity", "BDAY_CARDS_CATEGORY");

        mRvSubView.setAdapter( new ThumbSubImageViewAdapter(object.getImages(), rvOnItemClickListener) );

    }
}
