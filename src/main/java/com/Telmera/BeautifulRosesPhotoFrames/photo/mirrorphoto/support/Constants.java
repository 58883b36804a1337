/*
 * Holds the shared-preferences key under which the chosen mirror id is stored, and the id used
 * when none is stored.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.support;

public class Constants {

    // Shared prefs
    public static final String PREF_MIRROR_ID = "PREF_MIRROR_ID";
    public static final int DEFAULT_MIRROR_ID = 1;

}
