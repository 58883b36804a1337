/*
 * Supplies a two-page pager in which each page is a new TemplateFragment whose argument bundle
 * selects a template type.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    //----------------------------------------
    // CONSTRUCTORS
    //----------------------------------------

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    //----------------------------------------
    // FragmentPagerAdapter
    //----------------------------------------

    @Override
    public Fragment getItem(int position) {
        TemplateFragment fragment = new TemplateFragment();

        Bundle args = new Bundle();
        // Position 0 maps to template type 2 and position 1 to type 1, so the first tab shows type
        // 2. Any other position would leave the bundle empty, but getCount limits positions to 0
        // and 1.
        switch (position) {
            case 0:
                args.putInt("INTENT_TEMPLATE_TYPE", 2);
                break;
            case 1:
                args.putInt("INTENT_TEMPLATE_TYPE", 1);
                break;
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
