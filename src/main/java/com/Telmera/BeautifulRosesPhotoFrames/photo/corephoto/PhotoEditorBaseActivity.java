/*
 * Hosts the photo editing screen: it wires the toolbar buttons, shows an adaptive banner ad, and
 * forwards clicks, key presses, lifecycle events and picked photos to a PhotoEditorBaseHelper.
 * Subclasses swap in their own helper by overriding createHelper, which onCreate calls after the
 * layout and click listeners are set, so helper is null until then. A photo request goes out
 * through pickPhoto as GALLERY_PIC_REQUEST and comes back in onActivityResult, which turns the
 * result into a File and hands it to helper.changeOrAddImage. The banner is sized from the screen
 * width before its request is loaded, and it is destroyed in onDestroy.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.FileUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view.AppAlertDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;

public class PhotoEditorBaseActivity extends EditorBaseActivityHolder
        implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * where the returned photo came from.
     */
    public static final int CAMERA_PIC_REQUEST = 1001;
    public static final int GALLERY_PIC_REQUEST = 1002;
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Set only by createHelper; every event handler below dereferences it, so it must exist before
     * any of them run.
     */
    protected PhotoEditorBaseHelper helper;

    /**
     * Factory hook called once from onCreate; subclasses override it to install a different helper
     * type.
     */
    protected void createHelper() {
        helper = new PhotoEditorBaseHelper(this);
    }

    protected void onActivityResult(int code, int resultCode,
                                    Intent intent) {
        // Cancelled or failed results are dropped before the intent is read.
        if (resultCode != RESULT_OK)
            return;

        File photo = null;
        switch (code) {
            case CAMERA_PIC_REQUEST: {
                Bundle extras = intent.getExtras();
                // The camera flow returns the photo as a serialized File stored under the
                // INTENT_FILE extra.
                photo = (File) extras.getSerializable("INTENT_FILE");

            }
            break;
            case GALLERY_PIC_REQUEST: {
                Uri uri = intent.getData();
                if (uri != null) {
                    // Resolves the content Uri to a filesystem path; a null path leaves photo
                    // null, so no image is loaded.
                    String path = FileUtils.getPath(this, uri);
                    if (path != null)
                        photo = new File(path);
                } else
                    AppUtils.showToast(this, "Error: Uri is empty, Please email us to fix it");

            }
            break;
        }
        // Photo is still null for an unmatched request code or an unresolved gallery result, and
        // then the current image is kept.
        if (photo != null)
            helper.changeOrAddImage(photo);
    }

    @Override
    public void onBackPressed() {
        // The helper returns true when leaving needs confirmation; when it returns false this
        // method does nothing and does not call super, so back does not close the activity here.
        if (helper.onBackPressed()) {
            // The dialog reports the pressed button in arg1 of this message; only the positive
            // (OK) button finishes the activity, and cancel just dismisses the dialog.
            Message msg = Message.obtain(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.arg1 != DialogInterface.BUTTON_POSITIVE)
                        return;
                    finish();
                }
            });
            AppAlertDialog dialog = new AppAlertDialog(this, R.string.title_warning,
                    R.string.str_quit_without_saving, android.R.string.cancel,
                    android.R.string.ok, msg);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_cancel:
                helper.cancelEdit();
                break;
            case R.id.action_done:
                helper.saveEdit(true);
                break;
            case R.id.action_change:
                pickPhoto();
                break;
            case R.id.action_random:
                helper.randomOperations();
                break;
        }
    }

    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.abm_activity_photo_editor);
        AppUtils.init(this);
        // The completion listener is empty, so the banner request below is issued without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The AdView is built in code and added to the container from the layout so that
        // loadBanner can set its size from the screen width.
        adContainerView = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ads_banner));
        adContainerView.addView(adView);
        loadBanner();

        LinearLayout cancel = (LinearLayout) findViewById(R.id.action_cancel);
        LinearLayout done = (LinearLayout) findViewById(R.id.action_done);
        LinearLayout change = (LinearLayout) findViewById(R.id.action_change);
        LinearLayout random = (LinearLayout) findViewById(R.id.action_random);
        LinearLayout add = (LinearLayout) findViewById(R.id.action_add);
        LinearLayout reset = (LinearLayout) findViewById(R.id.action_reset);

        cancel.setOnClickListener(this);
        done.setOnClickListener(this);
        change.setOnClickListener(this);
        random.setOnClickListener(this);
        add.setOnClickListener(this);
        reset.setOnClickListener(this);

        // Runs after the listeners are set and before initAdv, so the subclass helper exists
        // before later setup or any event uses it.
        createHelper();

        initAdv();

    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels, the unit the adaptive banner expects; for
        // example 1080 px at density 2.625 gives 411 dp, with the fraction truncated.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                /* context = */ this, adWidth);
    }

    protected void onDestroy() {
        // Releases the ad view before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The directional pad's centre key is consumed and forwarded to the helper; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            helper.trackballClicked();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The helper pauses before the activity does, and in onResume it resumes after it, so the
        // helper's work stays inside the activity's resumed span.
        helper.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        helper.onResume();
    }

    protected void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick any app that returns an image; its result arrives in
        // onActivityResult under GALLERY_PIC_REQUEST.
        startActivityForResult(Intent.createChooser(intent,
                "Select Photo"), GALLERY_PIC_REQUEST);
    }
}
