/*
 * Home menu for the photo-editing features. Each feature tile either opens its editor straight
 * away (collage, selfie camera) or clears the static mode flags, sets one of them and reveals the
 * camera and gallery buttons. The button the user taps records a selectType code, then opens
 * EasyImage's camera or gallery or a feature-specific camera activity. Picker results come back
 * through onActivityResult into defaultCallBack, which uses selectType to send the first picked
 * file to the matching editor. Blender and overlay first pass through a crop screen, and on return
 * the static isBlender/isOverlay flags pick the target. onCreate also sets up the banner and
 * interstitial ads, the policy dialog and store links, and routes file paths passed in as intent
 * extras.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Telmera.BeautifulRosesPhotoFrames.blendereffect.BlenderMainActivity;
import com.Telmera.BeautifulRosesPhotoFrames.blendereffect.OverlayMainActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.PIPActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.effect.views.CenterDrawableButton;
import com.Telmera.BeautifulRosesPhotoFrames.effect.views.RevealLayout;
import com.Telmera.BeautifulRosesPhotoFrames.grid.CollegeApplication;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraSelfieActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.HomeBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorCameraActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorEditorActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBlenderActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraShapeActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.Photo2ContainerActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoCollageBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.pl.aprilapps.easyphotopicker.DefaultCallback;
import com.Telmera.BeautifulRosesPhotoFrames.pl.aprilapps.easyphotopicker.EasyImage;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.easyandroidanimations.library.PuffInAnimation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * initial when user open the application.
 * User will see menus which user can choose what he wants to do.
 */

