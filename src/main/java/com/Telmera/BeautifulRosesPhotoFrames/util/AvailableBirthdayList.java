package com.Telmera.BeautifulRosesPhotoFrames.util;

import com.Telmera.BeautifulRosesPhotoFrames.birthdays.model.images.BirthdayImages;

import java.util.ArrayList;

public interface AvailableBirthdayList {
    /**
     * FetchOnlineData calls this with the categories parsed from the network answer or from the
     * cached copy.
     */
    void onDataAvailable(ArrayList<BirthdayImages> imageArray);
}
