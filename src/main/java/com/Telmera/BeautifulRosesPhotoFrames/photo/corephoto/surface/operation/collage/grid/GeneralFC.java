/*
 * Builds a grid of equal-width columns, each split into the number of equal-height cells its entry
 * in the constructor array gives. The constructor copies the counts, sizes parts to their sum and
 * calls updateParts. Parts are numbered column by column, with increasing y inside each column.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class GeneralFC extends AbstractGrid {
    /**
     * Cell count for each column, copied from the constructor argument in the same order.
     */
    protected int[] columns;

    /**
     * Uses the no-arg base constructor, so this constructor must set borderWidth and allocate
     * parts itself before updateParts. An empty array gives zero parts and nothing is laid out.
     */
    public GeneralFC(int[] cellsPerColumn) {
        int column = 0;
        int columnCount = cellsPerColumn.length;
        this.columns = new int[columnCount];
        int partCount = 0;
        while (column < columnCount) {
            partCount += cellsPerColumn[column];
            this.columns[column] = cellsPerColumn[column];
            column++;
        }
        this.borderWidth = 0.02f;
        this.parts = new RectF[partCount];
        updateParts();
    }

    @Override
    public void updateParts() {
        // With 3 columns and a border of 0.02, there are 4 borders and the width is (1 - 0.08) / 3
        // ≈ 0.3067.
        float columnWidth = (1.0f - (this.columns.length + 1) * this.borderWidth) / this.columns.length;
        int part = 0;
        for (int column = 0; column < this.columns.length; column++) {
            int cells = this.columns[column];
            float cellHeight = (1.0f - (cells + 1) * this.borderWidth) / cells;
            // Column 1 begins after two borders and one column: 0.04 + 0.3067 = 0.3467.
            float left = (column + 1) * this.borderWidth + column * columnWidth;
            for (int cell = 0; cell < cells; cell++) {
                float top = (cell + 1) * this.borderWidth + cell * cellHeight;
                // Both sizes are clamped to 0.01 when the borders use up all the space. For
                // example, 50 cells give (1 - 51*0.02) / 50, which is negative.
                if (columnWidth <= 0.0f) {
                    columnWidth = 0.01f;
                }
                if (cellHeight <= 0.0f) {
                    cellHeight = 0.01f;
                }
                this.parts[part] = new RectF(left, top, columnWidth, cellHeight);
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
