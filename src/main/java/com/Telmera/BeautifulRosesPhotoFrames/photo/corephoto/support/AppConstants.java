/*
 * Shared compile-time constants for the photo code: string keys prefixed INTENT_, ACTION_ and
 * PREF_, file suffixes, an asset folder name, tuning bounds and default values grouped by feature.
 * Every field is public static final and holds a literal, so the class only supplies names and
 * numbers for other code to read.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support;

/**
 * Each primitive or String constant set from a literal is a constant expression, so its value is
 * copied into every class that reads it. After changing one, rebuild all classes that use it, or
 * they keep the old value.
 */
public class AppConstants {

	/**
	 * Code that reads this false constant never runs its guarded branch until the value is changed
	 * and the readers are rebuilt.
	 */
	public static final boolean IS_DEBUG = false;

	/**
	 * The text of each INTENT_, ACTION_ and PREF_ string equals its own identifier. The text, not
	 * the Java name, is what gets passed or stored, so editing it breaks matching with any sender,
	 * receiver or saved data that still uses the old text.
	 */
	public static final String INTENT_PATH = "INTENT_PATH";
	public static final String INTENT_PATHS = "INTENT_PATHS";
	public static final String INTENT_FILE = "INTENT_FILE";
	public static final String INTENT_FILES = "INTENT_FILES";
	public static final String INTENT_IS_AFTER_EDIT = "INTENT_IS_AFTER_EDIT";
	public static final String INTENT_FINISH_ITSELF = "INTENT_FINISH_ITSELF";
	public static final String INTENT_DONE_TO_FINISH = "INTENT_DONE_TO_FINISH";
	public static final String INTENT_DEST_ACTIVITY = "INTENT_DEST_ACTIVITY";
	public static final String INTENT_MULTIPLE_PICK_MAX_NUM = "INTENT_MULTIPLE_PICK_MAX_NUM";
	public static final String INTENT_MULTIPLE_PICK_MIN_NUM = "INTENT_MULTIPLE_PICK_MIN_NUM";
	public static final String INTENT_TEMPLATE_TYPE = "INTENT_TEMPLATE_TYPE";
	public static final String INTENT_TEMPLATE_INDEX = "INTENT_TEMPLATE_INDEX";
	public static final String INTENT_CAMERA_SETTINGS = "INTENT_CAMERA_SETTINGS";
	public static final String INTENT_FOR_FREE_COLLAGE = "INTENT_FOR_FREE_COLLAGE";
	public static final String INTENT_BUNDLE = "INTENT_BUNDLE";
	public static final String INTENT_POSITION = "INTENT_POSITION";

	public static final String ACTION_PICK = "ACTION_PICK";
	public static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
	public static final String ACTION_MULTIPLE_PICK_WITH_OK_BTN = "ACTION_MULTIPLE_PICK_WITH_OK_BTN";

	/**
	 * This is a relative folder name with no separator, not a full path.
	 */
	public static final String FOLDER_FONT = "fonts";

	/**
	 * Both suffixes include the leading dot, so they can be appended straight to a base name.
	 * AppUtils.readFiles matches names with endsWith, so either one works as its filter.
	 */
	public static final String PNG_FILE_SUFFIX = ".png";
	public static final String JPEG_FILE_SUFFIX = ".jpg";

	public static final String PREF_OPEN_TIMES = "PREF_OPEN_TIMES";
	public static final String PREF_DEFAULT_FONT_INDEX = "PREF_DEFAULT_FONT_INDEX";
	public static final String PREF_MAX_NUM_OF_TEXTURE = "PREF_MAX_NUM_OF_TEXTURE";
	public static final String PREF_RESOLUTION_INDEX = "PREF_RESOLUTION_INDEX";
	public static final String PREF_BLENDER_ID = "PREF_BLENDER_ID";
	public static final String PREF_EFFECT_ID = "PREF_EFFECT_ID";
	public static final String PREF_EFFECT_HALF = "PREF_EFFECT_HALF";
	public static final String PREF_BLENDER_EFFECT_HALF = "PREF_BLENDER_EFFECT_HALF";
	public static final String PREF_TEXT_COLOR = "PREF_TEXT_COLOR";
	public static final String PREF_TEXT_BG_COLOR = "PREF_TEXT_BG_COLOR";
	public static final String PREF_STICKER_BG_COLOR = "PREF_STICKER_BG_COLOR";
	public static final String PREF_CAPTURE_N = "PREF_CAPTURE_N";
	public static final String PREF_SHAKE_RANDOM = "PREF_SHAKE_RANDOM";
	public static final String PREF_SHOW_AFTER_CAPTURE = "PREF_SHOW_AFTER_CAPTURE";
	public static final String PREF_RANDOM_EFFECT = "PREF_RANDOM_EFFECT";
	public static final String PREF_SHAPE_ID = "PREF_SHAPE_ID";
	public static final String PREF_SHAPE_BG_COLOR = "PREF_SHAPE_BG_COLOR";
	public static final String PREF_SHAPE_BG_TRANSPARENT = "PREF_SHAPE_BG_TRANSPARENT";
	public static final String PREF_FRAME_ID = "PREF_FRAME_ID";

