/*
 * Shows one PIPCategory's sample images in a grid and turns a tap into a finished selection.
 * getView tags each ImageView with a copy of its row's URLs, and a click copies them into the
 * saved* fields that later callbacks read. loadAndSaveOriginalImage checks Universal Image
 * Loader's disk cache for the original. If it is missing, the original and then the thumbnail are
 * downloaded under one progress dialog; if it is present, both downloads are skipped. Either path
 * records the pick in the Paper-stored used list, returns an Intent with the host's image path and
 * both URLs, and finishes the host, which must be a CategoryPIPImagesActivity.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.pip.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.CategoryPIPImagesActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.PIPActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.model.PIPCategory;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.model.PIPSubCategory;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;

public class CustomGridAdapter extends BaseAdapter {

    private static final String TAG = "CustomGridAdapter";
    private Activity mContext = null;
    /**
     * These become the loader's default options, so every loadImage call below without its own
     * options caches on disk and decodes as RGB_565, at 2 bytes per pixel instead of 4 for
     * ARGB_8888.
     */
    DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(100))
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    private LayoutInflater mLayoutInflater = null;
    private PIPCategory mList;
    private int width = 0;
    ImageSize imageSize;
    ImageLoader imageLoader;
    PIPSubCategory pipSubCategory;
    /**
     * Previously picked images, newest first, shared with other screens through Paper under
     * USED_PIP_IMAGES.
     */
    ArrayList<PIPSubCategory> arrayListUsedPIPImages;


    public CustomGridAdapter(Activity context, PIPCategory list) {
        super();
        mContext = context;
        mList = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ImageLoaderConfiguration config;
        // A pool of one thread makes image loads run one at a time.
        config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions)
                .threadPoolSize(1)
                .build();

        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;

        // Grid thumbnails decode to a square a quarter of the screen width; a 1080 px wide display
        // gives 270 x 270.
        imageSize = new ImageSize(width / 4, width / 4);
        imageLoader = ImageLoader.getInstance();

        // Each new adapter calls init on the shared singleton; Universal Image Loader keeps its
        // first configuration and ignores later ones.
        imageLoader.init(config);

        arrayListUsedPIPImages = Paper.book().read(Utils.MyPaper.USED_PIP_IMAGES);
        // Paper gives null when the key was never written, so the first run starts from an empty
        // list.
        if (arrayListUsedPIPImages == null) {
            arrayListUsedPIPImages = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mList.getPipImages().size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are reached by position and through the view tag, so no item object is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled row reuses its holder; only a fresh row is inflated and gets a new holder.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.row_grid, null);
            CompleteListViewHolder holder = new CompleteListViewHolder(view);
            view.setTag(holder);
        }

        final CompleteListViewHolder holder = (CompleteListViewHolder) view.getTag();

        ArrayList<PIPSubCategory> pipImages = mList.getPipImages();
        String sampleURL = pipImages.get(position).getSampleURL();
        String origURL = pipImages.get(position).getOrigURL();
        String thumbURL = pipImages.get(position).getThumbURL();
        // The click handler reads this tag, so it acts on whatever row the view shows at click
        // time, even after recycling.
        holder.mImageView.setTag(new PIPSubCategory(sampleURL, thumbURL, origURL));

        showLoaderDuringLoadThumbImage(holder, sampleURL);

        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URLs go into shared fields before loading starts because the async callbacks
                // and saveImagesIfAlreadyNotSaved read them there.
                PIPSubCategory pipSubCategory = (PIPSubCategory) view.getTag();
                savedThumbURI = pipSubCategory.getThumbURL();
                savedOriginalURI = pipSubCategory.getOrigURL();
                savedSampleURI = pipSubCategory.getSampleURL();
                loadAndSaveOriginalImage(pipSubCategory.getOrigURL(), pipSubCategory.getThumbURL());
            }
        });

        return view;
    }

    private void showLoaderDuringLoadThumbImage(final CompleteListViewHolder holder, String sampleURL) {
        ImageViewAware imageViewAware = new ImageViewAware(holder.mImageView, false);
        imageLoader.displayImage(sampleURL, imageViewAware, null, imageSize, null, null);
    }

    /**
     * Set by the most recent tap; a second tap before the first download finishes overwrites them,
     * and the result then carries the later pick.
     */
    String savedOriginalURI;
    String savedThumbURI;
    String savedSampleURI;

    private void loadAndSaveOriginalImage(final String originalURL, final String thumbURL) {
        File file = imageLoader.getDiskCache().get(originalURL);
        // Only the existence of the cached original's file decides between the download path and
        // the immediate finish.
        boolean exist = file.exists();
        if (!exist) {
            // The dialog exists only on the download path; failure or cancel just dismisses it and
            // leaves the screen open for another tap.
            final ProgressDialog pDialog = ProgressDialog.show(mContext, "Please wait...", "Fetching data from server...");

            imageLoader.loadImage(originalURL, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // Only the disk cache copy of the original is needed, not the bitmap
                    try {
                        if (bitmap != null && !bitmap.isRecycled())
                            bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The thumbnail is fetched only after the original completes, under the same
                    // dialog.
                    loadAndSaveThumbImageThenSaveResult(thumbURL, pDialog);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });
        } else {
            // In the cached branch nothing is downloaded, not even the thumbnail, and there is no
            // dialog to dismiss.
            saveImagesIfAlreadyNotSaved();
            // save result and finish
            Intent intent = new Intent(mContext, PIPActivity.class);
            // This cast throws ClassCastException if the adapter is hosted by any other activity.
            intent.putExtra(Utils.PIP_IMAGE_PATH, ((CategoryPIPImagesActivity) mContext).cameraOrGalleryImagePath);
            intent.putExtra("original_url", savedOriginalURI);
            intent.putExtra("thumb_url", savedThumbURI);
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();

        }
    }

    private void loadAndSaveThumbImageThenSaveResult(String thumbURL, final ProgressDialog pDialog) {
        imageLoader.loadImage(thumbURL, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                try {
                    saveImagesIfAlreadyNotSaved();
                    // Stores the decoded thumbnail bitmap in the disk cache under its URL; an
                    // exception here or in the steps above is caught below, which only dismisses
                    // the dialog, so the activity is not finished.
                    imageLoader.getDiskCache().save(imageUri, bitmap);

                    if (bitmap != null && !bitmap.isRecycled())
                        bitmap.recycle();
                    // The dialog is dismissed before finish so it does not outlive the activity.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    // save result and finish
                    Intent intent = new Intent(mContext, PIPActivity.class);
                    intent.putExtra(Utils.PIP_IMAGE_PATH, ((CategoryPIPImagesActivity) mContext).cameraOrGalleryImagePath);
                    intent.putExtra("original_url", savedOriginalURI);
                    intent.putExtra("thumb_url", savedThumbURI);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });
    }

    /**
     * Matches entries by original URL only. A new entry goes in at index 0 and the whole list is
     * rewritten to Paper; a match is left where it is. With [A, B], picking B changes nothing, and
     * picking C gives [C, A, B].
     */
    private void saveImagesIfAlreadyNotSaved() {
        boolean flag = false;
        for (PIPSubCategory pipSubCategory : arrayListUsedPIPImages) {
            if (pipSubCategory.getOrigURL().equals(savedOriginalURI)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            arrayListUsedPIPImages.add(0, new PIPSubCategory(savedSampleURI, savedThumbURI, savedOriginalURI));
            Paper.book().write(Utils.MyPaper.USED_PIP_IMAGES, arrayListUsedPIPImages);
        }
    }

    /**
     * Caches the findViewById result so recycled rows skip the lookup.
     */
    static class CompleteListViewHolder {
        ImageView mImageView;

        CompleteListViewHolder(View base) {
            mImageView = (ImageView) base.findViewById(R.id.ivPIPGridItem);
        }
    }
}
