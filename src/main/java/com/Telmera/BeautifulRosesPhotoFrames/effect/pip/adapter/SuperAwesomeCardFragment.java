/*
 * Reads a serialized PIPCategory and a page number from its arguments in onCreate, then
 * onCreateView inflates the grid layout and attaches a new CustomGridAdapter built on the host
 * activity. Arguments must be set before the fragment is created.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.pip.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.model.PIPCategory;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Shows the images of one PIP category in a grid.
 */
public class SuperAwesomeCardFragment extends Fragment {

    /**
     * The argument key for the page number this fragment represents.
     */
    private static final String ARG_POSITION = "position";
    /**
     * Must match, exactly as spelled, the key used by the code that fills this fragment's
     * arguments.
     */
    private static final String PIP_CATEGORY = "pipCateogry";

    private PIPCategory pipCategory;

    /**
     * The fragment's page number.
     */
    private int position;

    private ImageSize imageSize;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null arguments bundle throws here; a missing category key leaves pipCategory null, and
        // the adapter then fails in getCount.
        pipCategory = (PIPCategory) getArguments().getSerializable(PIP_CATEGORY);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_item_pip, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        // The adapter later casts this activity to CategoryPIPImagesActivity when a tap finishes a
        // selection.
        CustomGridAdapter adapter = new CustomGridAdapter(getActivity(), pipCategory);
        gridView.setAdapter(adapter);

        return view;
    }

}
