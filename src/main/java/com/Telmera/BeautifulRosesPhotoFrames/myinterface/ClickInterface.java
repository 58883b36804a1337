/*
 * Callback that receives a list of image path strings.
 */
package com.Telmera.BeautifulRosesPhotoFrames.myinterface;

import java.util.ArrayList;

public interface ClickInterface {
    void onClick(ArrayList<String> listImagePath);
}
