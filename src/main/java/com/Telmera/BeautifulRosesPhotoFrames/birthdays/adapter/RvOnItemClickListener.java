/*
 * Callback that receives the path string of a tapped sub-image thumbnail.
 */
package com.Telmera.BeautifulRosesPhotoFrames.birthdays.adapter;

public interface RvOnItemClickListener {


    public void rvOnItemClick(String path);
}
