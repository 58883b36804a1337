/*
 * Shows the saved .jpg photos from the app's root folder in a swipeable pager and opens at the
 * position passed in the launching intent. Each button and menu handler first turns the pager's
 * current item into the shared file field, and the share, delete and edit routines then act on
 * that field. A banner ad is created in onCreate and sized to the screen width, and it is paused,
 * resumed and destroyed along with the activity. An interstitial is also set up through
 * Utils.initAds.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view.AppAlertDialog;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view.PhotoFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class PhotoActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Read once in onCreate; the adapter keeps this same list reference, so notifyDataSetChanged
	 * sees any change made to it.
	 */
	protected List files;
	/**
	 * The file under the pager's current item, set by each handler just before an action reads it.
	 */
	protected File file;
	protected ViewPager vPager;
	protected PhotoAdapter adapter;
	/**
	 * Taken from the INTENT_IS_AFTER_EDIT extra, false when that extra is absent.
	 */
	protected boolean isAfterEdit;
	InterstitialAd interstitialAd;
	private AdView adView;
	private FrameLayout adContainerView;

	@Override
	public void onClick(View v) {
		// With no photos there is nothing to act on, and indexing an empty list with the current
		// item would throw.
		if (files == null || files.size() == 0) {
			return;
		}
		int pos = vPager.getCurrentItem();
		file = (File) files.get(pos);
		if (file == null) {
			return;
		}

		// Only share and delete are registered to this listener in onCreate; any other id falls
		// through with no effect.
		switch (v.getId()) {
			case R.id.btn_share:
				sharePhoto();
				break;
			case R.id.btn_delete:
				deletePhoto();
				break;
		}
	}

	/**
	 * Asks for confirmation with AppAlertDialog, which receives a Message whose handler does the
	 * deletion; arg1 of -1 equals DialogInterface.BUTTON_POSITIVE, the ok button.
	 */
	private void deletePhoto() {
		Message m = Message.obtain(new Handler() {
			public void handleMessage(Message msg) {
				if (msg.arg1 == -1) {
					// The path is captured before deletion so that it is still available for the
					// scan call.
					String filePath = file.getAbsolutePath();
					// Only after a successful delete is the path passed to AppUtils.scanDeleteFile
					// and the viewer closed; if the delete fails, the screen stays open.
					if (file.delete()) {
						AppUtils.scanDeleteFile(PhotoActivity.this, filePath);
						finish();
					}
				}
			}
		});

		AppAlertDialog deleteDialog = new AppAlertDialog(this, R.string.title_warning,
				R.string.str_message_delete, android.R.string.cancel, android.R.string.ok, m);
		deleteDialog.show();
	}

	/**
	 * Builds a content URI through the app's FileProvider authority and grants read permission, so
	 * the receiving app can open the image without a raw file path, then offers a chooser.
	 */
	private void sharePhoto() {
		Uri fileUri = FileProvider.getUriForFile(this, "com.Telmera.BeautifulRosesPhotoFrames" +
				".easyphotopicker.fileprovider", file);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, fileUri);
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.instagram_tag));
		// If the chooser cannot be started, the exception is caught and a toast is shown.
		try {
			startActivity(Intent.createChooser(intent, "Share Photo"));

		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(this, "Instagram not installed on your device.");
		}
	}

	/**
	 * Creates the interstitial and hands it to Utils.initAds; called once from onCreate.
	 */
	protected void initAdv() {
        interstitialAd = new InterstitialAd(this);
		Utils.initAds(this,interstitialAd);
	}

	/**
	 * A RESULT_OK for request code 1 refreshes the pager, and PhotoAdapter.getItemPosition then
	 * reloads each live fragment's image.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case 1:
						adapter.notifyDataSetChanged();
						break;
				}
				break;
		}
	}

	/**
	 * Resolves the current file the same way as onClick, then dispatches to the edit hooks.
	 */
	public void onBtnClick(View v) {
		if (files == null || files.size() == 0) {
			return;
		}
		int pos = vPager.getCurrentItem();
		file = (File) files.get(pos);
		if (file == null) {
			return;
		}

		switch (v.getId()) {
			case R.id.btn_shape_edit:
				shapeEditPhoto();
				break;
			case R.id.btn_edit:
				editPhoto();
				break;
			case R.id.btn_adjust:
				adjustPhoto();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abm_activity_photo);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_delete).setOnClickListener(this);

		// The completion callback is empty, so the banner load below does not wait for
		// initialization to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		adContainerView = findViewById(R.id.adView);
		// Create the banner view.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.ads_banner));
		adContainerView.addView(adView);
		loadBanner();

		// The launching intent must carry extras; getInt returns 0 when INTENT_POSITION is absent,
		// so the pager then opens at the first photo.
		Bundle extras = getIntent().getExtras();
		int pos = extras.getInt("INTENT_POSITION");
		isAfterEdit = getIntent().getExtras().getBoolean("INTENT_IS_AFTER_EDIT", false);
		files = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), ".jpg");
		Log.d("file12345","file : "+files);
		vPager = (ViewPager) findViewById(R.id.photos_pager);
		adapter = new PhotoAdapter(getSupportFragmentManager(), files);
		vPager.setAdapter(adapter);
		// Set after the adapter is attached so the position can be checked against the list size.
		vPager.setCurrentItem(pos);

		ViewConfiguration config = ViewConfiguration.get(this);

		initAdv();

		// Clears ViewConfiguration's sHasPermanentMenuKey by reflection so the overflow menu is
		// shown even on devices with a hardware menu key; any failure, such as the field being
		// absent, is ignored.
		try {
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			// Ignore
		}
	}

	/**
	 * Builds a request with a registered test device, applies the adaptive size, then starts the
	 * load.
	 */
	private void loadBanner() {
		// Create an ad request with a test device registered.
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
						.build();

		AdSize adSize = getAdSize();
		// Set the adaptive ad size on the ad view.
		adView.setAdSize(adSize);

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}

	/**
	 * The adaptive banner API expects a width in dp: for example, 1080 px at density 3.0 gives
	 * 360.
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
	 * The share menu item is removed when isPackageExisted reports that the named package is not
	 * installed.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.activity_photo, menu);
		if (!AppUtils.getInstantce().isPackageExisted("com.instagram.android")) {
			menu.removeItem(R.id.instagram_btn);
		}
		return true;
	}

	/**
	 * Home closes the viewer. Other items resolve the current file first and keep the previous
	 * file when the position is past the end of the list. Every path returns true.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
		} else {
			int pos = vPager.getCurrentItem();
			if (pos < files.size()) {
				file = (File) files.get(pos);
			}
			if (file == null) {
				return true;
			}

			if (id == R.id.instagram_btn) {
				shareToInstagram();
			}
		}
		return true;
	}

	/**
	 * Uses the same FileProvider share, but with a wildcard image type and bound to one package by
	 * setPackage, so no chooser appears; the package check in onCreateOptionsMenu keeps this item
	 * hidden when that package is absent.
	 */
	protected void shareToInstagram() {
		Uri mediaUri = FileProvider.getUriForFile(this, "com.Telmera.BeautifulRosesPhotoFrames" +
				".easyphotopicker.fileprovider", file);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
		shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.instagram_tag));
		shareIntent.setPackage("com.instagram.android");
		startActivity(shareIntent);
	}

	/**
	 * Empty hooks called from onBtnClick, left for subclasses to fill in.
	 */
	protected void editPhoto() {
	}

	protected void adjustPhoto() {
	}

	protected void shapeEditPhoto() {
	}

	/**
	 * The ad view pauses before super.onPause, resumes after super.onResume and is destroyed
	 * before super.onDestroy.
	 */
	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Builds one PhotoFragment per file; as a FragmentStatePagerAdapter, it saves and releases
	 * fragments that scroll out of range.
	 */
	class PhotoAdapter extends FragmentStatePagerAdapter
			implements ViewPager.OnPageChangeListener {

		List<File> files;

		public PhotoAdapter(FragmentManager fm, List files) {
			super(fm);
			this.files = files;
		}

		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Fragment getItem(int position) {
			return PhotoFragment.newInstance(files.get(position));
		}

		/**
		 * Called for each live fragment on notifyDataSetChanged. It refreshes the image in place
		 * and returns the default POSITION_UNCHANGED, so fragments are kept rather than rebuilt.
		 */
		@Override
		public int getItemPosition(final Object item) {
			((PhotoFragment) item).updateImage();
			return super.getItemPosition(item);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
		}
	}

}