	public static final String PREF_COLLAGE_CAMERA_GRID_ID = "PREF_COLLAGE_CAMERA_GRID_ID";
	public static final String PREF_COLLAGE_BG_COLOR = "PREF_COLLAGE_BG_COLOR";
	public static final String PREF_COLLAGE_BG_BORDER_WIDTH = "PREF_COLLAGE_BG_BORDER_WIDTH";
	public static final String PREF_COLLAGE_BG_BORDER_RADIUS = "PREF_COLLAGE_BG_BORDER_RADIUS";

	public static final String PREF_COLLAGE_CAMERA_BG_COLOR = "PREF_COLLAGE_CAMERA_BG_COLOR";
	public static final String PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH = "PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH";
	public static final String PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS = "PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS";

	public static final String PREF_FREE_COLLAGE_BG_COLOR = "PREF_FREE_COLLAGE_BG_COLOR";
	public static final String PREF_FREE_COLLAGE_BG_FRAME = "PREF_FREE_COLLAGE_BG_FRAME";
	public static final String PREF_FREE_COLLAGE_FG_FRAME = "PREF_FREE_COLLAGE_FG_FRAME";

	/**
	 * The bounds are kept as a minimum plus a separate range, not a maximum. Adding them gives 0 +
	 * 0.2 = 0.2 for border radius and 0.5 + 3 = 3.5 for overlay scale.
	 */
	public static final float MIN_BORDER_RADIUS = 0f;
	public static final float RANGE_BORDER_RADIUS = 0.2f;

	public static final float MIN_OVERLAY_SCALE = 0.5f;
	/**
	 * The int literal 3 widens to 3.0f on assignment.
	 */
	public static final float RANGE_OVERLAY_SCALE = 3;

	public static final int TOTAL_TEXTURE_8 = 8;
	public static final boolean IS_TEST_TEXTURE8 = false;

	// used for filters
	public static final boolean DEFAULT_EFFECT_HALF = true;
	public static final int DEFAULT_EFFECT_ID = 2;

	// used for blenders
	public static final boolean DEFAULT_BLENDER_EFFECT_HALF = true;
	public static final int DEFAULT_BLENDER_ID = 1;

	// used for frames
	public static final int DEFAULT_FRAME_ID = 0;
	public static final int DEFAULT_MAX_NUM_SELECTED_PHOTOS = 10;
	public static final int DEFAULT_MIN_NUM_SELECTED_PHOTOS = 0;

	// used for shapes
	public static final int DEFAULT_SHAPE_ID = 0;
	/**
	 * Colour ints here follow the Android ARGB layout: 0xFFFFFFFF is opaque white, and 0, used
	 * below for the text and sticker backgrounds, is fully transparent.
	 */
	public static final int DEFAULT_SHAPE_BG_COLOR = 0xFFFFFFFF;
	/**
	 * This is a float fraction, unlike the int colour above it.
	 */
	public static final float DEFAULT_SHAPE_BG_TRANSPARENT = 0.8f;

	// used for collage
	public static final int DEFAULT_COLLAGE_CAMERA_GRID_ID = 27;
	public static final int DEFAULT_COLLAGE_BG_COLOR = 0x01000010;
	/**
	 * The width and radius defaults are both 0.02 for the grid and camera collage groups. That
	 * lies inside the 0 to 0.2 span set by the border radius bounds.
	 */
	public static final float DEFAULT_COLLAGE_BG_BORDER_WIDTH = 0.02f;
	public static final float DEFAULT_COLLAGE_BORDER_RADIUS = 0.02f;

	// used for collage camera
	public static final int DEFAULT_COLLAGE_CAMERA_BG_COLOR = 0x01000010;
	public static final float DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH = 0.02f;
	public static final float DEFAULT_COLLAGE_CAMERA_BG_BORDER_RADIUS = 0.02f;

	// used for free collage
	public static final int DEFAULT_FREE_COLLAGE_BG_COLOR = 0x01000010;
	public static final int DEFAULT_FREE_COLLAGE_BG_FRAME = 35;
	public static final int DEFAULT_FREE_COLLAGE_FG_FRAME = 6;

	// used for text
	public static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
	public static final int DEFAULT_TEXT_BG_COLOR = 0;
	public static final int DEFAULT_STICKER_BG_COLOR = 0;
	public static final int DEFAULT_TEXT_SIZE = 128;
	public static final int DEFAULT_BORDER_THICKNESS = 10;
	public static final int DEFAULT_TEXT_PADDING = 8;
	public static final int DEFAULT_FONT_INDEX = 0;

	// used for resolution
	public static final int DEFAULT_RESOLUTION_INDEX = 1;

	public static final boolean DEFAULT_CAPTURE_N = true;
	public static final boolean DEFAULT_RANDOM_EFFECT = false;
	public static final int DEFAULT_FRAME_COUNT = 62;
	public static final int DEFAULT_PATTERN_COUNT = 97;
	public static final int DEFAULT_FONT_TEXTURE_ID = 7;
	public static final int DEFAULT_STICKER_TEXTURE_ID = 8;

	public static final String INSTAGRAM_PACKAGE = "com.instagram.android";

	/**
	 * The two tab values are distinct; nothing here stops a new constant from reusing 1 or 2.
	 */
	public static final int TAB_GRID = 1;
	public static final int TAB_CURVE = 2;
}
