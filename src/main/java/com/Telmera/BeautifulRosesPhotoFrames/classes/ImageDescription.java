/*
 * Describes rectangular cells that tile a w-by-h area and converts each description into margins
 * measured from the area's sides. A cell is built either from four float edges plus a mask bitmap,
 * or from four int edge codes. An int code of zero or more indexes a list of LineDescription
 * dividers, and a negative code means an outer edge or an extra inset. getImagesForSimpleGrid
 * builds the int-coded cells for a numbered layout. calcRealMargins is then called on each cell
 * with the area size and the divider lists; it fills fTopM, fBottomM, fLeftM and fRightM and
 * reports whether the cell still has room.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one cell's edge description together with the margins derived from it. Instances are
 * mutable, and each calcRealMargins call overwrites the margin fields of an int-coded cell.
 */
public class ImageDescription {
    /**
     * Selects how calcRealMargins treats the cell: 0 comes from the int-coded constructor and 1
     * from the float one. Margins are computed here only for 0.
     */
    int mType;
    /**
     * Edge codes for int-coded cells, in constructor order left, top, right, bottom. A code of 0
     * or more indexes stripVert for left/right or stripHorz for top/bottom. A code of -1 puts the
     * edge on the outer border. A code below -1 adds 5% of the matching dimension per unit of its
     * absolute value, so -4 adds 20%.
     */
    public int iLeft, iTop, iRight, iBottom;
    /**
     * Edges given directly by the float constructor; calcRealMargins does not read them.
     */
    public float fLeft, fTop, fRight, fBottom;
    /**
     * Distances, in the same units as w and h, from each side of the area to the cell's edge.
     * calcRealMargins writes them only for int-coded cells.
     */
    public float fTopM, fBottomM, fLeftM, fRightM;
    /**
     * Mask supplied with a float-coded cell; it stays null for int-coded cells.
     */
    public Bitmap bitmapMask;

    // Float using
    public ImageDescription(float fLeft_, float fTop_, float fRight_, float fBottom_, Bitmap bitmapMask_) {
        fLeft = fLeft_;
        fTop = fTop_;
        fRight = fRight_;
        fBottom = fBottom_;
        bitmapMask = bitmapMask_;
        // Marks the cell as float-coded, so calcRealMargins skips the margin formulas and only
        // checks the margins already stored in the object, which are 0 for a fresh instance.
        mType = 1;
    }

    // Int using
    public ImageDescription(int iLeft_, int iTop_, int iRight_, int iBottom_) {
        iLeft = iLeft_;
        iTop = iTop_;
        iRight = iRight_;
        iBottom = iBottom_;
        // Marks the cell as int-coded. The four codes are interpreted only later, by
        // calcRealMargins, against the divider lists passed to it.
        mType = 0;
    }

