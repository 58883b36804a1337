/*
 * Composites the user's photo into a picked frame. The photo is read from the path passed in the
 * intent or restored state, and shown alone at first. A frame comes from the catalogue activity's
 * result, a tap on the strip of recent frames, or URLs restored after recreation. Its frame and
 * window pictures are then loaded in turn and combined with the photo. photoBitmap stays the
 * source for every composite, while pipBitmap is what is shown, saved as JPEG and shared. The
 * frame URLs are saved with the instance state so the composite is rebuilt after recreation.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.pip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.myinterface.MyClickListener;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.model.PIPSubCategory;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Picture in picture: the user's photo shows through the window (the thumb picture) of a frame
 * (the original picture) chosen in CategoryPIPImagesActivity or in the strip of recent frames.
 */
public class PIPActivity extends FragmentActivity implements View.OnClickListener, MyClickListener {

    /**
     * Matched in onActivityResult to recognise the catalogue's reply.
     */
    private static final int REQUEST_CODE_FOR_PIP_FRAME = 301;

    /**
     * origUrl and thumbUrl change only after both pictures of a frame have loaded, so they always
     * name the frame on screen.
     */
    private String photoPath, origUrl, thumbUrl;
    /**
     * pipBitmap starts as the bare photo, so saving before any frame is applied writes the photo
     * alone.
     */
    private Bitmap photoBitmap, pipBitmap;
    private ImageView ivPIP;
    private LinearLayout llRecentFrames;
    /**
     * Indexes match the strip's children, because each thumbnail's listener captures its position.
     */
    private ArrayList<PIPSubCategory> usedPIPImages;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abm_activity_pip);

        ivPIP = findViewById(R.id.ivPIP);
        llRecentFrames = findViewById(R.id.llRecentFrames);
        findViewById(R.id.tvFrames).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.tvShare).setOnClickListener(this);

        // frames keep their transparency and full size
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();

        // keep our own copy of the photo path: the catalogue's result does not always carry it
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(Utils.PIP_IMAGE_PATH);
            origUrl = savedInstanceState.getString("original_url");
            thumbUrl = savedInstanceState.getString("thumb_url");
        } else {
            photoPath = getIntent().getStringExtra(Utils.PIP_IMAGE_PATH);
        }
        // A null path or missing file leaves photoBitmap null, which ends the activity below.
        if (photoPath != null && new File(photoPath).exists()) {
            photoBitmap = AppUtils.readFileBitmap(photoPath, 1024, 1024);
        }
        if (photoBitmap == null) {
            Toast.makeText(this, "Image not found, Please try again", Toast.LENGTH_LONG).show();
            finish();
            // Returning here keeps the rest of setup away from the null bitmap.
            return;
        }
        pipBitmap = photoBitmap;
        ivPIP.setImageBitmap(pipBitmap);

        showRecentFrames();
        // Only set when restored from saved state, so a fresh start shows the bare photo.
        if (origUrl != null) {
            loadFrame(origUrl, thumbUrl);
        }
        Utils.trackEvent("PIPActivity", "OPEN");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(Utils.PIP_IMAGE_PATH, photoPath);
        outState.putString("original_url", origUrl);
        outState.putString("thumb_url", thumbUrl);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFrames:
                Intent intent = new Intent(this, CategoryPIPImagesActivity.class);
                intent.putExtra(Utils.PIP_IMAGE_PATH, photoPath);
                startActivityForResult(intent, REQUEST_CODE_FOR_PIP_FRAME);
                Utils.trackEvent("PIPActivity", "FRAMES");
                break;
            case R.id.tvSave:
                // The file name has one-second resolution, so two saves within the same second
                // write the same name.
                File file = savePIPImage();
                if (file != null) {
                    Toast.makeText(this, "PIP Image is saved at " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                }
                Utils.trackEvent("PIPActivity", "SAVE");
                break;
            case R.id.tvShare:
                // Share saves a fresh copy first and hands it out as a content URI through the
                // FileProvider authority named here.
                file = savePIPImage();
                if (file != null) {
                    Utils.shareImage(this, FileProvider.getUriForFile(this, getPackageName() + ".easyphotopicker.fileprovider", file));
                }
                Utils.trackEvent("PIPActivity", "SHARE");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_PIP_FRAME) {
            // The strip is reread on every return, whatever the result, so it matches the stored
            // list.
            showRecentFrames();
            if (resultCode == RESULT_OK && data != null) {
                loadFrame(data.getStringExtra("original_url"), data.getStringExtra("thumb_url"));
            }
        }
    }

    @Override
    public void onHorizontalListItemClick(View itemView, int position) {
        PIPSubCategory pipSubCategory = usedPIPImages.get(position);
        loadFrame(pipSubCategory.getOrigURL(), pipSubCategory.getThumbURL());
    }

    private void showRecentFrames() {
        // Paper returns null when nothing is stored under the key, which becomes an empty list.
        usedPIPImages = Paper.book().read(Utils.MyPaper.USED_PIP_IMAGES);
        if (usedPIPImages == null) {
            usedPIPImages = new ArrayList<>();
        }
        // Clearing first stops repeated calls from duplicating thumbnails.
        llRecentFrames.removeAllViews();
        int size = AppUtils.dipToPX(this, 64);
        for (int i = 0; i < usedPIPImages.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            imageView.setPadding(4, 4, 4, 4);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHorizontalListItemClick(view, position);
                }
            });
            llRecentFrames.addView(imageView);
            // Thumbnails use the sample URL with the loader's default options, not the full-size
            // options above.
            ImageLoader.getInstance().displayImage(usedPIPImages.get(i).getSampleURL(), imageView);
        }
    }

    /**
     * Pictures already in the disk cache (the catalogue saves the window picture) are read from it; the rest are fetched.
     */
    private void loadFrame(final String frameUrl, final String windowUrl) {
        final ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadImage(frameUrl, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap frame) {
                // The window picture is requested only after the frame has loaded. If either load
                // fails, a toast shows and the current composite and URLs stay as they were.
                imageLoader.loadImage(windowUrl, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap window) {
                        origUrl = frameUrl;
                        thumbUrl = windowUrl;
                        pipBitmap = createPIPBitmap(photoBitmap, frame, window);
                        ivPIP.setImageBitmap(pipBitmap);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Toast.makeText(PIPActivity.this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Toast.makeText(PIPActivity.this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The photo covers the frame's size and stays only where the window picture is opaque; the
     * frame picture is drawn over it on a white ground.
     */
    static Bitmap createPIPBitmap(Bitmap photo, Bitmap frame, Bitmap window) {
        // The output takes the frame's size; the window picture is stretched to fit it.
        int w = frame.getWidth();
        int h = frame.getHeight();
        Bitmap inner = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(inner);
        // Cover scaling: a 1024x768 photo in a 600x800 frame gives max(0.586, 1.042) = 1.042, so
        // the photo becomes about 1067x800. It is then shifted about 233px left to centre it, and
        // the sides are cropped.
        float scale = Math.max((float) w / photo.getWidth(), (float) h / photo.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - photo.getWidth() * scale) / 2f, (h - photo.getHeight() * scale) / 2f);
        canvas.drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps the photo's pixels only in proportion to the window's alpha, erasing the
        // photo where the window is transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(window, null, new Rect(0, 0, w, h), maskPaint);

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(result);
        // The white ground fills areas left transparent, since the JPEG written on save has no
        // alpha.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(inner, 0, 0, null);
        // Drawn last so the frame's opaque parts cover the photo.
        canvas.drawBitmap(frame, 0, 0, null);
        // Only the intermediate is recycled; the photo, frame and window bitmaps passed in are
        // left as they were.
        inner.recycle();
        return result;
    }

    private File savePIPImage() {
        File myDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        myDir.mkdirs();
        File file = new File(myDir, "PIP_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date()) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; any transparency has already been flattened onto white.
            pipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // Scanning registers the new file so gallery apps list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return file;
        } catch (Exception e) {
            Utils.printLogException(e);
            Toast.makeText(this, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
