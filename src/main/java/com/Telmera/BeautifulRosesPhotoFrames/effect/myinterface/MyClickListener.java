/*
 * Declares a callback for item clicks in a horizontal list.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.myinterface;

import android.view.View;

public interface MyClickListener {

    void onHorizontalListItemClick(View itemView, int position);
}
