/*
 * Shows a list of promoted apps, each row with a name, a description and an image read from the
 * external cache directory, and opens the app's store page when a row is tapped. onCreate finishes
 * the activity at once when appList is null or empty, before any layout is set. Rows are built by
 * an inline ArrayAdapter over appList, and taps look their item up through the same adapter.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppModel;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;

import java.util.List;

public class PromoAppActivity extends Activity {

	private ListView promoLv;
	private ArrayAdapter appAdapter;
	private List appList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils.init(this);
		if (appList == null || appList.size() == 0) {
			finish();
			return;
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_promo_app);

		promoLv = (ListView) findViewById(R.id.promo_lv);
		appAdapter = new ArrayAdapter(this, R.layout.item_promo_app, appList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout ll;
				// A fresh row is a LinearLayout wrapper with the item layout inflated into it,
				// which is why a recycled convertView can be cast back to LinearLayout.
				if (convertView == null) {
					ll = new LinearLayout(getContext());
					String inflater = Context.LAYOUT_INFLATER_SERVICE;
					LayoutInflater vi = (LayoutInflater) getContext().getSystemService(inflater);
					vi.inflate(R.layout.item_promo_app, ll, true);
				} else {
					ll = (LinearLayout) convertView;
				}

				TextView tv1 = (TextView) ll.findViewById(R.id.promo_item_tv1);
				TextView tv2 = (TextView) ll.findViewById(R.id.promo_item_tv2);
				ImageView iv = (ImageView) ll.findViewById(R.id.promo_item_iv);

				AppModel item = (AppModel) getItem(position);
				if (item != null) {
					tv1.setText(item.getAppName());
					tv2.setText(item.getAppDesc());
					// The image path is the item's promo URL appended to the external cache
					// directory; a null bitmap leaves the image view as it was.
					Bitmap bm = AppUtils.readFileBitmap(getExternalCacheDir() + "/" + item.getPromoUrl(),
							1);
					if (bm != null)
						iv.setImageBitmap(bm);
				}

				return ll;
			}
		};
		promoLv.setAdapter(appAdapter);

		promoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				AppModel item = (AppModel) appAdapter.getItem(position);
				String appLink = item.getPackageName();
				// Tries the Play Store app's market scheme first and, if no activity handles it,
				// opens the same package id on the web store page.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + appLink)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ appLink)));
				}

			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home)
			finish();

		// Every menu item is reported as handled; only the home (up) button acts, by closing the
		// screen.
		return true;
	}
}
