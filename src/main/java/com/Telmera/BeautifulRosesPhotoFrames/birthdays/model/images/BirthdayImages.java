package com.Telmera.BeautifulRosesPhotoFrames.birthdays.model.images;

import java.util.ArrayList;

/** One category of a downloaded catalogue: its picture ("preview") and its images. */
public class BirthdayImages {
    private String defaultImage;
    private ArrayList<String> images;

    public BirthdayImages(String defaultImage, ArrayList<String> images) {
        this.defaultImage = defaultImage;
        this.images = images;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
