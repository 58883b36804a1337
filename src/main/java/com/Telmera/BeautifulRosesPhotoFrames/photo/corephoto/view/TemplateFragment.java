/*
 * Shows collage templates as a grid of thumbnails and opens the collage editor for the one tapped.
 * onCreateView reads the template type from the fragment arguments, loads either the grid
 * templates (type 1) or the shape templates (type 2) into ops, and binds ops to the GridView
 * through an inline adapter. The same ops list is read again by onItemClick, so a tapped position
 * indexes into the list the grid was built from. A tap builds an empty file array sized by the
 * template's part count and a timestamped .jpg target, then starts the activity class that the
 * hosting TemplateActivity picks for that template.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.TemplateActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.TemplateGenerator;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.ILayout;

import java.io.File;
import java.util.List;

public class TemplateFragment extends Fragment implements AdapterView.OnItemClickListener {

	private List ops;
	private int curType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_template, container, false);
		
		// get max number of texture
		int maxT = CfManager.getInstantce().getPrefValue("PREF_MAX_NUM_OF_TEXTURE", 0);
		// A stored value of 8 or less, including the default 0, becomes 4, and anything above 8
		// becomes 10; for example, 12 gives 10. Only the shape loader receives this cap.
		if(maxT<=8) {
			maxT = 4;
		} else {
			maxT = 10;
		}

		// get template type from arguments
		curType = getArguments().getInt("INTENT_TEMPLATE_TYPE");
		// Any type other than 1 or 2 leaves ops null, and getCount then returns 0, so the grid
		// shows empty.
		switch (curType) {
		// grid collage
		case 1:
			ops = TemplateGenerator.loadAllGrids();
			break;

		// shape collage
		case 2:
			ops = TemplateGenerator.loadAllCurves(maxT);
			break;
		}

		GridView mGV = (GridView) v.findViewById(R.id.ops_gv);
		mGV.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int pos, View ret, ViewGroup parent) {

				// A recycled row view is reused as is, and only a missing one is inflated.
				if (ret == null) {
					LayoutInflater inflater = (LayoutInflater) getActivity()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					ret = inflater.inflate(R.layout.part_operation, null);
				}

				IOperation grid = (IOperation) ops.get(pos);
				ImageView imgView = (ImageView) ret
						.findViewById(R.id.operation_iv);
				imgView.setImageBitmap(grid.getThumb());

				return ret;
			}

			@Override
			public long getItemId(int idx) {
				return idx;
			}

			@Override
			public Object getItem(int idx) {
				return null;
			}

			@Override
			public int getCount() {
				if (ops == null)
					return 0;

				return ops.size();
			}
		});
		mGV.setOnItemClickListener(this);

		return v;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		// Each tapped entry is cast to ILayout, so both template loaders must return ILayout items
		// or this throws ClassCastException.
		ILayout template = (ILayout) ops.get(pos);
		// The array has one slot per template part, and every slot is still null when it is put
		// into the intent.
		File[] files = new File[template.getPartCount()];
		File targetFile = new File(AppUtils.getInstantce().getRootFolder(),
				AppUtils.getTimeStamp() + ".jpg");

		// getActivity() is cast to TemplateActivity, so this fragment must be hosted by one.
		Intent intent = new Intent(getActivity(),
				((TemplateActivity) getActivity())
						.getCollageActivity(template));
		intent.putExtra("INTENT_FILE", targetFile);
		intent.putExtra("INTENT_TEMPLATE_INDEX",
				template.getIndex());
		intent.putExtra("INTENT_FILES", files);
		startActivity(intent);
	}

}
