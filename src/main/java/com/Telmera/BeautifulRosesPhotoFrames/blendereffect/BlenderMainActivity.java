/*
 * Composes the user's photo over a chosen background inside rlMainEditView and saves that whole
 * view as a PNG. The bottom menu opens one panel at a time, tracked by four flags that resetFlag
 * clears. While a panel is open tvSave reads Ok, so it closes the panel instead of saving.
 * Backgrounds come from an online catalogue fetched once into mBackgroundArray, and each
 * category's images are cached as files in the app's files directory. For the text panel the
 * activity puts its own work and sticker layers into the WorkSpace statics, hosts them in
 * flTextView, and clears them in onDestroy.
 */
package com.Telmera.BeautifulRosesPhotoFrames.blendereffect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.TextFragment;
import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.model.images.BirthdayImages;
import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesView;
import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesViewSimple;
import com.Telmera.BeautifulRosesPhotoFrames.classes.StickerImageView;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.util.AvailableBirthdayList;
import com.Telmera.BeautifulRosesPhotoFrames.util.FetchOnlineData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.myandroid.views.MultiTouchListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Blender with background: the user's photo (drag, pinch, rotate) blended over a background picked
 * from the downloaded categories, with a blend mode and opacity; text through TextFragment; save and share.
 */
public class BlenderMainActivity extends FragmentActivity implements View.OnClickListener,
                                                                    SeekBar.OnSeekBarChangeListener,
                                                                    AvailableBirthdayList,
                                                                    GridImagesView.OnGridImagesViewListener {

    private AdView adView;
    private InterstitialAd mInterstitialAd;

    /**
     * This is the top of both the opacity bar and ImageView.setImageAlpha, whose range is 0..255,
     * so the progress value passes straight through as the alpha.
     */
    public static final int MAX_VISIBLITY = 255;

    private ImageView ivSelectedFromGalleryOrCamera, ivBackground, ivBack;
    private TextView tvBG, tvBlend, tvText, tvOpacity, tvSave;
    private SeekBar mSeekBarForOpacity;
    LinearLayout llOpacity, llBottomMenu, llCustomList, llSubCustomList;
    View hsvCustomList, hsvSubCustomList;
    RelativeLayout rlMainEditView;
    FrameLayout fragment_continer, flTextView;

    /**
     * Record which panel is open. resetFlag clears all four, and each menu tap sets at most one of
     * them.
     */
    boolean isBackgroundClicked = false;
    boolean isBlendClicked = false;
    boolean isOpacityClicked = false;
    boolean isTextClicked = false;
    /**
     * Set when the catalogue fetch starts, so later taps reuse mBackgroundArray instead of
     * fetching again.
     */
    boolean isBackgroundFetched = false;
    private ArrayList<BirthdayImages> mBackgroundArray = new ArrayList<BirthdayImages>();
    // blend modes of GPUFilterType that a Paint can draw: BLEND_NORMAL and BLEND_<PorterDuff mode>, but for
    // MULTIPLY, whose PorterDuff form [Sa * Da, Sc * Dc] would clear the background around the photo
    private ArrayList<GPUFilterType> mBlendTypes = new ArrayList<GPUFilterType>();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abm_blender_main);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ads_banner));
        ((FrameLayout) findViewById(R.id.adView)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        mInterstitialAd = new InterstitialAd(this);
        Utils.initAds(this, mInterstitialAd);

        initilizationView();

        String fileName = getIntent().getStringExtra(Utils.BLENDER_IMAGE_PATH);
        if (fileName != null && !fileName.equals("")) {
            ImageLoader.getInstance().displayImage("file://" + fileName.replace("file://", ""), ivSelectedFromGalleryOrCamera);
        }
        Utils.trackEvent("BlenderActivity", "OPEN");
    }

    private void initilizationView () {
        rlMainEditView = findViewById(R.id.rlMainEditView);
        llBottomMenu = findViewById(R.id.llBottomMenu);
        llOpacity = findViewById(R.id.llOpacity);
        hsvCustomList = findViewById(R.id.hsvCustomList);
        hsvSubCustomList = findViewById(R.id.hsvSubCustomList);
        llCustomList = findViewById(R.id.llCustomList);
        llSubCustomList = findViewById(R.id.llSubCustomList);
        ivBackground = findViewById(R.id.ivBackground);
        ivBack = findViewById(R.id.ivBack);
        tvSave = findViewById(R.id.tvSave);
        tvBG = findViewById(R.id.tvBG);
        tvBlend = findViewById(R.id.tvBlend);
        tvText = findViewById(R.id.tvText);
        tvOpacity = findViewById(R.id.tvOpacity);
        fragment_continer = findViewById(R.id.fragment_continer);
        flTextView = findViewById(R.id.flTextView);
        mSeekBarForOpacity = findViewById(R.id.seekBarForOpacity);
        mSeekBarForOpacity.setMax(MAX_VISIBLITY);
        mSeekBarForOpacity.setProgress(MAX_VISIBLITY);

        ivSelectedFromGalleryOrCamera = findViewById(R.id.ivSelectedFromGalleryOrCamera);
        ivSelectedFromGalleryOrCamera.setOnTouchListener(new MultiTouchListener());

        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvBG.setOnClickListener(this);
        tvBlend.setOnClickListener(this);
        tvText.setOnClickListener(this);
        tvOpacity.setOnClickListener(this);
        mSeekBarForOpacity.setOnSeekBarChangeListener(this);

        for (GPUFilterType type : GPUFilterType.values()) {
            // Keeps BLEND_NORMAL and every other BLEND_ type whose suffix names a PorterDuff mode,
            // except BLEND_MULTIPLY. The list order becomes the order of the blend buttons.
            if (type == GPUFilterType.BLEND_NORMAL || (type.name().startsWith("BLEND_") && getPorterDuffMode(type) != null && type != GPUFilterType.BLEND_MULTIPLY)) {
                mBlendTypes.add(type);
            }
        }
        initForTextFragment();
    }

    private static PorterDuff.Mode getPorterDuffMode (GPUFilterType type) {
        try {
            // Looks up the PorterDuff mode named by the text after BLEND_, so a BLEND_SCREEN
            // constant would map to SCREEN. valueOf throws IllegalArgumentException when no mode
            // has that name, which is returned here as null; that is the case for BLEND_NORMAL.
            return PorterDuff.Mode.valueOf(type.name().replace("BLEND_", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void initForTextFragment () {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WorkSpace.blenderMainActivity = this;
        WorkSpace.screenHeight = metrics.heightPixels;
        WorkSpace.screenWidth = metrics.widthPixels;

        // This work layer holds layerStickers, which fills it, and the layer sits centred in
        // flTextView.
        WorkSpace.workLayer = new GridImagesViewSimple(this);
        WorkSpace.layerStickers = new RelativeLayout(this);
        // Integer arithmetic: on a 1080 x 1920 screen, 1920 * 500 / 800 = 1200, and the minimum
        // with 1080 gives a 1080-pixel square.
        WorkSpace.maxWorkWidhtHeight = Math.min(WorkSpace.screenHeight * 500 / 800, WorkSpace.screenWidth);
        WorkSpace.width = WorkSpace.maxWorkWidhtHeight;
        WorkSpace.height = WorkSpace.maxWorkWidhtHeight;

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // -1 is the value of RelativeLayout.TRUE, so this rule centres the view.
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        WorkSpace.layerStickers.setLayoutParams(rlp);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        WorkSpace.workLayer.setLayoutParams(rlp);
        WorkSpace.workLayer.addView(WorkSpace.layerStickers);
        flTextView.addView(WorkSpace.workLayer);
        // The text layer stays hidden until Ok is pressed in the Text panel.
        flTextView.setVisibility(View.GONE);
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                showAreYouSureToWantToExitDialog();
                break;
            case R.id.tvBG:
                resetFlag();
                isBackgroundClicked = true;
                tvSave.setText("Ok");
                // The first tap while online starts the fetch and sets the flag. Offline, nothing
                // is fetched and the flag stays false, so a later tap tries again. A tap while the
                // fetch is still running shows mBackgroundArray as it stands, which is empty until
                // the result arrives.
                if (isBackgroundFetched) {
                    onDataAvailable(mBackgroundArray);
                } else if (Utils.isOnline(this)) {
                    isBackgroundFetched = true;
                    new FetchOnlineData(this, "background", getString(R.string.url_overlay), "overlay.json", this);
                }
                Utils.trackEvent("BlenderActivity", "BACKGROUND");
                break;
            case R.id.tvBlend:
                resetFlag();
                isBlendClicked = true;
                tvSave.setText("Ok");
                // The names are the mBlendTypes entries without the BLEND_ prefix, in the same
                // order, so in fillList a button's position indexes mBlendTypes.
                ArrayList<Items> items = new ArrayList<Items>();
                for (GPUFilterType type : mBlendTypes) {
                    items.add(new Items(type.name().replace("BLEND_", "")));
                }
                fillList(llCustomList, new HorizontalItemAdapter(this, getTitles(items), R.layout.blender_horizontal_data_view), true);
                hsvCustomList.setVisibility(View.VISIBLE);
                Utils.trackEvent("BlenderActivity", "BLEND");
                break;
            case R.id.tvOpacity:
                resetFlag();
                isOpacityClicked = true;
                tvSave.setText("Ok");
                llOpacity.setVisibility(View.VISIBLE);
                break;
            case R.id.tvText:
                resetFlag();
                tvSave.setText("Ok");
                WorkSpace.currentStickerImageView = null;
                openTextFragment();
                Utils.trackEvent("BlenderActivity", "TEXT");
                break;
            case R.id.tvSave:
                // In the Text panel, Ok shows the text layer and hands over to
                // TextFragment.onOkButton. With no panel open, it offers save or share. In the
                // other panels it only closes the panel, through resetFlag below.
                if (isTextClicked) {
                    flTextView.setVisibility(View.VISIBLE);
                    if (WorkSpace.currentView != null) {
                        ((TextFragment) WorkSpace.currentView).onOkButton(null);
                    }
                } else if (!isBackgroundClicked && !isBlendClicked && !isOpacityClicked) {
                    showSaveShareDialog();
                }
                resetFlag();
                tvSave.setText("Save");
                break;
        }
    }

    private static String[] getTitles (ArrayList<Items> items) {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getText();
        }
        return titles;
    }

    // a horizontal row of the adapter's views; a click picks a blend mode / category (isMainList) or a background
    private void fillList (LinearLayout list, final ArrayAdapter<String> adapter, final boolean isMainList) {
        // Old buttons are removed first, so repeated taps don't pile up rows.
        list.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, list);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view) {
                    // On the sub list the adapter's item is a background file name in the current
                    // category. On the main list the same position means a blend mode while the
                    // Blend panel is open, and a category otherwise.
                    if (!isMainList) {
                        setBackground(adapter.getItem(position));
                    } else if (isBlendClicked) {
                        setBlendType(mBlendTypes.get(position));
                    } else {
                        showCategory(position);
                    }
                }
            });
            list.addView(item);
        }
    }

    @Override
    public void onDataAvailable (ArrayList<BirthdayImages> imageArray) {
        // The list is stored even if the Background panel was closed in the meantime, so the next
        // tap can use it; the rows are built only while the panel is open.
        mBackgroundArray = imageArray;
        if (!isBackgroundClicked) return;
        ArrayList<Items> items = new ArrayList<Items>();
        for (int i = 0; i < imageArray.size(); i++) {
            // Categories are named background1, background2 and so on by position, and
            // showCategory uses the same names for their folders.
            items.add(new Items("background" + (i + 1)));
        }
        fillList(llCustomList, new HorizontalItemAdapter(this, getTitles(items), R.layout.blender_horizontal_data_view), true);
        hsvCustomList.setVisibility(View.VISIBLE);
        // Opens the first category at once; an empty catalogue shows only an empty row.
        if (imageArray.size() > 0) showCategory(0);
    }

    // the category's backgrounds are kept in files/<category>/sample, downloaded once
    private void showCategory (final int position) {
        final String folderName = "background" + (position + 1);
        // For position 0 this is background1/sample inside the app's private files directory.
        final File folder = new File(getFilesDir(), folderName + File.separator + "sample");
        final ArrayList<String> urls = mBackgroundArray.get(position).getImages();
        final ProgressDialog progressDialog = ProgressDialog.show(this, "Please wait...", "Loading backgrounds...");
        // Downloads run off the main thread, and the progress dialog stays up until the worker
        // posts back.
        new Thread(new Runnable() {
            @Override
            public void run () {
                folder.mkdirs();
                for (int i = 0; i < urls.size(); i++) {
                    // Files are named by position starting from 1.png. A file that already exists
                    // isn't fetched again, so a category's images are downloaded only once while
                    // the files remain.
                    File file = new File(folder, (i + 1) + ".png");
                    if (!file.exists()) {
                        try {
                            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(urls.get(i));
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                        } catch (Exception e) {
                            Utils.printLogException(e);
                            // A failed download deletes any partial file, so the next visit tries
                            // that image again.
                            file.delete();
                        }
                    }
                }
                final String[] names = folder.list();
                // The names are sorted as strings, so once a category has ten or more images,
                // 1.png, 10.png and 11.png come before 2.png.
                Arrays.sort(names);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run () {
                        // The dialog is dismissed before the check, so it closes even if the user
                        // has left the Background panel in the meantime.
                        progressDialog.dismiss();
                        if (!isBackgroundClicked) return;
                        fillList(llSubCustomList, new HorizontalSubItemAdapter(BlenderMainActivity.this, folderName, names, R.layout.blender_horizontal_sub_data_view), false);
                        hsvSubCustomList.setVisibility(View.VISIBLE);
                        // The tag names the folder being shown; setBackground reads it to build
                        // the file path.
                        hsvSubCustomList.setTag(folderName);
                    }
                });
            }
        }).start();
    }

    private void setBackground (String fileName) {
        // For example, tag background2 and name 3.png give background2/sample/3.png under the
        // files directory.
        File file = new File(getFilesDir(), hsvSubCustomList.getTag() + File.separator + "sample" + File.separator + fileName);
        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), ivBackground);
    }

    private void setBlendType (GPUFilterType type) {
        Paint paint = new Paint();
        // BLEND_NORMAL gets a paint with no transfer mode, so the photo is drawn as usual over
        // whatever lies beneath.
        if (type != GPUFilterType.BLEND_NORMAL) {
            paint.setXfermode(new PorterDuffXfermode(getPorterDuffMode(type)));
        }
        // The view is drawn into an offscreen software layer, which is then composited onto what
        // lies beneath it using the paint's PorterDuff mode.
        ivSelectedFromGalleryOrCamera.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    private void resetFlag () {
        // Hides every panel row and the opacity bar, shows the bottom menu again and clears all
        // four flags; callers set tvSave's label themselves.
        hsvCustomList.setVisibility(View.GONE);
        hsvSubCustomList.setVisibility(View.GONE);
        llOpacity.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);
        isBackgroundClicked = false;
        isBlendClicked = false;
        isOpacityClicked = false;
        isTextClicked = false;
    }

    public void openTextFragment () {
        try {
            // Set first, so that Save and Back take the text-panel path.
            isTextClicked = true;
            fragment_continer.setVisibility(View.VISIBLE);
            TextFragment textFragment = new TextFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, textFragment).commitAllowingStateLoss();
            WorkSpace.currentView = textFragment;
            // Runs the transaction at once, so the fragment's view exists when this method
            // returns.
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception exc) {
            Utils.printLogException(exc);
        }
    }

    public void gotoMainPage () {
        try {
            WorkSpace.resetAllStickerActive();
            if (WorkSpace.currentView != null) {
                getSupportFragmentManager().beginTransaction().remove(WorkSpace.currentView).commitAllowingStateLoss();
            }
            WorkSpace.currentView = null;
            getSupportFragmentManager().executePendingTransactions();
            fragment_continer.removeAllViews();
            fragment_continer.setVisibility(View.GONE);
        } catch (Exception exc) {
            Utils.printLogException(exc);
        }
    }

    @Override
    public void onBackPressed () {
        // Back from the Text panel returns to the main page, and from any other panel it only
        // closes that panel. Only on the main page does it ask whether to exit.
        // super.onBackPressed is never called here, so Back ends the activity only through that
        // dialog's Yes.
        if (isTextClicked) {
            gotoMainPage();
        } else if (!isBackgroundClicked && !isBlendClicked && !isOpacityClicked) {
            showAreYouSureToWantToExitDialog();
        }
        tvSave.setText("Save");
        resetFlag();
    }

    private void showAreYouSureToWantToExitDialog () {
        // The dialog can't be cancelled, so Back and taps outside it don't close it. Yes finishes
        // the activity, and No only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    private void showSaveShareDialog () {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.abm_blender_save_share_add_picture);
        dialog.findViewById(R.id.tvEffect).setVisibility(View.GONE);
        dialog.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                dialog.dismiss();
                String path = saveImageFromView();
                if (path != null) {
                    Toast.makeText(BlenderMainActivity.this, "Blender Image is saved at " + path, Toast.LENGTH_SHORT).show();
                }
                Utils.trackEvent("BlenderActivity", "SAVE");
            }
        });
        dialog.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                dialog.dismiss();
                String path = saveImageFromView();
                if (path != null) {
                    // The file is shared as a content URI from the FileProvider, whose authority
                    // must match the provider the app declares.
                    Utils.shareImage(BlenderMainActivity.this, FileProvider.getUriForFile(BlenderMainActivity.this,
                            getPackageName() + ".easyphotopicker.fileprovider", new File(path)));
                }
                Utils.trackEvent("BlenderActivity", "Share");
            }
        });
        dialog.show();
    }

    @SuppressLint("SimpleDateFormat")
    private String saveImageFromView () {
        // The image goes in a folder named after the app at the top of external storage, created
        // if it doesn't exist.
        File myDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        myDir.mkdirs();
        // The name carries the time to the second, so two saves within the same second write to
        // the same file.
        File file = new File(myDir, "Blender_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date()) + ".png");
        try {
            // Captures everything drawn inside rlMainEditView at its laid-out size. A zero size
            // throws inside the try and ends in the error toast and a null return.
            Bitmap bm = Bitmap.createBitmap(rlMainEditView.getWidth(), rlMainEditView.getHeight(), Bitmap.Config.ARGB_8888);
            rlMainEditView.draw(new Canvas(bm));
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect, and the alpha channel is
            // kept.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Scanning the file adds it to the media store so galleries list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Utils.printLogException(e);
            Toast.makeText(this, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
        // An alpha of 0 hides the photo and 255 shows it fully opaque; the background view is not
        // affected.
        ivSelectedFromGalleryOrCamera.setImageAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch (SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch (SeekBar seekBar) {
    }

    @Override
    public void onRequestPopupMenu (int position, Point pos) {
    }

    @Override
    public void onRequestImage (int type) {
    }

    @Override
    public void onSelectedSticker (StickerImageView selectedStickerView) {
    }

    @Override
    protected void onDestroy () {
        Utils.displayFullScreenAds(mInterstitialAd);
        // Clears the shared statics so WorkSpace keeps no view of this activity after it is gone;
        // the screen size values are left unchanged.
        WorkSpace.currentStickerImageView = null;
        WorkSpace.currentView = null;
        WorkSpace.blenderMainActivity = null;
        WorkSpace.workLayer = null;
        WorkSpace.layerStickers = null;
        adView.destroy();
        super.onDestroy();
    }
}
