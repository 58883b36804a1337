/*
 * Shows one image from a path stored as the row's tag, loaded through the Universal Image Loader
 * singleton, and forwards taps on the whole row to an RvOnItemClickListener after sending a
 * tracking event named from the path.
 */
package com.Telmera.BeautifulRosesPhotoFrames.birthdays.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.adapter.RvOnItemClickListener;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ThumbSubImageViewHolder extends RecyclerView.ViewHolder implements ImageView.OnClickListener {
    private static final String TAG = "ThumbSubImageViewHolder";

    private View container;
    private ImageView thumbImageView;
    private RvOnItemClickListener rvOnItemClickListener;

    public ThumbSubImageViewHolder(View parent) {
        super(parent);

        this.container = parent;
        this.thumbImageView = (ImageView) parent.findViewById(R.id.thumbImageView);
    }

    public void setTag(String object) {
        this.container.setTag(object);
    }

    public void setImage(String resourceId) {
        ImageLoader.getInstance().displayImage(resourceId,thumbImageView);
    }

    public void setImageClickListener(RvOnItemClickListener rvOnItemClickListener) {
        this.container.setOnClickListener(this);
        this.rvOnItemClickListener = rvOnItemClickListener;
    }

    /**
     * Also fires a click immediately, so the tag must already be set.
     */
    public void setImageClickListener(RvOnItemClickListener rvOnItemClickListener,int position) {
        this.container.setOnClickListener(this);
        this.rvOnItemClickListener = rvOnItemClickListener;
        this.onClick(container);
    }

    @Override
    public void onClick(View v) {
        String path = (String) v.getTag();
        try
        {
            // Takes the text between the last "small/" and the last slash; for example
            // ".../small/roses/a.jpg" gives "roses". Paths without that shape throw here, and only
            // the tracking is skipped.
            String name = path.substring(path.lastIndexOf("small/") + 6, path.lastIndexOf("/"));
            Utils.trackEvent("BirthdayActivity", name);
        }catch( Exception e ){
            // tracking is best-effort; an unexpected path is ignored
        }
        // Runs even when tracking failed, so the listener still gets the raw path.
        rvOnItemClickListener.rvOnItemClick(path);
    }
}
