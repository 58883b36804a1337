/*
 * Keeps one process-wide wrapper around the app's default SharedPreferences. init creates it and
 * getInstantce reads it back. It offers typed get/set pairs for any key plus fixed camera
 * settings. Every setter stages a value on the single shared editor and commits it at once, so
 * each write is persisted synchronously before the call returns.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class CfManager {
	/**
	 * Stays null until init succeeds, and getInstantce returns whatever is here, so a caller that
	 * runs before init gets null.
	 */
	private static CfManager	instance;
	/**
	 * Every setter reuses this one editor, and each put is followed by its own commit, so a commit
	 * flushes only the value just put.
	 */
	private SharedPreferences.Editor 	editor;
	private SharedPreferences 	sharedPref;
	private Context 			ctx;
	

	// Camera Preference
	private static final String PREF_CAMERA_ID 			= "PREF_CAMERA_ID";
	private static final String PREF_CAMERA_FOCUS_MODE 	= "PREF_CAMERA_FOCUS_MODE";
	private static final String PREF_CAMERA_SELF_TIMER 	= "PREF_CAMERA_SELF_TIMER";

	private CfManager(Context ctx){
		this.ctx 			= ctx;
		this.sharedPref 	= PreferenceManager.getDefaultSharedPreferences(this.ctx);
		this.editor 		= this.sharedPref.edit();
	}

	public static CfManager getInstantce(){
		return instance;
	}

	/**
	 * Creation is locked on the class, so two threads calling init at once still get one instance.
	 * Later calls ignore their Context and return the first instance. If construction throws, the
	 * message is toasted with the given Context and null is returned while instance stays null, so
	 * a later init can try again.
	 */
	public static CfManager init(Context ctx){
		try {
			synchronized (CfManager.class) {
				if (instance == null) {
					instance = new CfManager(ctx);
				}
			}
		} catch (Exception e) {
			Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return null;
		}

		return instance;
	}

	/************ COMMON *******************/
	public float getPrefValue(String key,float defaultVal){
		return sharedPref.getFloat(key, defaultVal);
	}

	public int getPrefValue(String key,int defaultVal){
		return sharedPref.getInt(key, defaultVal);
	}

	public long getPrefValue(String key,long defaultVal){
		return sharedPref.getLong(key, defaultVal);
	}

	public String getPrefValue(String key,String defaultVal){
		return sharedPref.getString(key, defaultVal);
	}

	public boolean getPrefValue(String key,boolean defaultVal){
		return sharedPref.getBoolean(key, defaultVal);
	}

	public void setPrefValue(String key,float val){
		editor.putFloat(key, val);
		editor.commit();
	}

	public void setPrefValue(String key,int val){
		editor.putInt(key, val);
		editor.commit();
	}

	public void setPrefValue(String key,long val){
		editor.putLong(key, val);
		editor.commit();
	}

	public void setPrefValue(String key,String val){
		editor.putString(key, val);
		editor.commit();
	}

	public void setPrefValue(String key,boolean val){
		editor.putBoolean(key, val);
		editor.commit();
	}

	//==================================================================
	// Camera SETTINGS
	//==================================================================
	public String getCameraFlashMode(){
		return sharedPref.getString(PREF_CAMERA_FOCUS_MODE, null);
	}

	public int getCameraId(){
		// Defaults to camera 0 and a self-timer of 0 when nothing has been stored.
		return sharedPref.getInt(PREF_CAMERA_ID, 0);
	}

	public int getCameraSelfTimer(){
		return sharedPref.getInt(PREF_CAMERA_SELF_TIMER, 0);
	}

	public void setCameraFlashMode(String mode){
		editor.putString(PREF_CAMERA_FOCUS_MODE, mode);
		editor.commit();
	}

	public void setCameraId(int cameraId){
		editor.putInt(PREF_CAMERA_ID, cameraId);
		editor.commit();
	}

	public void setCameraSelfTimer(int val){
		editor.putInt(PREF_CAMERA_SELF_TIMER, val);
		editor.commit();
	}

}
