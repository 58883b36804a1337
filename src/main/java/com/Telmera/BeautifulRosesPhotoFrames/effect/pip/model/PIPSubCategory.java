/*
 * Serializable set of three URLs for one picture-in-picture image: the sample shown in the grid,
 * plus the thumb and original cached on selection. The constructor takes them in the order sample,
 * thumb, original, and instances are persisted in Paper's used-images list.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.pip.model;

import java.io.Serializable;

public class PIPSubCategory implements Serializable {
    String sampleURL;
    String thumbURL;
    String origURL;

    public PIPSubCategory(String sampleURL, String thumbURL, String origURL) {
        this.sampleURL = sampleURL;
        this.thumbURL = thumbURL;
        this.origURL = origURL;
    }

    public String getSampleURL() {
        return sampleURL;
    }

    public void setSampleURL(String sampleURL) {
        this.sampleURL = sampleURL;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public String getOrigURL() {
        return origURL;
    }

    public void setOrigURL(String origURL) {
        this.origURL = origURL;
    }
}