    /**
     * Fills the four margin fields for an int-coded cell and returns whether the cell keeps a
     * non-negative width and height. borderSize_k scales the border against the larger of w and h.
     * stripVert and stripHorz hold the dividers addressed by non-negative codes, and a list is
     * read only when some code indexes it. Either list may therefore be null when no code on that
     * axis is 0 or above. A remaining width or height of exactly zero still returns true.
     */
    public Boolean calcRealMargins(float w, float h, float borderSize_k, List<LineDescription> stripVert, List<LineDescription> stripHorz) {
        // Worked example: w = 1000, h = 800 and borderSize_k = 0.02 give borderSize = 20. An outer
        // edge then gets a margin of 20, and an edge on a divider gets 10, half the border, on
        // each side of that divider.
        float borderSize = Math.max(w, h) * borderSize_k;

        // Each of the four blocks below picks one of three rules by its edge code. Top and bottom
        // codes scale by h, left and right codes by w.
        if (mType == 0) {
            if (iTop >= 0) {
                // Precondition: stripHorz must exist and the index must fall inside it. The assert
                // fires only when assertions are enabled. Otherwise a null list throws
                // NullPointerException and an out-of-range index makes List.get throw
                // IndexOutOfBoundsException.
                assert (stripHorz != null && iTop < stripHorz.size());
                // The divider's varp is used as a fraction of the height measured from the top, so
                // the margin is that position plus half a border. With h = 800, borderSize = 20
                // and varp = 0.5 this gives 10 + 400 = 410.
                fTopM = borderSize / 2 + stripHorz.get(iTop).varp * h;
            }
            else if (iTop == -1) {
                fTopM = borderSize;
            }
            else {
                // Codes in this branch are below -1, so subtracting 0.05 * h * iTop adds to the
                // border. With h = 800, borderSize = 20 and iTop = -4 the margin is 20 + 160 =
                // 180.
                fTopM = borderSize - 0.05f * h * iTop;
            }
            if (iBottom >= 0) {
                assert (stripHorz != null && iBottom < stripHorz.size());
                // Bottom margins count from the bottom side, hence 1 - varp. A cell with iTop = -1
                // and iBottom = 0 at varp 0.5, h = 800 and borderSize = 20 gets 20 on top and 410
                // at the bottom. That leaves a height of 800 - 20 - 410 = 370.
                fBottomM = borderSize / 2 + (1.0f - stripHorz.get(iBottom).varp) * h;
            }
            else if (iBottom == -1) {
                fBottomM = borderSize;
            }
            else {
                fBottomM = borderSize - 0.05f * h * iBottom;
            }
            // Left and right edges follow the same three rules as top and bottom, but they index
            // stripVert and scale by the width w.
            if (iLeft >= 0) {
                assert (stripVert != null && iLeft < stripVert.size());
                fLeftM = borderSize / 2 + stripVert.get(iLeft).varp * w;
            }
            else if (iLeft == -1) {
                fLeftM = borderSize;
            }
            else {
                fLeftM = borderSize - 0.05f * w * iLeft;
            }
            if (iRight >= 0) {
                assert (stripVert != null && iRight < stripVert.size());
                // Mirrors the bottom rule: the right margin is measured from the right side, so a
                // divider at varp 0.25 with w = 1000 and borderSize = 20 gives 10 + 750 = 760.
                fRightM = borderSize / 2 + (1.0f - stripVert.get(iRight).varp) * w;
            }
            else if (iRight == -1) {
                fRightM = borderSize;
            }
            else {
                fRightM = borderSize - 0.05f * w * iRight;
            }
        }

        // A negative remainder means the margins overlap. For example, top and bottom codes of -10
        // on any area already take 50% of h each before the border is added. For float-coded cells
        // the margins are not set above, so this test sees whatever the fields already hold.
        if (w - fLeftM - fRightM < 0 || h - fTopM - fBottomM < 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the int-coded cells of layout number type, or null for any number outside 0 to 62.
     * The list is raw-typed, so callers get unchecked elements. Cells that use the same divider
     * index share that edge, each keeping half a border from it. The caller must pass divider
     * lists long enough for the highest index a layout uses.
     */
    public static List getImagesForSimpleGrid(int type) {
        // A new list and new cells are built on every call, so callers may change them without
        // affecting later calls.
        List<ImageDescription> arr = new ArrayList<>();
        switch(type)  {
            // A single cell bounded by the outer border on all four sides.
            case 0:
                arr.add(new ImageDescription(-1, -1, -1, -1));
                break;
            // Constructor order is left, top, right, bottom, so this pair splits the area into two
            // columns at vertical divider 0.
            case 1:
                arr.add(new ImageDescription(-1, -1, 0, -1));
                arr.add(new ImageDescription(0, -1, -1, -1));
                break;
            // Two rows split at horizontal divider 0.
            case 2:
                arr.add(new ImageDescription(-1, -1, -1, 0));
                arr.add(new ImageDescription(-1, 0, -1, -1));
                break;
            // A left column cut into two rows by horizontal divider 0, beside a full-height right
            // column that starts at vertical divider 0.
            case 3:
                arr.add(new ImageDescription(-1, -1, 0, 0));
                arr.add(new ImageDescription(-1, 0, 0, -1));
                arr.add(new ImageDescription(0, -1, -1, -1));
                break;
            case 4:
                arr.add(new ImageDescription(-1, -1, 0, -1));
                arr.add(new ImageDescription(0, -1, -1, 0));
                arr.add(new ImageDescription(0, 0, -1, -1));
                break;
            case 5:
                arr.add(new ImageDescription(-1, -1, -1, 0));
                arr.add(new ImageDescription(-1, 0, 0, -1));
                arr.add(new ImageDescription(0, 0, -1, -1));
                break;
            case 6:
                arr.add(new ImageDescription(-1, -1, 0, 0));
                arr.add(new ImageDescription(0, -1, -1, 0));
                arr.add(new ImageDescription(-1, 0, -1, -1));
                break;
            // Three columns chained through vertical dividers 0 and 1. Cases 8, 9, 10, 54 and 55
            // apply the same chaining to rows, or to four and five strips.
            case 7:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,1,-1));
                arr.add(new ImageDescription(1, -1,-1,-1));
                break;
            case 8:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,-1,-1));
                break;
            case 9:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,1,-1));
                arr.add(new ImageDescription(1, -1,2,-1));
                arr.add(new ImageDescription(2, -1,-1,-1));
                break;
            case 10:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,-1,2));
                arr.add(new ImageDescription(-1, 2,-1,-1));
                break;
            // A two-by-two grid in which the top row splits at vertical divider 0 and the bottom
            // row at divider 1, so the two column breaks can sit at different places.
            case 11:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,1,-1));
                arr.add(new ImageDescription(1, 0,-1,-1));
                break;
            case 12:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(0, 0,1,-1));
                arr.add(new ImageDescription(1, -1,-1,-1));
                break;
            case 13:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(0, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,-1,-1));
                break;
            case 14:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,-1));
                arr.add(new ImageDescription(0, -1,1,-1));
                arr.add(new ImageDescription(1, -1,-1,1));
                arr.add(new ImageDescription(1, 1,-1,-1));
                break;
            case 15:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,1,-1));
                arr.add(new ImageDescription(1, 1,-1,-1));
                break;
            case 16:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(0, 0,-1,1));
                arr.add(new ImageDescription(0, 1,-1,-1));
                break;
            case 17:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(-1, 1,0,-1));
                arr.add(new ImageDescription(0, -1,-1,-1));
                break;
            case 18:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,0,-1));
                arr.add(new ImageDescription(0, 0,1,-1));
                arr.add(new ImageDescription(1, 0,-1,-1));
                break;
            case 19:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,-1,-1));
                break;
            case 20:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,-1));
                arr.add(new ImageDescription(0, -1,-1,1));
                arr.add(new ImageDescription(0, 1,-1,2));
                arr.add(new ImageDescription(0, 2,-1,-1));
                break;
            case 21:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(-1, 1,0,-1));
                arr.add(new ImageDescription(0, -1,-1,2));
                arr.add(new ImageDescription(0, 2,-1,-1));
                break;
            case 22:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,1,-1));
                arr.add(new ImageDescription(1, 0,2,-1));
                arr.add(new ImageDescription(2, 0,-1,-1));
                break;
            case 23:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,2,-1));
                arr.add(new ImageDescription(2, 0,-1,-1));
                break;
            case 24:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(0, 0,1,-1));
                arr.add(new ImageDescription(1, -1,-1,1));
                arr.add(new ImageDescription(1, 1,-1,-1));
                break;
            case 25:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,-1));
                arr.add(new ImageDescription(0, -1,1,1));
                arr.add(new ImageDescription(0, 1,1,-1));
                arr.add(new ImageDescription(1, -1,-1,-1));
                break;
            case 26:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(0, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,1,-1));
                arr.add(new ImageDescription(1, 1,-1,-1));
                break;
            case 27:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,1,1));
                arr.add(new ImageDescription(1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,-1,-1));
                break;
            // Three columns whose top and bottom codes of -4 pull those edges in by 20% of the
            // height beyond the border, making the strip shorter than the area. Case 29 does the
            // same for three rows using the width.
            case 28:
                arr.add(new ImageDescription(-1, -4,0,-4));
                arr.add(new ImageDescription(0, -4,1,-4));
                arr.add(new ImageDescription(1, -4,-1,-4));
                break;
            case 29:
                arr.add(new ImageDescription(-4, -1,-4,0));
                arr.add(new ImageDescription(-4, 0,-4,1));
                arr.add(new ImageDescription(-4, 1,-4,-1));
                break;
            // Staggered columns. The first cell has its bottom inset by -3 (15%), the last its top
            // by -3, and the middle cell both edges by -2 (10%). Case 31 applies this pattern
            // across the width.
            case 30:
                arr.add(new ImageDescription(-1, -1,0,-3));
                arr.add(new ImageDescription(0, -2,1,-2));
                arr.add(new ImageDescription(1, -3,-1,-1));
                break;
            case 31:
                arr.add(new ImageDescription(-1, -1,-3,0));
                arr.add(new ImageDescription(-2, 0,-2,1));
                arr.add(new ImageDescription(-3, 1,-1,-1));
                break;
            // Two-cell forms of cases 28 and 29, using the same 20% insets.
            case 32:
                arr.add(new ImageDescription(-1, -4,0,-4));
                arr.add(new ImageDescription(0, -4,-1,-4));
                break;
            case 33:
                arr.add(new ImageDescription(-4, -1,-4,0));
                arr.add(new ImageDescription(-4, 0,-4,-1));
                break;
            case 34:
                arr.add(new ImageDescription(-1, -1, 0, -1));
                arr.add(new ImageDescription(0, -1, 1, -1));
                arr.add(new ImageDescription(1, -1, -1, 0));
                arr.add(new ImageDescription(1, 0, -1, 1));
                arr.add(new ImageDescription(1, 1, -1, -1));
                break;
            case 35:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(-1, 1,0,-1));
                arr.add(new ImageDescription(0, -1,1,-1));
                arr.add(new ImageDescription(1, -1,-1,-1));
                break;
            case 36:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,0,-1));
                arr.add(new ImageDescription(0, 1,1,-1));
                arr.add(new ImageDescription(1, 1,-1,-1));
                break;
            case 37:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,-1,-1));
                break;
            case 38:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(0, 0,-1,1));
                arr.add(new ImageDescription(0, 1,-1,2));
                arr.add(new ImageDescription(0, 2,-1,-1));
                break;
            case 39:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(-1, 1,0,2));
                arr.add(new ImageDescription(-1, 2,0,-1));
                arr.add(new ImageDescription(0, -1,-1,-1));
                break;
            case 40:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,0,-1));
                arr.add(new ImageDescription(0, 0,1,-1));
                arr.add(new ImageDescription(1, 0,2,-1));
                arr.add(new ImageDescription(2, 0,-1,-1));
                break;
            case 41:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(1, -1,2,0));
                arr.add(new ImageDescription(2, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,-1,-1));
                break;
            case 42:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(0, 0,1,1));
                arr.add(new ImageDescription(0, 1,1,-1));
                arr.add(new ImageDescription(1, -1,-1,-1));
                break;
            case 43:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(0, 0,1,1));
                arr.add(new ImageDescription(1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,-1,-1));
                break;
            case 44:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,-1));
                arr.add(new ImageDescription(0, -1,1,1));
                arr.add(new ImageDescription(0, 1,1,-1));
                arr.add(new ImageDescription(1, -1,-1,2));
                arr.add(new ImageDescription(1, 2,-1,-1));
                break;
            case 45:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,1,1));
                arr.add(new ImageDescription(1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,2,-1));
                arr.add(new ImageDescription(2, 1,-1,-1));
                break;
            case 46:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(0, 0,1,-1));
                arr.add(new ImageDescription(1, -1,-1,1));
                arr.add(new ImageDescription(1, 1,-1,2));
                arr.add(new ImageDescription(1, 2,-1,-1));
                break;
            case 47:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(-1, 1,0,-1));
                arr.add(new ImageDescription(0, -1,1,2));
                arr.add(new ImageDescription(0, 2,1,-1));
                arr.add(new ImageDescription(1, -1,-1,-1));
                break;
            case 48:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(0, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,1,-1));
                arr.add(new ImageDescription(1, 1,2,-1));
                arr.add(new ImageDescription(2, 1,-1,-1));
                break;
            case 49:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,2,1));
                arr.add(new ImageDescription(2, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,-1,-1));
                break;
            case 50:
                arr.add(new ImageDescription(-1, -1,0,1));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(0, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,1,-1));
                arr.add(new ImageDescription(1, 1,2,-1));
                arr.add(new ImageDescription(2, 1,-1,-1));
                break;
            case 51:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(0, -1,-1,1));
                arr.add(new ImageDescription(-1, 1,1,-1));
                arr.add(new ImageDescription(1, 1,2,-1));
                arr.add(new ImageDescription(2, 1,-1,-1));
                break;
            case 52:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(-1, 0,1,-1));
                arr.add(new ImageDescription(1, -1,-1,1));
                arr.add(new ImageDescription(1, 1,-1,2));
                arr.add(new ImageDescription(1, 2,-1,-1));
                break;
            case 53:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,1));
                arr.add(new ImageDescription(-1, 1,0,-1));
                arr.add(new ImageDescription(0, -1,1,2));
                arr.add(new ImageDescription(1, -1,-1,2));
                arr.add(new ImageDescription(0, 2,-1,-1));
                break;
            case 54:
                arr.add(new ImageDescription(-1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,-1,2));
                arr.add(new ImageDescription(-1, 2,-1,3));
                arr.add(new ImageDescription(-1, 3,-1,-1));
                break;
            case 55:
                arr.add(new ImageDescription(-1, -1,0,-1));
                arr.add(new ImageDescription(0, -1,1,-1));
                arr.add(new ImageDescription(1, -1,2,-1));
                arr.add(new ImageDescription(2, -1,3,-1));
                arr.add(new ImageDescription(3, -1,-1,-1));
                break;
            // Four columns, each split into two rows by its own horizontal divider 0 to 3, so the
            // row breaks may sit at different heights in each column.
            case 56:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,-1));
                arr.add(new ImageDescription(0, -1,1,1));
                arr.add(new ImageDescription(0, 1,1,-1));
                arr.add(new ImageDescription(1, -1,2,2));
                arr.add(new ImageDescription(1, 2,2,-1));
                arr.add(new ImageDescription(2, -1,-1,3));
                arr.add(new ImageDescription(2, 3,-1,-1));
                break;
            case 57:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,1,1));
                arr.add(new ImageDescription(1, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,2,2));
                arr.add(new ImageDescription(2, 1,-1,2));
                arr.add(new ImageDescription(-1, 2,3,-1));
                arr.add(new ImageDescription(3, 2,-1,-1));
                break;
            // A top row of two cells split at vertical divider 0, above four columns bounded by
            // vertical dividers 1 to 3. Each of those columns is cut in two by its own horizontal
            // divider 1 to 4.
            case 58:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,1,1));
                arr.add(new ImageDescription(-1, 1,1,-1));
                arr.add(new ImageDescription(1, 0,2,2));
                arr.add(new ImageDescription(1, 2,2,-1));
                arr.add(new ImageDescription(2, 0,3,3));
                arr.add(new ImageDescription(2, 3,3,-1));
                arr.add(new ImageDescription(3, 0,-1,4));
                arr.add(new ImageDescription(3, 4,-1,-1));
                break;
            // The top band ends at horizontal divider 4 and holds four columns, each cut by its
            // own horizontal divider 0 to 3. Below divider 4, two cells are split by vertical
            // divider 3. No top-band cell uses that divider, so the bottom split moves
            // independently of the columns above.
            case 59:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,4));
                arr.add(new ImageDescription(0, -1,1,1));
                arr.add(new ImageDescription(0, 1,1,4));
                arr.add(new ImageDescription(1, -1,2,2));
                arr.add(new ImageDescription(1, 2,2,4));
                arr.add(new ImageDescription(2, -1,-1,3));
                arr.add(new ImageDescription(2, 3,-1,4));
                arr.add(new ImageDescription(-1, 4,3,-1));
                arr.add(new ImageDescription(3, 4,-1,-1));
                break;
            case 60:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(-1, 0,0,-1));
                arr.add(new ImageDescription(0, -1,1,1));
                arr.add(new ImageDescription(1, -1,-1,1));
                arr.add(new ImageDescription(0, 1,2,2));
                arr.add(new ImageDescription(2, 1,-1,2));
                arr.add(new ImageDescription(0, 2,3,3));
                arr.add(new ImageDescription(3, 2,-1,3));
                arr.add(new ImageDescription(0, 3,4,-1));
                arr.add(new ImageDescription(4, 3,-1,-1));
                break;
            // A left block of four rows bounded on the right by vertical divider 4, each row split
            // into two cells by its own vertical divider 0 to 3. Beside it, a right column is
            // split by horizontal divider 3.
            case 61:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,4,0));
                arr.add(new ImageDescription(-1, 0,1,1));
                arr.add(new ImageDescription(1, 0,4,1));
                arr.add(new ImageDescription(-1, 1,2,2));
                arr.add(new ImageDescription(2, 1,4,2));
                arr.add(new ImageDescription(-1, 2,3,-1));
                arr.add(new ImageDescription(3, 2,4,-1));
                arr.add(new ImageDescription(4, -1,-1,3));
                arr.add(new ImageDescription(4, 3,-1,-1));
                break;
            // Three rows of three cells. Each row uses its own pair of vertical dividers (0 and 1,
            // 2 and 3, 4 and 5), so column breaks need not line up between rows. This layout needs
            // six vertical and two horizontal dividers.
            case 62:
                arr.add(new ImageDescription(-1, -1,0,0));
                arr.add(new ImageDescription(0, -1,1,0));
                arr.add(new ImageDescription(1, -1,-1,0));
                arr.add(new ImageDescription(-1, 0,2,1));
                arr.add(new ImageDescription(2, 0,3,1));
                arr.add(new ImageDescription(3, 0,-1,1));
                arr.add(new ImageDescription(-1, 1,4,-1));
                arr.add(new ImageDescription(4, 1,5,-1));
                arr.add(new ImageDescription(5, 1,-1,-1));
                break;
            default:
                // Unknown layout numbers, negatives included, yield null rather than an empty
                // list, so callers must check before iterating.
                arr = null;
                break;
        }
            return arr;
    }

}
