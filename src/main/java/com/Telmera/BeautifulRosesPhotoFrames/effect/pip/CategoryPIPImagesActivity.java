/*
 * Fetches a JSON list of picture-in-picture frame categories over HTTP with Volley and shows one
 * tab per category in a ViewPager driven by a tab strip. onCreate reads the image path from the
 * intent and starts the fetch. The success listener parses the response into PIPCategory objects,
 * caches the raw text under "new_pip_found", and then wires the adapter, pager and tabs. On a
 * network error the cached text is parsed instead, or a toast appears if nothing is cached. The
 * request queue is created lazily and stopped in onDestroy.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.pip;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.adapter.SuperAwesomeCardFragment;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.model.PIPCategory;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.model.PIPSubCategory;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryPIPImagesActivity extends FragmentActivity {

	private static final String TAG = "CategoryPIPImages";

	/**
	 * Null when the launching intent carries no Utils.PIP_IMAGE_PATH extra.
	 */
	public String cameraOrGalleryImagePath;

	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private PagerSlidingTabStripAdapter adapter;

	/**
	 * Only ever appended to by displayImages and never cleared; each adapter built here holds this
	 * same list, not a copy.
	 */
	private ArrayList<PIPCategory> pipCategoryArray = new ArrayList<PIPCategory>();

	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_pip_images_activity);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		cameraOrGalleryImagePath = getIntent().getStringExtra(Utils.PIP_IMAGE_PATH);

		fetchPIPData();
		
		Utils.initAds(this, null);
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

	private void fetchPIPData() {
		String urlJsonArry = getResources().getString(R.string.url_pip);

		// Every branch of both listeners below dismisses this dialog, including the exception
		// paths, so it cannot stay on screen after the request finishes.
		final ProgressDialog pDialog = ProgressDialog.show(this, "Please wait...", "Fetching category list...");

		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				urlJsonArry, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							// Parsing runs before caching, so a response that fails to parse
							// throws, skips the save, and only dismisses the dialog in the catch.
							displayImages(response);

							pDialog.dismiss();
							
							Utils.saveValue(CategoryPIPImagesActivity.this, "new_pip_found", response);

							adapter = new PagerSlidingTabStripAdapter(
									getSupportFragmentManager(), pipCategoryArray);

							pager.setAdapter(adapter);

							// Converts 4 dp to pixels for the current screen; for example, a
							// density of 2.0 gives 8 px.
							final int pageMargin = (int) TypedValue
									.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 4,
											getResources().getDisplayMetrics());
							pager.setPageMargin(pageMargin);
							// We set the ViewPager on the tabs
							tabs.setViewPager(pager);
						} catch (Exception e) {
							e.printStackTrace();
							pDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							Utils.printLog(TAG, "Error: " + error.getMessage());
							
							// Holds the raw JSON saved by the last successful fetch, used here as
							// an offline fallback.
							String str = Utils.getValue(CategoryPIPImagesActivity.this,"new_pip_found");
							
							// A null or empty value means no fetch has ever succeeded, so there is
							// nothing to show.
							if(str != null && !str.equals("")){
								displayImages(str);
								// Show the cached categories
								adapter = new PagerSlidingTabStripAdapter(
										getSupportFragmentManager(), pipCategoryArray);
								pager.setAdapter(adapter);
								tabs.setViewPager(pager);
							} else {
								Toast.makeText(CategoryPIPImagesActivity.this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
							}
							
							pDialog.dismiss();
						} catch (Exception e) {
							pDialog.dismiss();
						}
					}
				});

		// The queue is created only once and reused by later calls; onDestroy stops it and resets
		// the field to null.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		requestQueue.add(stringRequest);
	}

	/**
	 * Appends one PIPCategory per "category" entry that has a non-empty "sub_category" array;
	 * entries without one are skipped. Missing string fields become empty strings through
	 * optString. Any JSON error is rethrown as a RuntimeException so that the callers' catch
	 * blocks run.
	 */
	private void displayImages(String str) {
		try {
			JSONObject jObj = new JSONObject(str);

			JSONArray array = jObj.optJSONArray("category");

			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject explrObject = array.getJSONObject(i);
					String category = explrObject.optString("name");

					JSONArray itemsArray = explrObject
							.optJSONArray("sub_category");

					if (itemsArray != null && itemsArray.length() > 0) {
						ArrayList<PIPSubCategory> pipSubCategory = new ArrayList<PIPSubCategory>();

						for (int j = 0; j < itemsArray.length(); j++) {
							JSONObject e = itemsArray.optJSONObject(j);

							String originalUrl = e.optString("orig_url");
							String thumbUrl = e.optString("thumb_url");
							String sampleUrl = e.optString("sample_url");

							pipSubCategory.add(new PIPSubCategory(sampleUrl,
									thumbUrl, originalUrl));
						}

						pipCategoryArray.add(new PIPCategory(category,
								pipSubCategory));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Maps each page index to the category at that index, so the tab titles, page count and page
	 * contents all come from one list.
	 */
	public class PagerSlidingTabStripAdapter extends FragmentPagerAdapter {

		private ArrayList<PIPCategory> pipCategory = new ArrayList<PIPCategory>();

		public PagerSlidingTabStripAdapter(FragmentManager fm,
				ArrayList<PIPCategory> myCategory) {
			super(fm);
			// Keeps a reference to the caller's list rather than copying it.
			this.pipCategory = myCategory;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pipCategory.get(position).getName();
		}

		@Override
		public int getCount() {
			return pipCategory.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new fragment whose arguments carry the page index and the
			// serialized category for that page.
			SuperAwesomeCardFragment awesomeFragment = new SuperAwesomeCardFragment();

			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			bundle.putSerializable("pipCateogry", pipCategory.get(position));
			awesomeFragment.setArguments(bundle);

			return awesomeFragment;
		}
	}
}
