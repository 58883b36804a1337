/*
 * Runs the collage editor, whose layout, style and stickers live in the static fields of WorkSpace
 * rather than in this activity. onCreate fills those statics first, because setGridNumber reads
 * WorkSpace.width, height and layerStickers to build the work layer. Panels open as fragments in
 * fragment_continer, and the open one is kept in WorkSpace.currentView. tvSave reads Ok while a
 * panel or the layout strip is showing. The work layer calls back onRequestImage and
 * onRequestPopupMenu, a picked photo returns through onActivityResult and decodeImage, and
 * saveCollage renders the layer with its stickers to the JPEG that share also uses.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesView;
import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesViewFancy;
import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesViewSimple;
import com.Telmera.BeautifulRosesPhotoFrames.classes.StickerImageView;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The grid-collage editor: a layout of cells, a photo per cell, the Style, Text and Sticker panels, save and share.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,
                                                             GridImagesView.OnGridImagesViewListener {

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 1001;
    /**
     * The 63 layout buttons take grid numbers 0 to 62 and the 64 shape buttons start at grid
     * number 256, so the strip holds 127 buttons.
     */
    static final int SIMPLE_GRID_COUNT = 63;
    static final int FANCY_GRID_COUNT = 64;

    private InterstitialAd mInterstitialAd;
    RelativeLayout rlMainEditView;
    FrameLayout fragment_continer;
    HorizontalScrollView hsvGridLayouts;
    LinearLayout llGridLayouts;
    TextView tvLayout, tvStyle, tvText, tvSticker, tvSave, tvShare;
    /**
     * The cell waiting for a picked photo. onRequestImage sets it and the picker result reads it;
     * it is -1 until the first request.
     */
    int requestedImageNum = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abm_collage_main);

        mInterstitialAd = new InterstitialAd(this);
        Utils.initAds(this, mInterstitialAd);

        rlMainEditView = findViewById(R.id.rlMainEditView);
        fragment_continer = findViewById(R.id.fragment_continer);
        hsvGridLayouts = findViewById(R.id.hsvGridLayouts);
        llGridLayouts = findViewById(R.id.llGridLayouts);
        tvLayout = findViewById(R.id.tvLayout);
        tvStyle = findViewById(R.id.tvStyle);
        tvText = findViewById(R.id.tvText);
        tvSticker = findViewById(R.id.tvSticker);
        tvSave = findViewById(R.id.tvSave);
        tvShare = findViewById(R.id.tvShare);
        tvLayout.setOnClickListener(this);
        tvStyle.setOnClickListener(this);
        tvText.setOnClickListener(this);
        tvSticker.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        initWorkSpace();
        fillGridLayouts();
        setGridNumber(WorkSpace._gridNumber);
        getIntentDataFromPreviouseActivity();

        Utils.trackEvent("CollageActivity", "OPEN");
    }

    private void initWorkSpace() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WorkSpace.mainActivity = this;
        WorkSpace.currentView = null;
        WorkSpace.currentStickerImageView = null;
        WorkSpace.screenHeight = metrics.heightPixels;
        WorkSpace.screenWidth = metrics.widthPixels;

        // The work area is a square no wider than the screen. On a 1080 x 1920 display, 1920 * 500
        // / 800 = 1200, and the minimum with 1080 gives 1080. An extra-large screen takes 0.8 of
        // that, which is 864.
        double minSize = Math.min(WorkSpace.screenHeight * 500f / 800f, WorkSpace.screenWidth);
        if (WorkSpace.isXLargeScreen(this)) {
            minSize *= 0.8;
        }
        WorkSpace.maxWorkWidhtHeight = (int) minSize;
        WorkSpace.width = WorkSpace.maxWorkWidhtHeight;
        WorkSpace.height = WorkSpace.maxWorkWidhtHeight;
        WorkSpace.selectedRatio = 0;

        WorkSpace.bitmapAddImage = BitmapFactory.decodeResource(getResources(), R.drawable.collage_add_image);
        // Empties the shared bitmap slots so that no bitmap from an earlier session remains.
        Arrays.fill(WorkSpace.imageBitmaps, null);
        // With no work layer, the first setGridNumber call takes the branch that builds a new one.
        WorkSpace.workLayer = null;
        // A fresh sticker layer for this activity; setGridNumber attaches it to whichever work
        // layer is current.
        WorkSpace.layerStickers = new RelativeLayout(this);
    }

    private void fillGridLayouts() {
        for (int i = 0; i < SIMPLE_GRID_COUNT + FANCY_GRID_COUNT; i++) {
            // Maps a button index to its grid number. Index 10 gives 10, index 63 gives 256 + 63 -
            // 63 = 256 (Shape 1), and index 126 gives 319 (Shape 64).
            final int gridNumber = i < SIMPLE_GRID_COUNT ? i : 256 + i - SIMPLE_GRID_COUNT;
            Button btn = new Button(this);
            btn.setText(i < SIMPLE_GRID_COUNT ? "Grid " + (i + 1) : "Shape " + (i - SIMPLE_GRID_COUNT + 1));
            btn.setAllCaps(false);
            btn.setTag(gridNumber);
            btn.setOnClickListener(view -> setGridNumber(gridNumber));
            llGridLayouts.addView(btn);
        }
    }

    // grid numbers >= 256 are the shaped (fancy) grids
    void setGridNumber(int n) {
        // A switch within the same kind, such as grid 3 to grid 7, reuses the layer along with its
        // photos and stickers. A switch from grid 3 to shape 256 replaces the layer.
        boolean fancy = n >= 256;
        GridImagesView old = WorkSpace.workLayer;
        if (old != null && (old instanceof GridImagesViewFancy) == fancy) {
            old.setGridNumber(n);
            return;
        }
        if (old != null) {
            // The sticker layer has to leave its old parent before it can be added to the new work
            // layer, because Android lets a view have only one parent.
            old.removeView(WorkSpace.layerStickers);
            rlMainEditView.removeView(old);
        }
        WorkSpace.workLayer = fancy ? new GridImagesViewFancy(this) : new GridImagesViewSimple(this);
        WorkSpace.workLayer.setGridNumber(n);
        WorkSpace.workLayer.setSize(WorkSpace.width, WorkSpace.height);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WorkSpace.width, WorkSpace.height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The sticker layer gets exactly the work size and is centred, so the stickers cover the
        // same area as the layer.
        WorkSpace.layerStickers.setLayoutParams(params);
        WorkSpace.workLayer.addView(WorkSpace.layerStickers);
        rlMainEditView.addView(WorkSpace.workLayer);

        // keep the style chosen so far
        WorkSpace.workLayer.setLineThickness(WorkSpace.lineThinkness);
        WorkSpace.workLayer.setCornerRadious(WorkSpace.cornerRadius);
        WorkSpace.workLayer.setShadowSize(WorkSpace.shadowSize);
        // A background image index of 0 or more takes precedence over the colour index; -1 means
        // no image has been chosen.
        if (WorkSpace.bgImageNum >= 0) {
            WorkSpace.workLayer.setCustomBackgroundImageId(WorkSpace.bgImageNum);
        } else {
            WorkSpace.workLayer.setCustomBackgroundColorId(WorkSpace.bgColorNum);
        }
        // The border call is made only for an index of 0 or more; with -1 no border is set on the
        // new layer.
        if (WorkSpace.borderImageNum >= 0) {
            WorkSpace.workLayer.setCustomBorderId(WorkSpace.borderImageNum);
        }
    }

    // DownloadFrameActivity's birthday frames come with the frame to put on the collage
    private void getIntentDataFromPreviouseActivity() {
        String fullImagePath = getIntent().getStringExtra("fullImagePath");
        // With no path, or an empty one, no frame image is loaded.
        if (fullImagePath != null && !fullImagePath.equals("")) {
            // The image is decoded toward a square of the work size. Loading is asynchronous, so
            // the listener checks the work layer, which onDestroy may have cleared by then.
            ImageLoader.getInstance().loadImage(fullImagePath,
                    new ImageSize(WorkSpace.maxWorkWidhtHeight, WorkSpace.maxWorkWidhtHeight),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (WorkSpace.workLayer != null)
                                WorkSpace.workLayer.setCustomBorderBitmap(loadedImage);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any open panel is closed first and then the layout strip is shown; tvSave becomes
            // the Ok that closes the strip again.
            case R.id.tvLayout:
                gotoMainPage();
                hsvGridLayouts.setVisibility(View.VISIBLE);
                tvSave.setText(R.string.collage_ok);
                break;
            case R.id.tvStyle:
                openFragment(new StyleFragment());
                break;
            case R.id.tvText:
                WorkSpace.currentStickerImageView = null;
                openTextFragment();
                Utils.trackEvent("CollageActivity", "TEXT");
                break;
            case R.id.tvSticker:
                openFragment(new StickerFragment());
                break;
            case R.id.tvSave:
                // tvSave has three roles. In the Text panel it hands over to
                // TextFragment.onOkButton. In any other panel, or with the layout strip showing,
                // it returns to the main page. Only on the main page does it save.
                if (WorkSpace.currentView instanceof TextFragment) {
                    ((TextFragment) WorkSpace.currentView).onOkButton(null);
                } else if (WorkSpace.currentView != null || hsvGridLayouts.getVisibility() == View.VISIBLE) {
                    gotoMainPage();
                } else {
                    // saveCollage shows its own error toast and returns null on failure, so only a
                    // written file gets the saved message.
                    File file = saveCollage();
                    if (file != null)
                        Toast.makeText(this, getString(R.string.collage_saved, file.getAbsolutePath()), Toast.LENGTH_SHORT).show();
                    Utils.trackEvent("CollageActivity", "SAVE");
                }
                break;
            case R.id.tvShare:
                // Returns to the main page first, so the share starts with no panel open and no
                // sticker active.
                gotoMainPage();
                File file = saveCollage();
                // The file is shared as a content URI from the FileProvider. The authority is the
                // package name plus this suffix, and it must match the provider the app declares.
                if (file != null)
                    Utils.shareImage(this, FileProvider.getUriForFile(this,
                            getPackageName() + ".easyphotopicker.fileprovider", file));
                Utils.trackEvent("CollageActivity", "Share");
                break;
        }
    }

    private void openFragment(Fragment fragment) {
        // gotoMainPage removes the current panel before the new one replaces it, so only one panel
        // fragment is ever tracked.
        try {
            gotoMainPage();
            fragment_continer.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
            // once the activity state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commitAllowingStateLoss();
            WorkSpace.currentView = fragment;
            // Runs the transaction at once, so the fragment's view exists when this method
            // returns.
            getSupportFragmentManager().executePendingTransactions();
            tvSave.setText(R.string.collage_ok);
        } catch (Exception exc) {
            Utils.printLogException(exc);
        }
    }

    public void openTextFragment() {
        openFragment(new TextFragment());
    }

    public void gotoMainPage() {
        try {
            // Deactivates every sticker, removes the open fragment, hides the panel container and
            // the layout strip, and sets tvSave back to Save. With nothing open, only the hiding
            // and the label change take effect.
            WorkSpace.resetAllStickerActive();
            if (WorkSpace.currentView != null) {
                getSupportFragmentManager().beginTransaction().remove(WorkSpace.currentView).commitAllowingStateLoss();
            }
            WorkSpace.currentView = null;
            getSupportFragmentManager().executePendingTransactions();
            fragment_continer.setVisibility(View.GONE);
            hsvGridLayouts.setVisibility(View.GONE);
            tvSave.setText(R.string.collage_save);
        } catch (Exception exc) {
            Utils.printLogException(exc);
        }
    }

    // the collage with its stickers, written to the app's folder
    File saveCollage() {
        // Stickers are deactivated first so that none is captured in its active state.
        WorkSpace.resetAllStickerActive();
        View view = WorkSpace.workLayer;
        try {
            File file = new File(Utils.getSaveFilePath(this));
            // The bitmap takes the layer's current laid-out size. A missing layer or a zero size
            // throws inside the try and ends in the error toast and a null return.
            Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing the work layer also draws its children, so the stickers in layerStickers are
            // part of the image.
            view.draw(new Canvas(bm));
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            // Scanning the file adds it to the media store so galleries list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return file;
        } catch (Exception e) {
            Utils.printLogException(e);
            Toast.makeText(this, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    public void onRequestImage(int imageNum) {
        // The cell is remembered here because the picker result arrives later through
        // onActivityResult and carries no cell index of its own.
        requestedImageNum = imageNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onRequestPopupMenu(final int imageNum, Point pt) {
        PopupMenu popup = new PopupMenu(this, WorkSpace.workLayer);
        popup.getMenu().add(0, 1, 0, R.string.collage_change_photo);
        popup.getMenu().add(0, 2, 1, R.string.collage_remove_photo);
        // Item id 1 reopens the picker for the same cell. Any other id, here 2, clears the cell by
        // setting a null bitmap.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                onRequestImage(imageNum);
            } else {
                WorkSpace.workLayer.setImageBitmap(null, imageNum);
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void onSelectedSticker(StickerImageView siv) {
        WorkSpace.currentStickerImageView = siv;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Passes decodeImage a maxSize of twice the work side, for example 2160 for a 1080
            // work area.
            Bitmap bm = decodeImage(data.getData(), WorkSpace.maxWorkWidhtHeight * 2);
            if (bm != null && requestedImageNum >= 0) {
                WorkSpace.workLayer.setImageBitmap(bm, requestedImageNum);
            }
        }
    }

    // the picture at uri, halved until its longer side is near maxSize
    private Bitmap decodeImage(Uri uri, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight and allocates
            // no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size while one more halving would still leave the longer side at
            // or above maxSize. For 4000 x 3000 with maxSize 1000: 4000 / 2 = 2000 gives 2, 4000 /
            // 4 = 1000 gives 4, and 4000 / 8 = 500 stops, so the picture decodes at 1000 x 750.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
                options.inSampleSize *= 2;
            }
            // The second pass decodes the pixels at that sample size from a newly opened stream,
            // because the bounds pass consumed the first one.
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bm = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bm;
        } catch (Exception e) {
            // Any failure, such as an unreadable URI, returns null, and onActivityResult then
            // ignores the result.
            Utils.printLogException(e);
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel or the layout strip; only from the main page does it
        // leave the activity.
        if (WorkSpace.currentView != null || hsvGridLayouts.getVisibility() == View.VISIBLE) {
            gotoMainPage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        Utils.displayFullScreenAds(mInterstitialAd);
        // The work and sticker layers are detached and the statics cleared, so WorkSpace keeps no
        // view of, or reference to, this activity after it is gone.
        if (WorkSpace.workLayer != null) {
            if (WorkSpace.layerStickers != null) {
                WorkSpace.workLayer.removeView(WorkSpace.layerStickers);
            }
            rlMainEditView.removeView(WorkSpace.workLayer);
        }
        WorkSpace.currentStickerImageView = null;
        WorkSpace.currentView = null;
        WorkSpace.mainActivity = null;
        WorkSpace.workLayer = null;
        WorkSpace.layerStickers = null;
        WorkSpace.screenHeight = 0;
        WorkSpace.screenWidth = 0;
        super.onDestroy();
    }
}