public class ChooserActivity extends HomeBaseActivity implements View.OnClickListener {
    private static final int PLUS_ONE_REQUEST_CODE = 8;
    /**
     * True while the reveal layout shows the camera/gallery choice;
     * showGalleryORCameraAnimatedOption sets it and onCameraClick/onGalleryClick clear it.
     */
    boolean inRevelLayout = false;
    public static final int REQUEST_FOR_AVIARY = 501;
    public static final int REQUEST_FOR_CARTOON = 502;
    /**
     * Written by onCameraClick/onGalleryClick just before the picker opens and read by
     * defaultCallBack after it returns. Because it is static, every instance of this activity
     * shares the value.
     */
    public static int selectType;
    /**
     * Each CAMERA_/GALLERY_ code pairs an image source with a feature. The values are distinct
     * ints that are only compared against selectType, so any new code must stay distinct from the
     * rest.
     */
    private static int CAMERA_WITH_PIP = 0;
    private static int CAMERA_WITH_AVIARY = 3;
    private static int CAMERA_WITH_MIXER = 7;
    private static int CAMERA_WITH_BLENDER_OR_OVERLAY = 11;
    private static int GALLERY_WITH_PIP = 1;
    private static int GALLERY_WITH_AVIARY = 4;
    private static int GALLERY_WITH_MIRROR = 6;
    private static int GALLERY_WITH_MIXER = 8;
    private static int GALLERY_WITH_SHAPE = 10;
    private static int GALLERY_WITH_BLENDER_OR_OVERLAY = 12;
    private static int CAMERA_WITH_CARTOON = 13;
    private static int GALLERY_WITH_CARTOON = 14;
    /**
     * Cleared once a save completes in doYouWantToShare.
     */
    String mOutputFilePath;
    public static final int REQUEST_CODE_FOR_BLENDER = 2809;
    public static final int REQUEST_CODE_FOR_OVERLAY = 2989;
    private static boolean isNotification = false;
    /**
     * Mode flags that decide which branch the camera/gallery handlers take. Each opener that sets
     * one calls reset() first, so at most one is true at a time. They stay set across the picker
     * and crop round trips.
     */
    private static boolean isPIP = false;
    private static boolean isMirror = false;
    private static boolean isShape = false;
    private static boolean isMixer = false;
    private static boolean isBlender = false;
    private static boolean isOverlay = false;
    private static boolean isCartoon = false;
    LinearLayout rate_btn, txt_policy, btn_more;
    RevealLayout mRevealLayout;
    private static boolean revelAnimationClick = false;
    private CenterDrawableButton cameraCDButton, galleryCDButton;
    LinearLayout tvSelfieCamera, tvPIP, tvCollage, tvMirror, tvShape, tvBlender, tvBlenderWithBG, tvOverlay, tvArtfilter;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Both fields end up pointing to the same interstitial object (see onCreate).
     */
    InterstitialAd mInterstitialAd, mInterstitialAd2;
    long startAdTime;
    private WebView webView;
    private Dialog webViewDialog;
    private Button btClose;
    ImageView ivOverlay;
    boolean isGallery, isCamera;
    TextView txSelfieCamera;
    TextView txPIP;
    TextView txCollage;
    TextView txMirror;
    TextView txShape;
    TextView txBlender;
    TextView txBlenderWithBG;
    TextView txOverlay;
    TextView txArtfilter;
    TextView txPolicy;
    TextView txMore;
    TextView txRate;
    /**
     * Receives EasyImage picker results. Only the first file in the list is used, and a null or
     * empty list does nothing.
     */
    DefaultCallback defaultCallBack = new DefaultCallback() {
        @Override
        public void onImagesPicked(List<File> files, EasyImage.ImageSource imageSource, int i) {
            if (files != null && files.size() > 0) {
                File file = files.get(0);
                // PIP hands the file path straight to PIPActivity without any pre-processing.
                if (selectType == CAMERA_WITH_PIP || selectType == GALLERY_WITH_PIP) {
                    openPIP(file);
                    Utils.displayFullScreenAds(mInterstitialAd);
                }
                else if (selectType == CAMERA_WITH_CARTOON || selectType == GALLERY_WITH_CARTOON)
                {
                    // The cartoon path bakes the EXIF rotation into the pixels, so the editor gets
                    // an upright image. The file is rewritten in place as JPEG quality 90, but
                    // only when a rotation is needed.
                    Bitmap myBitmap = null;
                    try {
                        myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                        Matrix matrix = new Matrix();
                        int ro = 0;
                        // Normal, undefined and mirrored orientations leave ro at 0, so the file
                        // is left untouched. Example: ROTATE_90 on a 4000x3000 photo gives ro = 90
                        // and a 3000x4000 rewritten file.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                ro = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                ro = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                ro = 270;
                                break;
                        }
                        if (ro != 0) {
                            matrix.postRotate(ro);
                            // The filter flag smooths the resampled pixels; width and height come
                            // from the source, so the rotate swaps them.
                            myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
                            // Overwrites the picked file itself, so later readers see the rotated
                            // JPEG.
                            FileOutputStream out = new FileOutputStream(file);
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.close();
                            myBitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    goEditorActivity(file, ArtifactActivity.class);
                    Utils.displayFullScreenAds(mInterstitialAd);
                } else if (selectType == GALLERY_WITH_MIRROR) {
                    goEditorActivity(file, MirrorEditorActivity.class);
                    Utils.displayFullScreenAds(mInterstitialAd);
                } else if (selectType == GALLERY_WITH_MIXER) {
                    // The mixer branch starts its container activity without passing the picked
                    // file.
                    startActivity(new Intent(ChooserActivity.this, Photo2ContainerActivity.class));
                    Utils.displayFullScreenAds(mInterstitialAd);
                } else if (selectType == GALLERY_WITH_SHAPE) {
                    // The shape-from-gallery case only sets the editor type here and starts
                    // nothing from this callback.
                    curEditorType = 102;
                } else if (selectType == CAMERA_WITH_BLENDER_OR_OVERLAY || selectType == GALLERY_WITH_BLENDER_OR_OVERLAY) {
                    CropImage.activity(Uri.parse("file://"+file.getAbsolutePath())).setGuidelines(CropImageView.Guidelines.ON).start(ChooserActivity.this);
                }
            }
        }

        @Override
        public void onImagePickerError(Exception e, EasyImage.ImageSource imageSource, int i) {

        }

        @Override
        public void onCanceled(EasyImage.ImageSource source, int type) {
            // A cancelled camera capture can leave an empty or partial file behind, so it is
            // deleted. Gallery cancels need no cleanup.
            if (source == EasyImage.ImageSource.CAMERA) {
                File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ChooserActivity.this);
                if (photoFile != null) photoFile.delete();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abm_activity_chooser_menu);

        Intent intent = getIntent();

        // Ads are initialised before any ad is loaded. The interstitial is requested here so it is
        // ready by the time a feature calls displayFullScreenAds.
        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.ads_interstitial2));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        // Aliasing makes every displayFullScreenAds(mInterstitialAd) call use the interstitial
        // loaded just above.
        mInterstitialAd = mInterstitialAd2;
        // The banner view is attached to its container before loadBanner gives it a size and
        // starts the load.
        adContainerView = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ads_banner));
        adContainerView.addView(adView);
        loadBanner();

        // Any exception inside this block skips the rest of the view wiring and intent routing and
        // is only printed. The font setup after the block still runs.
        try {

            mRevealLayout = (RevealLayout) findViewById(R.id.revelLayout);
            cameraCDButton = (CenterDrawableButton) findViewById(R.id.cameraCDButton);
            galleryCDButton = (CenterDrawableButton) findViewById(R.id.galleryCDButton);

            tvSelfieCamera = findViewById(R.id.m_Selfie);
            tvPIP = findViewById(R.id.m_Pip);
            tvCollage = findViewById(R.id.m_Collage);
            tvMirror = findViewById(R.id.m_Mirror);
            tvBlender = findViewById(R.id.m_Blender);
            tvShape = findViewById(R.id.m_Shape);
            tvBlenderWithBG = findViewById(R.id.m_BlenderBg);
            tvOverlay = findViewById(R.id.m_Overlay);
            tvArtfilter = findViewById(R.id.m_Artfilter);

            cameraCDButton = (CenterDrawableButton) findViewById(R.id.cameraCDButton);
            galleryCDButton = (CenterDrawableButton) findViewById(R.id.galleryCDButton);

            // Both source buttons share this activity's onClick, which dispatches by view id.
            cameraCDButton.setOnClickListener(this);
            galleryCDButton.setOnClickListener(this);

            // Each feature tile calls its opener; the openers set the mode and reveal the source
            // buttons, or launch an editor directly.
            tvPIP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPIP();
                }
            });

            tvCollage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCollage();
                }
            });

            tvMirror.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMirror();
                }
            });

            tvBlender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBlender();
                }
            });

            tvShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openShape();
                }
            });

            tvSelfieCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSelfieCamera();
                }
            });
            tvBlenderWithBG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBlenderBG();
                }
            });

            tvOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOverlay();
                }
            });

            tvArtfilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCartoon();
                }
            });

            txt_policy = (LinearLayout) findViewById(R.id.m_policy);
            txt_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap. It shows the bundled asset page with
                    // JavaScript enabled and the WebView cache cleared before loading.
                    webViewDialog = new Dialog(ChooserActivity.this);
                    webViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    webViewDialog.setContentView(R.layout.policy_dialog);
                    webViewDialog.setCancelable(true);

                    btClose = webViewDialog.findViewById(R.id.bt_close);
                    btClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webViewDialog.dismiss();
                        }
                    });

                    webView = webViewDialog.findViewById(R.id.wb_webview);
                    webView.setScrollbarFadingEnabled(false);
                    webView.setHorizontalScrollBarEnabled(false);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setUserAgentString("AndroidWebView");
                    webView.clearCache(true);
                    webView.loadUrl("file:///android_asset/index.html");
                    webViewDialog.show();
                }
            });

            rate_btn = (LinearLayout) findViewById(R.id.m_rateapp);
            rate_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store app's market scheme is tried first. If no app handles it,
                    // ActivityNotFoundException triggers the web store page as a fallback.
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            btn_more = (LinearLayout) findViewById(R.id.m_moreapp);
            btn_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same store-then-web fallback, searching by the publisher name held in a
                        // string resource.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.see_more_app))));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.see_more_app))));
                    }
                }
            });

            try {
                // Country tracking is best effort: any failure, such as a missing telephony
                // service, is logged and setup continues.
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String countryCode = tm.getNetworkCountryIso();
                Utils.trackEvent("Country", countryCode);
            } catch (Exception e) {
                Utils.printLogException(e);
            }
            Uri selectedImageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (intent != null) {

                // Content from that specific photos provider authority is copied into a local
                // cache file through convertInputStreamToUri.
                Uri uri = intent.getData();
                if (uri != null && uri.toString() != null && uri.toString().startsWith("content://com.google.android.apps.photos.content")) {
                    convertInputStreamToUri(intent);
                }
                // Intent extras, keyed by names on the application class, select a feature. The
                // first non-null key in this order wins: MIRROR, COLLAGE, SHAPE, BLENDER, PIP,
                // BLENDER_BG, OVERLAY. A COLLAGE, SHAPE or BLENDER match ends the chain without
                // starting anything.
                if (getIntent().getStringExtra(((CollegeApplication) getApplication()).MIRROR) != null) {
                    Utils.trackEvent("INTENT", "MIRROR");
                    String mirrorPath = getIntent().getStringExtra(((CollegeApplication) getApplication()).MIRROR).toString();
                    goEditorActivity(new File(mirrorPath), MirrorEditorActivity.class);
                }else if (getIntent().getStringExtra(((CollegeApplication) getApplication()).COLLAGE) != null)
                {
                    
                }else if (getIntent().getStringExtra(((CollegeApplication) getApplication()).SHAPE) != null)
                {
                    
                }else if (getIntent().getStringExtra(((CollegeApplication) getApplication()).BLENDER) != null)
                {
                    
                }else if (getIntent().getStringExtra(((CollegeApplication) getApplication()).PIP) != null)
                {
                    String pipPath = getIntent().getStringExtra(((CollegeApplication) getApplication()).PIP);
                    openPIP(pipPath);
                }
                else if (getIntent().getStringExtra(((CollegeApplication) getApplication()).BLENDER_BG) != null)
                {
                    // An incoming BLENDER_BG path goes straight to the blender editor, skipping
                    // the crop step used for picked images.
                    String blenderBGPath = getIntent().getStringExtra(((CollegeApplication) getApplication()).BLENDER_BG);
                    openBlender(new File(blenderBGPath));
                }else if (getIntent().getStringExtra(((CollegeApplication) getApplication()).OVERLAY) != null)
                {
                    String overlayPath = getIntent().getStringExtra(((CollegeApplication) getApplication()).OVERLAY);
                    openOverlay(new File(overlayPath));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title uses its own asset font. This runs outside the try above, so it is applied
        // even if the wiring failed.
        TextView textTitle = (TextView) findViewById(R.id.textTitle);
        Typeface myTypeface2 = Typeface.createFromAsset(this.getAssets(), "fonts/Sofia-Regular.ttf");
        textTitle.setTypeface(myTypeface2);

        txSelfieCamera = findViewById(R.id.tx_1);
        txPIP = findViewById(R.id.tx_2);
        txCollage = findViewById(R.id.tx_3);
        txMirror = findViewById(R.id.tx_4);
        txBlender = findViewById(R.id.tx_5);
        txShape = findViewById(R.id.tx_6);
        txBlenderWithBG = findViewById(R.id.tx_7);
        txOverlay = findViewById(R.id.tx_8);
        txArtfilter = findViewById(R.id.tx_12);
        txPolicy = findViewById(R.id.tx_9);
        txMore = findViewById(R.id.tx_10);
        txRate = findViewById(R.id.tx_11);

        // One typeface instance is loaded once and shared by all twelve menu labels.
        Typeface myTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/constan.ttf");
        txSelfieCamera.setTypeface(myTypeface);
        txPIP.setTypeface(myTypeface);
        txCollage.setTypeface(myTypeface);
        txMirror.setTypeface(myTypeface);
        txBlender.setTypeface(myTypeface);
        txShape.setTypeface(myTypeface);
        txBlenderWithBG.setTypeface(myTypeface);
        txOverlay.setTypeface(myTypeface);
        txArtfilter.setTypeface(myTypeface);
        txPolicy.setTypeface(myTypeface);
        txMore.setTypeface(myTypeface);
        txRate.setTypeface(myTypeface);
    }


    /**
     * Builds a request that registers one hashed test device, applies the adaptive size from
     * getAdSize and starts the background load. It needs adView to exist already, which onCreate
     * guarantees.
     */
    private void loadBanner() {
        // Create an ad request. Check your logcat output for the hashed device ID
        // to get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this device."
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * Example: 1080 px at density 2.75 gives 392.7, cast to 392 dp, which is then passed to the
     * orientation-anchored adaptive size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Copies the intent's content into cacheDir/temp.jpg, overwriting the previous copy each time.
     * It returns a Uri made from the bare absolute path, with no scheme. A missing source or a
     * failed copy returns null. An IOException from the stream open or the input close propagates
     * to the caller.
     */
    private Uri convertInputStreamToUri(Intent intent) throws IOException {
        File f = null;
        InputStream in;
        try {
            in = getContentResolver().openInputStream(intent.getData());
            if (in != null) {
                try {
                    // Copy the shared content into a cache file
                    f = new File(getCacheDir(), "temp.jpg");

                    OutputStream out = new FileOutputStream(f);
                    try {
                        try {
                            // Copies in 4096-byte chunks until read returns -1. Example: a
                            // 10000-byte stream is read as 4096, 4096 and 1808 bytes.
                            byte buf[] = new byte[4096];
                            int len;
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }
                            out.flush();
                        } finally {
                            // The inner finally closes the output even if a write throws, before
                            // the outer catch marks the copy as failed.
                            out.close();
                        }
                    } catch (Exception e) {
                        Utils.printLogException(e);
                        // A failed copy returns null, though the partly written cache file is left
                        // in place.
                        f = null;
                    }
                } finally {
                    // The input stream is closed whether or not the copy succeeded.
                    in.close();
                }
            }
        }catch (FileNotFoundException e) {
            Utils.printLogException(e);
            return null;
        }
        if (f!=null)
            return Uri.parse(f.getAbsolutePath());
        else
            return null;
    }


    /**
     * Returns true only when the resource locale's country or the network country ISO is "in",
     * tracking which check matched. Otherwise, if online, it fires the async IP lookup, whose
     * answer only tracks an event, and returns false. Any exception also yields false.
     */
    private boolean isItIndia() {
        try {
            Locale locale = getResources().getConfiguration().locale;
            String countryCode = locale.getCountry();
            if (countryCode != null && !countryCode.equals("") && countryCode.equalsIgnoreCase("in")) {
                Utils.trackEvent("India", "Locale");
                return true;
            }
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getNetworkCountryIso().equalsIgnoreCase("in")) {
                Utils.trackEvent("India", "TelephonyManager");
                return true;
            }
            if (Utils.isOnline(this)) {
                getCountryCodeOnline();
            }
        } catch (Exception e) {
            Utils.printLogException(e);
        }
        return false;
    }

    private void getCountryCodeOnline() {
        // Creates a fresh request queue on every call. The GET asks an IP lookup service for JSON
        // containing a countryCode field.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest postRequest = new StringRequest(
                Request.Method.GET,
                "http://ip-api.com/json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String countryCode = jsonObject.optString("countryCode");
                            // optString returns an empty string for a missing key, so this check
                            // covers both an absent and a blank code.
                            if (countryCode == null || countryCode.equals("")) {
                                return;
                            }
                            // A match only records an analytics event; nothing is stored or
                            // returned.
                            if (countryCode.toString().equalsIgnoreCase("in")) {
                                Utils.trackEvent("India", "IpApi");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        // 5000 ms timeout with zero retries, so at most one attempt is made.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }


    @Override
    public void onResume() {
        // Runs the first-launch check on every resume; only the very first call ever does any
        // work.
        super.onResume();
        isItFirstTimeOpen();
    }

    /**
     * Reads the DATA column of the first row returned for the Uri. The cursor is closed in finally
     * whether the read succeeds or throws.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Marks camera as the source, advances the reveal layout away from the choice, then branches
     * on the mode flag. PIP, cartoon and blender/overlay use EasyImage with a selectType code, so
     * defaultCallBack can route the photo. Mirror and mixer open their own camera activities for
     * result code 101, and shape starts its camera directly. With no flag set, only the layout
     * advances.
     */
    private void onCameraClick() {
        isGallery = false;
        isCamera = true;

        inRevelLayout = false;
        // The same next() call that revealed the buttons is called again here once a source is
        // picked.
        mRevealLayout.next();
        if (isPIP) {
            Utils.trackEvent("ChooserActivity", "PIP_CAMERA_OPEN");
            selectType = CAMERA_WITH_PIP;
            EasyImage.openCamera(this, 0);
        } else if (isMirror) {
            Utils.trackEvent("ChooserActivity", "MIRROR_CAMERA_OPEN");
            startActivityForResult(new Intent(this, MirrorCameraActivity.class), 101);
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isShape) {
            Utils.trackEvent("ChooserActivity", "SHAPE_CAMERA_OPEN");
            Intent intent = new Intent(this, CameraShapeActivity.class);
            startActivity(intent);
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isMixer) {
            Utils.trackEvent("ChooserActivity", "BLENDER_CAMERA_OPEN");
            Intent intent = new Intent(this, CameraBlenderActivity.class);
            startActivityForResult(intent, 101);
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isCartoon) {
            Utils.trackEvent("ChooserActivity", "Cartoon_CAMERA_OPEN");
            selectType = CAMERA_WITH_CARTOON;
            EasyImage.openCamera(this, 0);
        } else if (isBlender || isOverlay) {
            Utils.trackEvent("ChooserActivity", "BLENDER_CAMERA_OPEN");
            selectType = CAMERA_WITH_BLENDER_OR_OVERLAY;
            EasyImage.openCamera(this, 0);
        }
    }

    /**
     * Gallery counterpart of onCameraClick. PIP, mirror, cartoon and blender/overlay go through
     * openGallery and defaultCallBack. Shape uses the base class's photo picker with editor type
     * 102, and mixer goes to goBlenderEditor. Each picker-based branch sets selectType first, so
     * the callback can match it.
     */
    private void onGalleryClick() {
        isGallery = true;
        isCamera = false;

        inRevelLayout = false;
        mRevealLayout.next();
        if (isPIP) {
            Utils.trackEvent("ChooserActivity", "PIP_GALLERY_OPEN");
            selectType = GALLERY_WITH_PIP;
            openGallery();
        } else if (isMirror) {
            Utils.trackEvent("ChooserActivity", "MIRROR_GALLERY_OPEN");
            selectType = GALLERY_WITH_MIRROR;
            openGallery();
        } else if (isShape) {
            Utils.trackEvent("ChooserActivity", "SHAPE_GALLERY_OPEN");
            selectType = GALLERY_WITH_SHAPE;
            curEditorType = 102;

            goPickPhoto();
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isMixer) {
            Utils.trackEvent("ChooserActivity", "BLENDER_GALLERY_OPEN");
            selectType = GALLERY_WITH_MIXER;
            goBlenderEditor();
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isCartoon) {
            Utils.trackEvent("ChooserActivity", "AVIARY_GALLERY_OPEN");
            selectType = GALLERY_WITH_CARTOON;
            openGallery();
        } else if (isBlender || isOverlay) {
            Utils.trackEvent("ChooserActivity", "BLENDER_GALLERY_OPEN");
            selectType = GALLERY_WITH_BLENDER_OR_OVERLAY;
            openGallery();
        }
    }

    private void openGallery() {
        Intent galleryIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Both an activity that can handle ACTION_PICK and EasyImage's own gallery check must
        // pass. Otherwise only a toast is shown and no picker opens.
        if (galleryIntent.resolveActivity(getPackageManager()) == null || !EasyImage.canDeviceHandleGallery(ChooserActivity.this)) {
            Toast.makeText(this, "Please doownload Gallery app from playstore", Toast.LENGTH_LONG).show();
        } else {
            EasyImage.openGallery(ChooserActivity.this, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cameraCDButton) {
            onCameraClick();
            revelAnimationClick = true;
        } else if (i == R.id.galleryCDButton) {
            onGalleryClick();
            revelAnimationClick = true;
        }
    }


    /**
     * when user click Overlay
     */
    private void openOverlay() {
        // Each feature opener clears its "choose_new_*" preference once the feature is used. The
        // flag is only set true elsewhere, e.g. for overlay on first launch.
        if (Utils.getValue(this, "choose_new_overlay", false)) {
            Utils.saveValue(this, "choose_new_overlay", false);
        }
        // reset() must come before the flag is set, because the camera/gallery handlers assume at
        // most one mode is active.
        reset();
        isOverlay = true;
        revelAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * when user click Blender with background
     */
    private void openBlenderBG() {
        if (Utils.getValue(this, "choose_new_blender_bg", false)) {
            Utils.saveValue(this, "choose_new_blender_bg", false);
        }
        reset();
        isBlender = true;
        revelAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * when user click shape
     */
    private void openShape() {
        if (Utils.getValue(this, "choose_new_shape", false)) {
            Utils.saveValue(this, "choose_new_shape", false);
        }
        reset();
        isShape = true;
        revelAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * when user click Blender
     */
    private void openBlender() {
        if (Utils.getValue(this, "choose_new_blender", false)) {
            Utils.saveValue(this, "choose_new_blender", false);
        }
        reset();
        isMixer = true;
        revelAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * when user click Mirror
     */
    private void openMirror() {
        if (Utils.getValue(this, "choose_new_mirror", false)) {
            Utils.saveValue(this, "choose_new_mirror", false);
        }
        reset();
        isMirror = true;
        revelAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * when user click Collage
     */
    private void openCollage() {
        // Collage skips the source choice and starts its activity directly, then shows the
        // interstitial.
        if (Utils.getValue(this, "choose_new_collage", false)) {
            Utils.saveValue(this, "choose_new_collage", false);
        }

        startActivity(new Intent(this,MainActivity.class));
        Utils.displayFullScreenAds(mInterstitialAd);

        revelAnimationClick = false;
        Utils.trackEvent("ChooserActivity", "PHOTO_COLLAGE_OPEN");
    }


    /**
     * when user click Aviary
     */
    private void openAviary() {
        // Clears the mode flags and sets none of them before revealing the source buttons.
        reset();
        if (Utils.getValue(this, "choose_new_beauty", false)) {
            Utils.saveValue(this, "choose_new_beauty", false);
        }
        revelAnimationClick = true;
        showGalleryORCameraAnimatedOption();


    }

    /**
     * when user click Cartoon
     */
    private void openCartoon() {
        // Cartoon mode leads to the EXIF-rotation step in defaultCallBack before the art filter
        // editor opens.
        reset();
        if (Utils.getValue(this, "choose_new_cartoon", false)) {
            Utils.saveValue(this, "choose_new_cartoon", false);
        }
        isCartoon = true;
        revelAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * when user click Picture In Picture
     */
    private void openPIP() {
        reset();
        if (Utils.getValue(this, "choose_new_pip", false)) {
            Utils.saveValue(this, "choose_new_pip", false);
        }
        isPIP = true;
        revelAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * when user click Selfie Camera
     */
    private void openSelfieCamera() {
        // The selfie camera opens directly; reset() still clears any mode left over from an
        // earlier choice.
        reset();
        if (Utils.getValue(this, "choose_new_selfie", false)) {
            Utils.saveValue(this, "choose_new_selfie", false);
        }
        startActivity(new Intent(this, CameraSelfieActivity.class));
        Utils.trackEvent("ChooserActivity", "SELFIE_CAMERA_OPEN");
    }

    /**
     * Opens the URL with whichever app handles ACTION_VIEW. If none does, startActivity throws
     * ActivityNotFoundException.
     */
    private void navigateToUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    private void showFeedbackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Feedback");
        builder.setMessage("If you find any problem in our app, please mail us, we will surely resolve your problem!");
        // The Mail button builds a SENDTO mailto intent whose subject carries the device details
        // and shows the system chooser. Any exception, such as no mail app, is swallowed.
        builder.setPositiveButton("Mail", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String[] TO = {"feedback@mail.example"};
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto: " + TO[0]));
                    String details = generateDeviceDetails();
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + details);
                    startActivity(Intent.createChooser(intent, "Send feedback"));
                } catch (Exception e) {

                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Produces "OS : <release>(<sdk int>)", then the device and model names on new lines. An empty
     * string is returned on any exception.
     */
    private String generateDeviceDetails() {
        try {
            String deviceDetails = "OS : " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")";
            deviceDetails += ("\n Device: " + Build.DEVICE);
            deviceDetails += ("\n Model: " + Build.MODEL);
            return deviceDetails;
        } catch (Exception e) {
            Utils.printLogException(e);
            return "";
        }
    }


    /**
     * Clears all seven mode flags; every opener except collage calls this first.
     */
    void reset() {
        isPIP = false;
        isMirror = false;
        isShape = false;
        isMixer = false;
        isOverlay = false;
        isBlender = false;
        isCartoon = false;
    }

    /**
     * Advances the reveal layout to show the source buttons and hides both at alpha 0. A
     * background thread waits 500 ms, then posts the puff-in animations back to the UI thread,
     * because views may only be animated there.
     */
    void showGalleryORCameraAnimatedOption() {
        inRevelLayout = true;
        mRevealLayout.next();
        cameraCDButton.setAlpha(0);
        galleryCDButton.setAlpha(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        PuffInAnimation puffInAnimation = new PuffInAnimation(cameraCDButton);
                        puffInAnimation.animate();
                        puffInAnimation = new PuffInAnimation(galleryCDButton);
                        puffInAnimation.animate();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes used by EasyImage
        if (requestCode == 9068 || requestCode == 4972 || requestCode == 2924) {
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, defaultCallBack);
        }
        else if (requestCode == 203)
        {
            // This branch reads the crop screen's result through CropImage.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The static mode flags still hold the choice made before the picker and crop
                // steps, so they pick the editor for the cropped file.
                if (isBlender) {
                    openBlender(new File(resultUri.getPath()));
                }
                else if (isOverlay)
                {
                    openOverlay(new File(resultUri.getPath()));
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is only printed; a cancelled crop falls through and does nothing.
                Exception error = result.getError();
                error.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable dialog offering Share or Save for an edited image. Both actions show
     * the interstitial afterwards. Save resolves the file path, reports it in a toast, asks the
     * media scanner to index it and then clears mOutputFilePath.
     */
    public void doYouWantToShare(final Uri uri) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Effect is applied, do you want to?")
                .setCancelable(false)
                .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        try {
                            Utils.shareImage(ChooserActivity.this, uri);
                            dialog.dismiss();
                            Utils.displayFullScreenAds(mInterstitialAd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        try {
                            String filePath = Utils.getFilePath(ChooserActivity.this, uri);
                            Toast.makeText(ChooserActivity.this, "Image is saved at " + filePath, Toast.LENGTH_LONG).show();
                            dialog.cancel();
                            updateMedia(filePath);
                            Utils.displayFullScreenAds(mInterstitialAd);
                            mOutputFilePath = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        final androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void updateMedia(String mOutputFilePath) {
        Log.i(HomeBaseActivity.class.getSimpleName(), "updateMedia: " + mOutputFilePath);
        // Scans a single path with no MIME type and no completion callback, so gallery apps can
        // list the new file once indexing finishes.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mOutputFilePath}, null, null);
    }

    /**
     * Both PIP overloads pass the image path under the same PIP_IMAGE_PATH key; one takes a File,
     * the other a raw path string from an intent extra.
     */
    private void openPIP(File file) {
        Intent intent = new Intent(this, PIPActivity.class);
        intent.putExtra(Utils.PIP_IMAGE_PATH, file.getAbsolutePath());
        startActivity(intent);
    }
    private void openPIP(String pipPath) {
        Intent intent = new Intent(this, PIPActivity.class);
        intent.putExtra(Utils.PIP_IMAGE_PATH, pipPath);
        startActivity(intent);
    }

    /**
     * Used both for cropped picks and for incoming BLENDER_BG paths.
     */
    private void openBlender(File file) {
        Intent intent = new Intent(this, BlenderMainActivity.class);
        intent.putExtra(Utils.BLENDER_IMAGE_PATH, file.getAbsolutePath());
        startActivity(intent);
    }

    private void openOverlay(File file) {
        Intent intent = new Intent(this, OverlayMainActivity.class);
        intent.putExtra(Utils.OVERLAY_IMAGE_PATH, file.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation. Exit calls finishAffinity, which closes this activity and
        // those below it in the task with the same affinity. Dismissing the cancelable dialog
        // keeps the app open.
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
        alert.setTitle(R.string.app_name);
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(true);
        alert.setMessage("Do you want to exit the app?");
        alert.setPositiveButton("Exit app", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finishAffinity();
            }
        }).show();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown, so it releases its resources
        // while the activity still exists.
        adView.destroy();
        super.onDestroy();
    }


    private boolean isItFirstTimeOpen() {
        // The preference defaults to true, so only the first call ever finds it true. It then
        // flips to false, marks the overlay feature as new and records install-versus-update.
        if (Utils.getValue(this, "isItFirstTime", true)) {
            Utils.saveValue(this, "isItFirstTime", false);
            Utils.saveValue(this, "choose_new_overlay", true);
            trackIfInstallFromUpdate();
            return true;
        }
        return false;
    }

    public boolean trackIfInstallFromUpdate() {
        boolean isNewAppInstall;
        try {
            // Both times come from the same package info. They are equal on a fresh install and
            // differ once the app has been updated, so the returned value is true after an update.
            // Example: installed at time 1000 and updated at 5000 gives true.
            long firstInstallTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
            long lastUpdateTime = getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime;
            isNewAppInstall = firstInstallTime != lastUpdateTime;
            Utils.trackEvent("UPDATE", String.valueOf(isNewAppInstall));
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure counts as false and is still tracked.
            isNewAppInstall = false;
            e.printStackTrace();
            Utils.trackEvent("UPDATE", String.valueOf(isNewAppInstall));
        }
        return isNewAppInstall;
    }
}
