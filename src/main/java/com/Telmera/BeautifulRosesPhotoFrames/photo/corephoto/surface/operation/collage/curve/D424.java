/*
 * Builds four closed shapes for a curved collage layout, mirroring the neighbouring zigzag. The
 * inherited drawPath turns each pair of four-value arrays into one Path. The three metadata
 * getters return null.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D424 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // Path 0 starts in the 0.0–0.5 band of the first array and the bands alternate from there.
        // The second array's values run from 0.1–0.4 up to 0.7–1.0, so the last shape reaches the
        // 1.0 edge.
        this.paths = new Path[4];
        this.paths[0] = drawPath(new float[]{0.0f, 0.5f, 0.5f, 0.0f}, new float[]{0.2f, 0.1f, 0.3f, 0.4f});
        this.paths[1] = drawPath(new float[]{0.5f, 1.0f, 1.0f, 0.5f}, new float[]{0.3f, 0.4f, 0.6f, 0.5f});
        this.paths[2] = drawPath(new float[]{0.0f, 0.5f, 0.5f, 0.0f}, new float[]{0.6f, 0.5f, 0.7f, 0.8f});
        this.paths[3] = drawPath(new float[]{0.5f, 1.0f, 1.0f, 0.5f}, new float[]{0.7f, 0.8f, 1.0f, 0.9f});
    }

    /**
     * No category image, category name or full path is defined here, so each of these returns
     * null.
     */
    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}
