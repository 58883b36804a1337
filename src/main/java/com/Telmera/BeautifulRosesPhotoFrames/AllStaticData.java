/*
 * Holds fixed lists of drawable resource ids as static constants, so any class in the package can
 * read them without creating an instance. The array references cannot be reassigned after class
 * loading.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

public class AllStaticData {

    /**
     * Twenty-six ids: R.drawable.latest at index 0, then filte_57_hd through filte_81_hd in order.
     * So index i (for i ≥ 1) matches index i - 1 of artifactsId; for example, index 1 holds
     * filte_57_hd, which is artifactsId[0].
     */
    public static final Integer[] artifactsIds = {
            R.drawable.latest,
            R.drawable.filte_57_hd,
            R.drawable.filte_58_hd,
            R.drawable.filte_59_hd,
            R.drawable.filte_60_hd,
            R.drawable.filte_61_hd,
            R.drawable.filte_62_hd,
            R.drawable.filte_63_hd,
            R.drawable.filte_64_hd,
            R.drawable.filte_65_hd,
            R.drawable.filte_66_hd,
            R.drawable.filte_67_hd,
            R.drawable.filte_68_hd,
            R.drawable.filte_69_hd,
            R.drawable.filte_70_hd,
            R.drawable.filte_71_hd,
            R.drawable.filte_72_hd,
            R.drawable.filte_73_hd,
            R.drawable.filte_74_hd,
            R.drawable.filte_75_hd,
            R.drawable.filte_76_hd,
            R.drawable.filte_77_hd,
            R.drawable.filte_78_hd,
            R.drawable.filte_79_hd,
            R.drawable.filte_80_hd,
            R.drawable.filte_81_hd
    };

    /**
     * Twenty-five ids, the same filte drawables in the same order, without the leading latest
     * entry.
     */
    public static final Integer[] artifactsId = {
            R.drawable.filte_57_hd,
            R.drawable.filte_58_hd,
            R.drawable.filte_59_hd,
            R.drawable.filte_60_hd,
            R.drawable.filte_61_hd,
            R.drawable.filte_62_hd,
            R.drawable.filte_63_hd,
            R.drawable.filte_64_hd,
            R.drawable.filte_65_hd,
            R.drawable.filte_66_hd,
            R.drawable.filte_67_hd,
            R.drawable.filte_68_hd,
            R.drawable.filte_69_hd,
            R.drawable.filte_70_hd,
            R.drawable.filte_71_hd,
            R.drawable.filte_72_hd,
            R.drawable.filte_73_hd,
            R.drawable.filte_74_hd,
            R.drawable.filte_75_hd,
            R.drawable.filte_76_hd,
            R.drawable.filte_77_hd,
            R.drawable.filte_78_hd,
            R.drawable.filte_79_hd,
            R.drawable.filte_80_hd,
            R.drawable.filte_81_hd
    };

    /**
     * A single boxed drawable id, kept apart from both lists.
     */
    public static final Integer BackgroundImage = R.drawable.background_image;
}
