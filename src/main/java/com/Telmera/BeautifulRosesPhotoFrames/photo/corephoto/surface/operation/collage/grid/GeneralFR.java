/*
 * Builds a grid of equal-height rows, each split into equal-width cells. The constructor array is
 * applied in reverse row order. The constructor copies the reversed counts, sizes parts to their
 * total and calls updateParts. Parts are numbered row by row from the smallest y, left to right
 * within a row.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class GeneralFR extends AbstractGrid {
    /**
     * Cell count for each row, with rows[0] holding the last entry of the constructor argument.
     */
    protected int[] rows;

    /**
     * Uses the no-arg base constructor, so borderWidth and parts must be set here before
     * updateParts runs. The total is the same in either order.
     */
    public GeneralFR(int[] cellsPerRow) {
        int row = 0;
        int rowCount = cellsPerRow.length;
        this.rows = new int[rowCount];
        int partCount = 0;
        while (row < rowCount) {
            partCount += cellsPerRow[row];
            // The counts are reversed: {1, 2} gives rows {2, 1}, so the two-cell row sits at the
            // smallest y, from top 0.02.
            this.rows[row] = cellsPerRow[(rowCount - row) - 1];
            row++;
        }
        this.borderWidth = 0.02f;
        this.parts = new RectF[partCount];
        updateParts();
    }

    @Override
    public void updateParts() {
        // With 2 rows and a border of 0.02, each row is (1 - 0.06) / 2 = 0.47 high.
        float rowHeight = (1.0f - (this.rows.length + 1) * this.borderWidth) / this.rows.length;
        int part = 0;
        for (int row = 0; row < this.rows.length; row++) {
            int cells = this.rows[row];
            float cellWidth = (1.0f - (cells + 1) * this.borderWidth) / cells;
            float top = (row + 1) * this.borderWidth + row * rowHeight;
            for (int cell = 0; cell < cells; cell++) {
                float left = (cell + 1) * this.borderWidth + cell * cellWidth;
                // A size is clamped to 0.01 once the borders consume the available length, so a
                // RectF never gets zero or negative size here.
                if (cellWidth <= 0.0f) {
                    cellWidth = 0.01f;
                }
                if (rowHeight <= 0.0f) {
                    rowHeight = 0.01f;
                }
                this.parts[part] = new RectF(left, top, cellWidth, rowHeight);
                part++;
            }
        }
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}
