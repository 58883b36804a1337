/*
 * Immutable pair of a title and a cover photo URL: both are set once in the constructor and only
 * read afterwards.
 */
package com.Telmera.BeautifulRosesPhotoFrames.musicbook;

public class MusicBook {
    private String title;
    private String coverPhotoUrl;

    public MusicBook(String title, String coverPhotoUrl) {
        this.title = title;
        this.coverPhotoUrl = coverPhotoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
    }
}
