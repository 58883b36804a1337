package com.Telmera.BeautifulRosesPhotoFrames;

/**
 * One name/value field of a form POST (see geturl).
 */
public class param {
    String name;
    String value;

    public param(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
