/*
 * Runs a photo-editing screen that stacks a picked photo (movable by touch), a downloaded overlay
 * whose alpha a seek bar sets, downloaded stickers added as movable views, and text edited in a
 * fragment. Bottom-menu taps in onClick set one mode flag after resetFlag clears them all. Those
 * flags decide where list taps (rvOnItemClick) and fetched lists (onDataAvailable) go, and what
 * Save and Back do. Saving renders rlMainEditView to a PNG, then shows a toast with the path or
 * opens a share chooser. Static WorkSpace fields share screen size, the text layer and the current
 * fragment; initForTextFragment sets them and onDestroy clears them.
 */
package com.Telmera.BeautifulRosesPhotoFrames.blendereffect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.TextFragment;
import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.adapter.RvOnItemClickListener;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.adapter.ThumbImageViewAdapter;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.model.images.BirthdayImages;
import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesView;
import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesViewSimple;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.myinterface.UrlToBitmapListener;
import com.Telmera.BeautifulRosesPhotoFrames.util.AvailableBirthdayList;
import com.Telmera.BeautifulRosesPhotoFrames.util.FetchOnlineData;
import com.Telmera.BeautifulRosesPhotoFrames.util.UrlToBitmap;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.myandroid.views.MultiTouchListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The activity is its own listener for clicks, the opacity seek bar, thumbnail taps, fetched
 * lists, loaded sticker bitmaps and the grid view. Every callback therefore lands on this one
 * instance and reads the same mode flags.
 */
