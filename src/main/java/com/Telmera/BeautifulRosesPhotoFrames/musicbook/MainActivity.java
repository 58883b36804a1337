/*
 * Shows the music-book screen layout and stores the display width in pixels, the kind of value
 * MusicBookAdapter's constructor takes for sizing covers. As the RvClickListener, it receives row
 * clicks, which it ignores.
 */
package com.Telmera.BeautifulRosesPhotoFrames.musicbook;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BeautifulRosesPhotoFrames.R;

public class MainActivity extends AppCompatActivity implements MusicBookAdapter.RvClickListener {

    private static final String TAG = "MainActivity";

    private MusicBookAdapter mAdapter;
    private RecyclerView recyclerView;
    private int screenWidth;




    ProgressDialog pDialog;

    int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abm_activity_main);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width in pixels for the current orientation, kept for sizing list items.
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public void onClick(View view, int position) {
    }


}
