/*
 * Shows one image file in a fragment. newInstance stores the File in the argument bundle, and
 * onCreate reads it back into the file field. onCreateView then inflates the layout, finds the
 * ImageView and starts a Glide bitmap load into it. updateImage reads both file and photoIv, so it
 * needs onCreate and the view lookup to have run first.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class PhotoFragment extends Fragment {

    //----------------------------------------
    // PUBLIC CONSTANTS
    //----------------------------------------
    public static final String INTENT_FILE = "INTENT_FILE";

    //----------------------------------------
    // PROTECTED ATTRIBUTES
    //----------------------------------------
    protected ImageView photoIv;

    protected File file;

    //----------------------------------------
    // FACTORY
    //----------------------------------------

    public static Fragment newInstance(File file) {
        PhotoFragment fragment = new PhotoFragment();

        Bundle args = new Bundle();
        // File is Serializable, so it stays in the arguments when the system recreates the
        // fragment.
        args.putSerializable(INTENT_FILE, file);
        fragment.setArguments(args);

        return fragment;
    }

    //----------------------------------------
    // LIFECYCLE
    //----------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on arguments having been set, as newInstance does; a missing entry leaves file
        // null.
        file = (File) getArguments().getSerializable(INTENT_FILE);
        Log.d("file1234", "file " + file);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_photo, container, false);

        photoIv = view.findViewById(R.id.photo_iv);

        // Runs after photoIv is assigned, so the load callback has a view to fill.
        updateImage();

        return view;
    }

    //----------------------------------------
    // PUBLIC METHODS
    //----------------------------------------
    public void updateImage() {

        Glide.with(getContext())
                .asBitmap()
                .load("file://" + file.getAbsolutePath())
                .signature(new ObjectKey(file.lastModified()))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // No placeholder is set
                    }
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transitionFactory) {
                        photoIv.setImageBitmap(resource);
                    }
                });
    }
}