public class OverlayMainActivity extends FragmentActivity implements View.OnClickListener,
                                                                    SeekBar.OnSeekBarChangeListener,
                                                                    RvOnItemClickListener,
                                                                    AvailableBirthdayList,
                                                                    UrlToBitmapListener,
                                                                    GridImagesView.OnGridImagesViewListener {

    /**
     * The banner view is built in code, not inflated. onCreate adds it to the adView container,
     * and onDestroy destroys it.
     */
    private AdView adView;
    /**
     * Utils.initAds sets this interstitial up, and onDestroy hands it to
     * Utils.displayFullScreenAds. The second interstitial below is only shown from the Ads button.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    /**
     * Handed to UrlToBitmap with each sticker load; onDestroy dismisses it if it is still showing.
     */
    public ProgressDialog progressDialogForUriToBitmap;
    /**
     * ImageLoader options *
     */
	private DisplayImageOptions options;

    /**
     * Upper bound of the opacity seek bar. ImageView.setImageAlpha takes 0 (invisible) to 255
     * (opaque), so the seek bar value is passed through unchanged.
     */
    public static final int MAX_VISIBLITY = 255;
    private static final int DEFAULT_VISIBILITY = 255;

    private ImageView ivSelectedFromGalleryOrCamera;
    private ImageView ivOverlay;
    private TextView tvOverlay, tvSticker, tvText, tvOpacity, tvSave, tvAds;
    private ImageView ivBack;
    RecyclerView rvCustomList;
    RecyclerView rvSubCustomList;
    private SeekBar mSeekBarForOpacity;
    LinearLayout llOpacity, llBottomMenu;
    RelativeLayout rlMainEditView;
    FrameLayout fragment_continer, flTextView;
    private Bitmap mBitmap = null;

    /**
     * Mode flags for the open panel. Each bottom-menu action calls resetFlag before setting its
     * own flag, and Save and Back read them to choose between closing a panel and saving or
     * exiting.
     */
    boolean isStickerClicked = false;
    /**
     * Starts true so that the default overlay load in initilizationView passes the
     * isOverlayClicked check in rvOnItemClick. initilizationView sets it back to false right after
     * that call.
     */
    boolean isOverlayClicked = true;
    /**
     * Set when a fetch starts, so later taps reuse the cached arrays below instead of downloading
     * again. fillStickerData resets the sticker flag when the fetched list is empty.
     */
    boolean isStickerFetched = false;
    boolean isOverlayFetched = false;
    boolean isTextClicked = false;
    boolean isOpacityClicked = false;
    boolean isBackgroundClicked = false;
    public static final String TAG = "CollageItem";
    private ArrayList<BirthdayImages> mStickerArray = new ArrayList<BirthdayImages>();
    private ArrayList<BirthdayImages> mOverlayArray = new ArrayList<BirthdayImages>();
    private   FrameLayout adContainerView;
    /**
     * Stickers added since the last Ok or Save. Back in sticker mode removes these from the
     * canvas, and Ok or Save empties the list, which keeps the stickers for good.
     */
    private ArrayList<StickerView> arrayListStickerView = new ArrayList<>();
    /**
     * Created in the overlay loader's onLoadingStarted and dismissed by its complete, failed and
     * cancelled callbacks.
     */
    ProgressDialog progressDialogForOverlay = null;

   
    /**
     * @see Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initilizationView, which looks up every view in this layout.
        setContentView(R.layout.abm_overlay_main);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ads_banner));
        adContainerView.addView(adView);
        loadBanner();

        // Built before initilizationView because its default overlay load passes options to
        // ImageLoader.
        setDispalyImageOptionForImageLoader();

        initilizationView();

        // Must run after initilizationView, which assigns ivSelectedFromGalleryOrCamera, the view
        // this method loads the photo into.
        getIntentDataFromPreviouseActivity();

        Utils.trackEvent("OverlayActivity","OPEN");


        MobileAds.initialize(this,getResources().getString(R.string.ADMOB_APP_ID));

        // The second interstitial starts loading now, so the Ads button can show it once isLoaded
        // reports true.
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.ads_interstitial2));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Builds a request with a test device registered, sets the adaptive size, then starts loading.
     * The ad view must already have its unit id and be attached, as onCreate arranges.
     */
    private void loadBanner() {
        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this device."
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

        AdSize adSize = getAdSize();
        // Step 4: Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5: Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width from pixels to dp. For example, 1080 px at density 2.625 gives 411 dp
        // after the int cast drops the fraction.
        int adWidth = (int) (widthPixels / density);

        // Step 3: Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void setDispalyImageOptionForImageLoader () {
        // ARGB_8888 keeps the alpha channel, and images fade in over 100 ms and are cached on
        // disk. EXACTLY_STRETCHED decodes to exactly the target view size, scaling up small images
        // when needed.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(100))
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        // use this options configration while loading uri image into the image view
    }

    /**
     * Loads the photo whose path the starting intent passed under Utils.OVERLAY_IMAGE_PATH into
     * the movable photo view.
     */
    private void getIntentDataFromPreviouseActivity () {
        /**
         * Display computes for judging screen size
         **/
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        /* For getting width and height of Device Screen */
        int width = size.x;

        String fileName = getIntent().getStringExtra(Utils.OVERLAY_IMAGE_PATH);
        // A missing or empty extra skips loading, which leaves the photo view empty.
        if (fileName != null && !fileName.equals("")) {
            String imagePath = "file://" + fileName.replace("file:/", "");
            imagePath = imagePath.replace("file://", "");
            imagePath = "file://" + imagePath;

            /* Here we are loading with the help of ImageLoader Class */
            ImageLoader.getInstance().displayImage(imagePath, ivSelectedFromGalleryOrCamera, options);
        }
    }

    /**
     * UI initilization *
     */
    private void initilizationView () {
        initAds();
        rlMainEditView = findViewById(R.id.rlMainEditView);
        llBottomMenu = findViewById(R.id.llBottomMenu);
        llOpacity = findViewById(R.id.llOpacity);
        ivOverlay = findViewById(R.id.ivOverlay);
        rvCustomList = findViewById(R.id.hlvCustomList); // horizontal list
        rvSubCustomList = findViewById(R.id.hlvSubCustomList); // horizontal list
        tvSave = findViewById(R.id.tvSave);
        ivBack = findViewById(R.id.ivBack);
        tvOverlay = findViewById(R.id.tvOverlay);
        tvOpacity = findViewById(R.id.tvOpacity);
        tvSticker = findViewById(R.id.tvSticker);
        tvText = findViewById(R.id.tvText);
        tvAds = findViewById(R.id.tvAds);
        fragment_continer = findViewById(R.id.fragment_continer);
        flTextView = findViewById(R.id.flTextView);
        mSeekBarForOpacity = findViewById(R.id.seekBarForOpacity);
        mSeekBarForOpacity.incrementProgressBy(5);
        mSeekBarForOpacity.setProgress(DEFAULT_VISIBILITY);
        // onProgressChanged applies the seek bar value directly as the overlay's alpha, so 0 hides
        // the overlay and 255 shows it fully.
        mSeekBarForOpacity.setMax(MAX_VISIBLITY);

        /** LinearLayoutManager for Horizontal */
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager cannot be
        // attached to two RecyclerViews at once.
        rvCustomList.setLayoutManager(horizontalLayoutManagaer);
        LinearLayoutManager horizontalLayoutManagaer2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSubCustomList.setLayoutManager(horizontalLayoutManagaer2);

        /** for controles events */
        ivBack.setOnClickListener(this);

        // Make selected image from gallery or camera movable by touch
        ivSelectedFromGalleryOrCamera = findViewById(R.id.ivSelectedFromGalleryOrCamera);
        ivSelectedFromGalleryOrCamera.setOnTouchListener(new MultiTouchListener());
        fragment_continer = findViewById(R.id.fragment_continer);
        tvOverlay.setOnClickListener(this);
        tvSticker.setOnClickListener(this);
        tvText.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvOpacity.setOnClickListener(this);
        tvAds.setOnClickListener(this);
        mSeekBarForOpacity.setOnSeekBarChangeListener(this);

        // make overlay visible first time
        rvOnItemClick(getString(R.string.url_overlay_default));
        isOverlayClicked = false;
        initForTextFragment();
    }

    /**
     * Publishes this activity and the screen size to WorkSpace, then builds the text layer if none
     * exists. That layer is the GridImagesViewSimple work layer holding a layerStickers
     * RelativeLayout, and it is added to flTextView.
     */
    private void initForTextFragment() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WorkSpace.overlayMainActivity = this;
        WorkSpace.screenHeight = metrics.heightPixels;
        WorkSpace.screenWidth = metrics.widthPixels;

        // Detaches layers left over from an earlier instance, so a view is not added to a second
        // parent.
        if (WorkSpace.workLayer != null) {
            if (WorkSpace.layerStickers != null)
                WorkSpace.workLayer.removeView(WorkSpace.layerStickers);
            rlMainEditView.removeView(WorkSpace.workLayer);
        }
        if (WorkSpace.layerStickers == null) {
            WorkSpace.workLayer = new GridImagesViewSimple(this);
            WorkSpace.layerStickers = new RelativeLayout(this);
            float screenHeight = WorkSpace.screenHeight;
            float screenWidth = WorkSpace.screenWidth;
            // The usable height is 500/800 of the screen and the work area is a square. For
            // example, on 1080×1920, 1920·500/800 = 1200, and min(1200, 1080) = 1080. An xlarge
            // screen scales that to 864.
            screenHeight = screenHeight * 500 / 800;
            double minSize = Math.min(screenHeight, screenWidth);
            if (WorkSpace.isXLargeScreen(this)) {
                minSize *= 0.8;
            }
            WorkSpace.maxWorkWidhtHeight = (int) (minSize);
            WorkSpace.width = WorkSpace.maxWorkWidhtHeight;
            WorkSpace.height = WorkSpace.maxWorkWidhtHeight;

            // layerStickers fills the work layer and the work layer wraps its content. Both are
            // centred in their parent.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            WorkSpace.layerStickers.setLayoutParams(rlp);

            rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            WorkSpace.workLayer.setLayoutParams(rlp);
            WorkSpace.workLayer.addView(WorkSpace.layerStickers);
            flTextView.addView(WorkSpace.workLayer);
            WorkSpace.layerStickers.bringToFront();

            // The text layer stays hidden until Save in text mode makes flTextView visible.
            flTextView.setClickable(false);
            flTextView.setVisibility(View.GONE);
            WorkSpace.layerStickers.bringToFront();
            fragment_continer.setVisibility(View.VISIBLE);
        }
    }

    public void initAds () {
        mInterstitialAd = new InterstitialAd(this);
         Utils.initAds(this, mInterstitialAd); 
    }

	/* Here we are handling actions of UI controls when any user click on
	* the button or control *
	*/
    @Override
    public void onClick (View v) {
        // Dispatches the bottom-menu and header taps. Most branches clear the mode with resetFlag,
        // set tvSave to "Ok" while a panel is open, and track the action with Utils.trackEvent.
        switch (v.getId()) {
            case R.id.ivBack: // setting click event for back button
                showAreYouSureToWantToExitDialog();
                break;
            case R.id.tvAds:
                // Shows the second interstitial only if it finished loading. The listener is
                // attached after show and reloads when the ad is closed or fails.
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                    mInterstitialAd2.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed () {
                            mInterstitialAd2.loadAd(new AdRequest.Builder().build());

                        }
                        @Override
                        public void onAdFailedToLoad(int i) {
                            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                        }
                    });

                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // A new request is issued on every tap, whether or not an ad was shown.
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                break;
            case R.id.tvBG: // setting click event for button BACKGROUND
                resetFlag();
                break;
            // Opacity mode shows the seek bar row. Save then acts as Ok and closes the row.
            case R.id.tvOpacity: // setting click event for button Opacity
                resetFlag();
                tvSave.setText("Ok");
                isOpacityClicked = true;
                llOpacity.setVisibility(View.VISIBLE);
                break;
            case R.id.tvOverlay: // setting click event for button OVERLAY (we have to download overlays from urls)
                // While offline the tap changes nothing apart from tracking the event.
                if(Utils.isOnline(this)){
                    resetFlag();
                    llBottomMenu.setVisibility(View.GONE);
                    tvSave.setText("Ok");
                    onOverlayClicked();
                }
                Utils.trackEvent("OverlayActivity","OVERLAY");
                break;
            case R.id.tvSave: // setting click event for button SAVE
                // Save does real work only when no overlay, sticker or opacity panel is open. In
                // text mode it reveals the text layer and confirms the current TextFragment;
                // otherwise it opens the save/share dialog.
                if (!isOverlayClicked && !isStickerClicked && !isOpacityClicked) {
                    if (isTextClicked) {
                        flTextView.setVisibility(View.VISIBLE);
                        if ((TextFragment) WorkSpace.currentView != null) {
                            ((TextFragment) WorkSpace.currentView).onOkButton(null);
                        }
                    } else {
                        showSaveShareDialog();
                    }
                }
                // Runs on every Save or Ok. It hides sticker controls and empties the
                // unsaved-sticker list, so Back can no longer remove those stickers.
                hideAllStickersBorder();
                resetFlag();
                tvSave.setText("Save");
                break;
            case R.id.tvSticker: // setting click event for button STICKER (we have to download stickers from urls)
                if(Utils.isOnline(this)){
                    resetFlag();
                    llBottomMenu.setVisibility(View.GONE);
                    tvSave.setText("Ok");
                    onStickerClick();
                }
                Utils.trackEvent("OverlayActivity","STICKER");
                break;
            case R.id.tvText: // setting click event for button TEXT
                resetFlag();
                tvSave.setText("Ok");
                resetFlag();
                WorkSpace.currentStickerImageView = null;
                openTextFragment();
                Utils.trackEvent("OverlayActivity","TEXT");
                break;
            case R.id.tv_title:
                tvSave.setText("Ok");
                resetFlag();
                break;
        }
    }

    /**
     * Hides the border and controls of each sticker added since the last Ok, then forgets them,
     * which makes them permanent.
     */
    private void hideAllStickersBorder() {
        for (int i = 0; i < arrayListStickerView.size(); i++) {
            arrayListStickerView.get(i).setControlsVisibility(false);
        }
        arrayListStickerView.clear();
    }

    /**
     * Reuses cached stickers only when a fetch happened and returned items; otherwise it fetches
     * again.
     */
    private void onStickerClick () {
        isStickerClicked = true;
        if (isStickerFetched && mStickerArray.size() > 0) {
            fillStickerData(mStickerArray);
        } else {
            fetchStickers();
        }
    }

    /**
     * Unlike stickers, cached overlays are reused whenever a fetch was started, even if the cached
     * list is empty.
     */
    private void onOverlayClicked () {
        isOverlayClicked = true;
        if (isOverlayFetched) {
            fillBackgroundData(mOverlayArray);
        } else {
            fetchOverlay();
        }
    }


    public void openTextFragment() {
        try {
            isTextClicked = true;
            fragment_continer.setVisibility(View.VISIBLE);
            TextFragment textFragment = new TextFragment();
            // commitAllowingStateLoss avoids an IllegalStateException when this runs after the
            // state is saved. executePendingTransactions then attaches the fragment before the
            // method returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, textFragment).commitAllowingStateLoss();
            // Save and gotoMainPage reach the open text fragment through this shared reference.
            WorkSpace.currentView = textFragment;
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception exc) {
            Utils.printLogException(exc);
        }
    }

    /**
     * A title-less dialog on a transparent background with Save, Share and Effect buttons. Each
     * button first clears the mode and dismisses the dialog.
     */
    private void showSaveShareDialog () {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.abm_blender_save_share_add_picture);

        TextView tvSave = dialog.findViewById(R.id.tvSave);
        TextView tvShare = dialog.findViewById(R.id.tvShare);
        TextView tvEffect = dialog.findViewById(R.id.tvEffect);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                resetFlag();
                dialog.dismiss();
                // StoreImage(false) only saves; the Share button passes true to open a chooser
                // afterwards.
                new StoreImage(false).execute();
                Utils.trackEvent("OverlayActivity","SAVE");
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                resetFlag();
                dialog.dismiss();
                new StoreImage(true).execute();
                Utils.trackEvent("OverlayActivity","Share");
            }
        });

        tvEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                try {
                    resetFlag();
                    dialog.dismiss();
                    // Effect renders the canvas as a JPEG at quality 90 into temp.jpg in the app
                    // cache directory, replacing any earlier file of that name.
                    File mFileTemp = new File(getCacheDir().getAbsolutePath() + File.separator + "temp" + ".jpg");
                    OutputStream os = new FileOutputStream(mFileTemp);
                    Bitmap bm = getBitmapFromView(rlMainEditView);
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    os.flush();
                    os.close();
                    Utils.trackEvent("OverlayActivity","Effect");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 501 with a result URI, forwards the intent to the caller with result code
        // 2989 and closes. A null intent throws inside the try and is only logged.
        if (requestCode == 501) {
            try {
                if (data.getData() != null) {
                    setResult(2989, data);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The download target is the url_overlay resource. This activity is passed as the
     * AvailableBirthdayList, whose onDataAvailable receives the list.
     */
    private void fetchOverlay () {
        if (Utils.isOnline(this)) {
            // Set when the request starts, before any data arrives, so a second tap uses
            // mOverlayArray as it is then.
            isOverlayFetched = true;
            String jsonUrl = getResources().getString(R.string.url_overlay);
            new FetchOnlineData(this, "overlay", jsonUrl, "overlay.json", this);
        }
    }

    private void fetchStickers () {
        if (Utils.isOnline(this)) {
            tvSave.setText("Ok");
            isStickerFetched = true;
            String jsonUrl = getResources().getString(R.string.url_sticker);
            new FetchOnlineData(this, "stickers", jsonUrl, "stickers.json", this);
        }
    }

    /**
     * Returns to the plain menu: hides both lists and the opacity row, shows the bottom menu and
     * clears every mode flag. onDestroy, Back and Save call it too.
     */
    private void resetFlag () {
        rvCustomList.setVisibility(View.GONE);
        rvSubCustomList.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);
        llOpacity.setVisibility(View.GONE);
        isOpacityClicked = false;
        isStickerClicked = false;
        isOverlayClicked = false;
        isTextClicked = false;
        isBackgroundClicked = false;
    }

    /*Here we have to change ImageView from this onclicklistener */
    @Override
    public void rvOnItemClick (String fileName) {
        // Thumbnail URLs are mapped to full overlays by replacing every "small" with "full" and
        // ".jpg" with ".png". For example, "overlays/small/rose1.jpg" becomes
        // "overlays/full/rose1.png".
        if (isOverlayClicked) {
            String filePath = fileName.replace("small", "full");
            filePath = filePath.replace(".jpg", ".png");

            ImageLoader.getInstance().displayImage(filePath, ivOverlay, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted (String imageUri, View view) {
                    // A fresh cancelable dialog is shown for each load and stored in the field, so
                    // the other callbacks dismiss this one.
                    progressDialogForOverlay = ProgressDialog.show(OverlayMainActivity.this, "Please wait...", "Loading overlay...");
                    progressDialogForOverlay.setCancelable(true);
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingFailed (String imageUri, View view, FailReason failReason) {
                    progressDialogForOverlay.dismiss();
                    super.onLoadingFailed(imageUri, view, failReason);
                }

                @Override
                public void onLoadingComplete (String imageUri, View view, Bitmap loadedImage) {
                    progressDialogForOverlay.dismiss();
                    super.onLoadingComplete(imageUri, view, loadedImage);
                }

                @Override
                public void onLoadingCancelled (String imageUri, View view) {
                    progressDialogForOverlay.dismiss();
                    super.onLoadingCancelled(imageUri, view);
                }
            });
        } else if (isStickerClicked) {
            // Sticker thumbnails map to "big" images with the extension kept, for example
            // "stickers/small/s1.png" to "stickers/big/s1.png". The bitmap comes back through
            // onBitmapLoadedSuccess or onBitmapLoadedFailed.
            String filePath = fileName.replace("small", "big");
            new UrlToBitmap().convertToBitmap(this, filePath, progressDialogForUriToBitmap, "Sticker is loading...", this);
        }
    }

    @Override
    public void onDataAvailable (ArrayList<BirthdayImages> imageArray) {
        if (isOverlayClicked) {
            fillBackgroundData(imageArray);
        } else if (isStickerClicked) {
            fillStickerData(imageArray);
        }
    }

    private void fillBackgroundData (ArrayList<BirthdayImages> imageArray) {
        mOverlayArray = imageArray;
        // The adapter receives rvSubCustomList and this activity as its click listener, so
        // thumbnail taps come back to rvOnItemClick.
        ThumbImageViewAdapter adapter = new ThumbImageViewAdapter(getApplicationContext(), mOverlayArray, rvSubCustomList, OverlayMainActivity.this);
        rvCustomList.setAdapter(adapter);

        rvCustomList.setVisibility(View.VISIBLE);
        rvSubCustomList.setVisibility(View.VISIBLE);
    }

    private void fillStickerData (ArrayList<BirthdayImages> imageArray) {
        mStickerArray = imageArray;

        if (mStickerArray.size() > 0) {

            ThumbImageViewAdapter adapter = new ThumbImageViewAdapter(getApplicationContext(), mStickerArray, rvSubCustomList, OverlayMainActivity.this);
            rvCustomList.setAdapter(adapter);

            rvCustomList.setVisibility(View.VISIBLE);
            rvSubCustomList.setVisibility(View.VISIBLE);
        } else {
            // An empty result clears the fetched flag, so the next sticker tap downloads again
            // instead of showing nothing.
            isStickerFetched = false;
        }
    }

    @Override
    public void onBitmapLoadedSuccess (Bitmap bitmap) {
        // The sticker goes into rlMainEditView, the view that saving renders, so it appears in the
        // output. It is also tracked so Back can remove it until Ok is pressed.
        StickerImageView imageView = new StickerImageView(this);
        imageView.setImageBitmap(bitmap);
        rlMainEditView.addView(imageView);
        arrayListStickerView.add(imageView);
    }

    @Override
    public void onBitmapLoadedFailed () {

    }

    /**
     * Draws the view's background and then the view with all its children into a new ARGB_8888
     * bitmap of the same size.
     */
    public Bitmap getBitmapFromView (View view) {
        // createBitmap throws IllegalArgumentException for a zero width or height, so the view
        // must already be laid out.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else
            canvas.drawColor(Color.TRANSPARENT);

        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public void onBackPressed () {
        // With the overlay or opacity panel open, Back only closes it. In sticker mode it removes
        // unsaved stickers, in text mode it closes the text fragment, and otherwise it asks before
        // exiting.
        if (!isOverlayClicked && !isOpacityClicked ){
            if (isStickerClicked) {
                removeAllUnsavedStickers();
            } else if (isTextClicked) {
                gotoMainPage();
            } else {
                showAreYouSureToWantToExitDialog();
            }
        }
            // Whatever branch ran, the menu returns to its plain state with "Save" as the button
            // label.
            tvSave.setText("Save");
            resetFlag();
        }


    /**
     * Closes the text editor: clears sticker selection, removes and forgets the current fragment,
     * pops the back stack, runs the transactions at once, and hides the fragment container.
     */
    public void gotoMainPage() {
        try {
           WorkSpace.resetAllStickerActive();
           if (WorkSpace.currentView != null) {
                getSupportFragmentManager().beginTransaction().remove(WorkSpace.currentView).commitAllowingStateLoss();
            }
            WorkSpace.currentView = null;
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().executePendingTransactions();
            fragment_continer.removeAllViews();
            fragment_continer.setVisibility(View.GONE);
            invalidateOptionsMenu();
        } catch (Exception exc) {
            Utils.printLogException(exc);
        }
    }

    /**
     * finish runs only after the user confirms with Yes; setCancelable(false) stops the dialog
     * from being closed any other way.
     */
    private void showAreYouSureToWantToExitDialog () {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick (final DialogInterface dialog,
                                         final int id) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick (final DialogInterface dialog,
                                         final int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Undoes stickers added since the last Ok or Save by removing them from the canvas.
     */
    private void removeAllUnsavedStickers () {
        for (int i = 0; i < arrayListStickerView.size(); i++) {
            rlMainEditView.removeView(arrayListStickerView.get(i));
        }
        arrayListStickerView.clear();
    }

    @Override
    public void onRequestPopupMenu (int position, Point pos) {
    }

    @Override
    public void onRequestImage (int type) {
    }

    @Override
    public void onSelectedSticker (com.Telmera.BeautifulRosesPhotoFrames.classes.StickerImageView selectedStickerView) {

    }

    @Override
    public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarForOpacity:
                // The overlay alpha follows the seek bar, for example 128 draws it at about half
                // opacity.
                ivOverlay.setImageAlpha(progress);
                break;

        }
    }



    @Override
    public void onStartTrackingTouch (SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch (SeekBar seekBar) {
    }

    /**
     * The save runs in three steps. onPreExecute shows a non-cancelable dialog, doInBackground
     * only pauses 200 ms, and onPostExecute saves on the main thread and then shares or shows a
     * toast.
     */
    class StoreImage extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        boolean isShare = false;
        String fileSavedPath;

        StoreImage (boolean isShareimage) {
            isShare = isShareimage;
        }

        @Override
        protected void onPostExecute (Void result) {
            // dismiss the dialog, then save and optionally share the image
            pDialog.dismiss();
            // The save runs after the progress dialog is dismissed. It sets fileSavedPath to the
            // written file, or to null on failure.
            saveImageFromView();
            if (fileSavedPath == null) {
                // saving failed; the error has already been shown
            } else if (isShare) {
                Intent it2 = new Intent(Intent.ACTION_SEND);
                // getUriForFile throws IllegalArgumentException unless a FileProvider with this
                // authority covers the file's directory.
                Uri fileUri = FileProvider.getUriForFile(OverlayMainActivity.this,
                        "com.squareup.picasso.easyphotopicker.fileprovider", new File(fileSavedPath));
                // Lets the app chosen from the chooser read the content URI.
                it2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                it2.setType("*/*");
                it2.putExtra(Intent.EXTRA_STREAM, fileUri);
                it2.putExtra(Intent.EXTRA_TEXT, "https://link.example/app");
                OverlayMainActivity.this.startActivity(Intent.createChooser(it2, "Share Collage"));
            } else {
                Toast.makeText(OverlayMainActivity.this, "Overlay Image is saved at " + fileSavedPath, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute () {
            // Showing progress dialog while the image is saved
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // On Honeycomb and later the dialog takes the Holo dialog theme.
                pDialog = new ProgressDialog(new ContextThemeWrapper(OverlayMainActivity.this, android.R.style.Theme_Holo_Dialog));
            } else {
                pDialog = new ProgressDialog(OverlayMainActivity.this);
            }
            pDialog.setTitle("Saving Image");
            pDialog.setMessage("Please wait, while image is saving");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground (Void... arg0) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SimpleDateFormat")
        private void saveImageFromView () {

            String root = Environment.getExternalStorageDirectory().toString();
            // The output folder is named after the app_name string at the external storage root;
            // mkdirs does nothing if it already exists.
            File myDir = new File(root + File.separator + OverlayMainActivity.this.getResources().getString(R.string.app_name));
            myDir.mkdirs();
            // Names carry a timestamp to the second, so two saves within the same second target
            // the same file. The existing file is deleted first.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
            String fname = "Overlay_" + sdf.format(new Date()) + ".png";
            File file = new File(myDir, fname);

            fileSavedPath = file.getAbsolutePath();
            if (file.exists())
                file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                Bitmap bm = getBitmapFromView(rlMainEditView);
                // PNG is lossless, so the quality argument of 90 has no effect.
                bm.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();

                // Registers the file with the media scanner so gallery apps list it.
                MediaScannerConnection.scanFile(OverlayMainActivity.this, new String[]{fileSavedPath}, new String[]{"image/png"}, null);
            } catch (Exception e) {
                e.printStackTrace();
                // A null path makes onPostExecute skip both the share and the "saved" toast. On
                // the main thread runOnUiThread runs the error toast at once.
                fileSavedPath = null;
                OverlayMainActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run () {
                        Toast.makeText(OverlayMainActivity.this, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy () {
        // Tears down in order: clears the mode, shows the first interstitial and dismisses a
        // pending sticker dialog. It then detaches the text layers and nulls the WorkSpace
        // statics, so the next initForTextFragment builds fresh layers, and finally destroys the
        // banner.
        resetFlag();
        Utils.displayFullScreenAds(mInterstitialAd);
        if (progressDialogForUriToBitmap != null && progressDialogForUriToBitmap.isShowing()) {
            progressDialogForUriToBitmap.dismiss();
        }

        if (WorkSpace.workLayer != null) {
            if (WorkSpace.layerStickers != null) {
                WorkSpace.workLayer.removeView(WorkSpace.layerStickers);
            }
            rlMainEditView.removeView(WorkSpace.workLayer);
        }
        WorkSpace.currentStickerImageView = null;
        WorkSpace.currentView = null;
        WorkSpace.overlayMainActivity = null;
        WorkSpace.screenHeight = 0;
        WorkSpace.screenWidth = 0;
        WorkSpace.workLayer = null;
        WorkSpace.layerStickers = null;
        adView.destroy();

        super.onDestroy();
    }
}
