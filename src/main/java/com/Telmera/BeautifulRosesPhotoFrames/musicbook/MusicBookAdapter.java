/*
 * Binds a list of MusicBook items to RecyclerView rows, each showing a title and a cover image
 * fetched through Universal Image Loader's shared instance. The item count follows the size of the
 * list passed in, which is held by reference. The screen width given at construction fixes the
 * target size for decoding covers, and MyViewHolder caches each row's views so binding avoids
 * repeated lookups.
 */
package com.Telmera.BeautifulRosesPhotoFrames.musicbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

public class MusicBookAdapter extends RecyclerView.Adapter<MusicBookAdapter.MyViewHolder> {
    private int mScreenWidth;
    private List<MusicBook> musicBookList;
    RvClickListener mRvClickListener;

    public MusicBookAdapter(List<MusicBook> list, RvClickListener rvClickListener,
                            int screenWidth) {
        this.musicBookList = list;
        this.mRvClickListener = rvClickListener;
        this.mScreenWidth = screenWidth;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies its layout params.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_book_list_row, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        MusicBook musicBook = this.musicBookList.get(position);
        myViewHolder.tvMusicBookTitle.setText(musicBook.getTitle());
        // The decode target is width / 2.5 by width / 1.2, truncated: on a 1080-pixel screen that
        // is 432 x 900.
        ImageLoader.getInstance().displayImage(musicBook.getCoverPhotoUrl(), myViewHolder.ivMusicBookCoverPhoto, new ImageSize((int) ((double) this.mScreenWidth / 2.5d), (int) ((double) this.mScreenWidth / 1.2d)));
        // A new listener is set on each bind; its body is empty, so tapping a row does nothing and
        // the stored mRvClickListener is not called.
        myViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }


    public int getItemCount() {
        return this.musicBookList.size();
    }

    /**
     * Click callback carrying the tapped view and its adapter position; MainActivity implements
     * it.
     */
    public interface RvClickListener {
        void onClick(View view, int position);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the three view references are
     * looked up once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivMusicBookCoverPhoto;
        public RelativeLayout relativeLayout;
        public TextView tvMusicBookTitle;

        public MyViewHolder(View view) {
            super(view);
            ivMusicBookCoverPhoto = (ImageView) view.findViewById(R.id.ivMusicBookCoverPhoto);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rlMusicBook);
            tvMusicBookTitle = (TextView) view.findViewById(R.id.tvMusicBookTitle);
        }
    }
}
