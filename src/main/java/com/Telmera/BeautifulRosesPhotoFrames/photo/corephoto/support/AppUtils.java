/*
 * Bitmap, file and package helpers for the photo code. Static methods take a Context argument,
 * while instance methods use the Context captured when init builds the singleton. Call init before
 * getInstantce, which otherwise returns null. The instance is built once, so the first caller's
 * Context is kept. The save methods compress a bitmap to a file and then broadcast a media-scan
 * request. readFileBitmap loads a file and corrects its rotation through rotateBitmap.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {

	public static final int DIRECTION_VERTICAL = 1;
	public static final int DIRECTION_HORIZONTAL = 2;

	private static final String TAG = "AppUtils";
	private static Context ctx;
	private static AppUtils instance;

	private AppUtils(Context context) {
		ctx = context;
	}

	public static AppUtils getInstantce() {
		return instance;
	}

	/**
	 * Any exception, including one from CfManager.init, makes this return null even if instance
	 * was already set. A null result therefore does not mean getInstantce will also return null.
	 */
	public static AppUtils init(Context context) {
		try {
			if (instance == null) {
				synchronized (AppUtils.class) {
					if (instance == null)
						instance = new AppUtils(context);
				}
			}

			CfManager.init(context);
			return instance;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * mkdir creates only the last level and its result is not checked, so the returned File may
	 * still not exist.
	 */
	public File getRootFolder() {
		File imgFolder = Environment
				.getExternalStoragePublicDirectory(ctx.getString(R.string.app_name));
		if (!imgFolder.exists())
			imgFolder.mkdir();

		return imgFolder;
	}

	/**
	 * Deletes the media-store image row whose DATA column equals path exactly, matched by its _ID.
	 * Only the first match is removed; no match or a null cursor does nothing.
	 */
	public static void scanDeleteFile(Context context, String path) {
		String[] projection = { android.provider.BaseColumns._ID };
		String[] selectionArgs = new String[] { path };

		Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		ContentResolver resolver = context.getContentResolver();
		Cursor cur = resolver.query(images, projection,
				MediaStore.Images.Media.DATA + " = ?", selectionArgs, null);

		if (cur != null) {
			if (cur.moveToFirst()) {
				int ind = cur.getColumnIndexOrThrow(projection[0]);
				long cantid = cur.getLong(ind);

				resolver.delete(ContentUris.withAppendedId(images, cantid),
						null, null);
			}

			cur.close();
		}
	}

	/**
	 * Writes a JPEG at quality 100 and returns the path actually used. If creating a missing file
	 * throws, the write goes to Utils.getSaveFilePath(activity) instead. A null bitmap writes
	 * nothing and returns finalFile's path. The broadcast goes through ctx, so init must have run.
	 */
	public String copySelfieCameraFromIntentImageToFile(final Activity activity, final Bitmap bitmap, File finalFile) throws IOException {
		File file = new File(finalFile.getAbsolutePath());
		if (bitmap != null) {
			FileOutputStream fos;
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (Exception e) {
					file = new File(Utils.getSaveFilePath(activity));
				}
			}

			fos = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}

			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file); // out is your output file
			mediaScanIntent.setData(contentUri);
			ctx.sendBroadcast(mediaScanIntent);
		}
		return file.getAbsolutePath();
	}

	public void copyImageToFile(Bitmap bmp, File file) throws IOException {
		copyImageToFile(bmp, file, true);
	}

	/**
	 * A null bitmap is ignored without error. An existing file is overwritten, and isDirectSave
	 * false skips the scan broadcast.
	 */
	public void copyImageToFile(Bitmap bmp, File file, boolean isDirectSave)
			throws IOException {
		FileOutputStream fos;
		if (bmp != null) {
			fos = new FileOutputStream(file);
			try {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}

			if (isDirectSave) {
				Intent mediaScanIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				// out is your output file
				Uri contentUri = Uri.fromFile(file);
				mediaScanIntent.setData(contentUri);
				ctx.sendBroadcast(mediaScanIntent);
			}
		}
	}

	/**
	 * Unlike copyImageToFile, there is no null check on bmp and the broadcast always follows. PNG
	 * is lossless, so the quality argument has no effect.
	 */
	public void copyImageToPNG(Bitmap bmp, File file) throws IOException {
		FileOutputStream fos = new FileOutputStream(file);
		try {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} finally {
			fos.close();
		}

		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// out is your output file
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		ctx.sendBroadcast(mediaScanIntent);
	}
	/**
	 * Copies in 1 KB chunks and replaces dst's contents. The outer finally still closes the input
	 * when opening dst throws.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		FileInputStream in = new FileInputStream(src);
		try {
			FileOutputStream out = new FileOutputStream(dst);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * A -1 scale on one axis mirrors across that axis. Vertical turns the image upside down and
	 * horizontal swaps left and right. An unknown direction returns the same object; the other
	 * cases return a new filtered bitmap.
	 */
	public static Bitmap flipBitmap(Bitmap bmp, int direction) {
		Matrix matrix = new Matrix();

		switch (direction) {
		case DIRECTION_VERTICAL:
			matrix.preScale(1.0f, -1.0f);
			break;

		case DIRECTION_HORIZONTAL:
			matrix.preScale(-1.0f, 1.0f);
			break;

		default:
			return bmp;
		}

		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
				matrix, true);
	}

	public Bitmap readAssetBitmap(String path) {
		return readAssetBitmap(path, 1);
	}

	/**
	 * scale becomes inSampleSize and is tripled under images/stickers. Scale 1 gives 3, which the
	 * decoder rounds down to 2, so a 600 by 600 sticker decodes at 300 by 300. A failed open is
	 * swallowed and decoding is still attempted.
	 */
	public Bitmap readAssetBitmap(String path, int scale) {
		InputStream istr = null;
		AssetManager am = ctx.getAssets();

		try {
			istr = am.open(path);
		} catch (Exception e) {
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		if (path.startsWith("images/stickers"))
			options.inSampleSize = scale * 3;
		else
			options.inSampleSize = scale;

		try {
			return BitmapFactory.decodeStream(istr, null, options);
		} finally {
			if (istr != null) {
				try {
					istr.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Both package checks return false only on NameNotFoundException and differ only in the flag
	 * they pass. Other exceptions propagate.
	 */
	public boolean isPackageExisted(String targetPackage) {
		PackageManager pm = ctx.getPackageManager();

		try {
			pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		return true;
	}

	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static Bitmap readFileBitmap(String path,int scale) {
		Bitmap bmp = ImageLoader.getInstance().loadImageSync("file://" + path);
		int rotationAngle = 0;
		if (path != null) {
			try {
				int orientation = new ExifInterface(path).getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);

				if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
					rotationAngle = 90;
				}
				if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
					rotationAngle = 180;
				}
				if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
					rotationAngle = 270;
				}
			} catch (Exception e) {
			}
		}
		return AppUtils.rotateBitmap(bmp, rotationAngle);
	}

	public static Bitmap readFileBitmap(String path, int newW, int newH) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int h = options.outHeight;
		int w = options.outWidth;
		int inSampleSize = 1;

		// Halves both sides until the pixel count is at most twice the target area. Example: 4000
		// by 3000 against 1000 by 750 has a limit of 1,500,000. 12,000,000 gives 2, 3,000,000
		// gives 4, and 750,000 stops at 4.
		while (w * h > 2 * newW * newH) {
			inSampleSize *= 2;
			h /= 2;
			w /= 2;
		}

		return readFileBitmap(path,inSampleSize);
	}

	/**
	 * Returns the input for null or 0 degrees. Otherwise the result is sized to the rotated
	 * bounds, so 90 or 270 swaps width and height.
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree) {
		
		if(bitmap!= null && rotationAngleDegree!=0){
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postRotate(rotationAngleDegree);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		return bitmap;
	}

	/**
	 * Snaps the angle to a quarter turn; the ranges do not overlap, so at most one rotation
	 * applies. Exactly 45, values from 315 up, and negative values leave the bitmap unchanged.
	 */
	public static Bitmap rotateImageIfRequired(Bitmap bitmap,
			int orientationDegree) {
		if (orientationDegree > 45 && orientationDegree < 135) {
			bitmap = rotateBitmap(bitmap, 90);
		}
		if (orientationDegree >= 135 && orientationDegree < 225) {
			bitmap = rotateBitmap(bitmap, 180);
		}
		if (orientationDegree >= 225 && orientationDegree < 315) {
			bitmap = rotateBitmap(bitmap, 270);
		}
		return bitmap;
	}

	/**
	 * Scales by display density and truncates: 3 dp at density 1.5 gives 4.5, returned as 4.
	 */
	public static int dipToPX(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static String getAppName(Context context) {
		Resources res = context.getResources();
		int resId = res.getIdentifier("app_name", "string",
				context.getPackageName());
		return res.getText(resId).toString();
	}

	/**
	 * On lookup failure this returns a blank PackageInfo whose packageName is empty, never null.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			pi = new PackageInfo();
			pi.packageName = "";
		}
		return pi;
	}

	/**
	 * The pattern gives eight date digits, an underscore and six 24-hour time digits in the
	 * default time zone, so stamps from one zone sort as text in time order.
	 */
	public static String getTimeStamp() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault());
		String stringDate = dateFormat.format(new Date());
		return stringDate;
	}

	public static void showToast(Context ctx, String msg) {
		Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Matches with case-sensitive endsWith and sorts in reverse path order; a missing path gives
	 * an empty list. For names that share a prefix followed by a getTimeStamp value, later stamps
	 * come first.
	 */
	public static List readFiles(File path, final String fileName) {
		List<File> imageFiles = new ArrayList<File>();
		if (path.exists()) {
			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.endsWith(fileName);
				}
			};
			File[] files = path.listFiles(filter);
			imageFiles = new ArrayList<File>();
			// listFiles returns null when the path is not a readable directory
			if (files != null) {
				imageFiles.addAll(Arrays.asList(files));
			}
			Collections.sort(imageFiles, Collections.reverseOrder());
		}
		return imageFiles;
	}
}
