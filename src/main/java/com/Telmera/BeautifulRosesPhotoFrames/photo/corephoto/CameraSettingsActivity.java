/*
 * Preference screen for camera options loaded from R.xml.mirror_preferences; its content depends
 * on the int extra "INTENT_CAMERA_SETTINGS" sent by the caller. With MODE_DEFAULT, the
 * random-effect and capture-N entries are removed. Any other mode keeps them and enables random
 * effect only while capture-N is on. A shared-preference listener, registered only between
 * onResume and onPause, keeps that enabled state in step as capture-N is toggled.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.view.MenuItem;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;

@SuppressWarnings("deprecation")
public class CameraSettingsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public static final String PREF_SETTINGS = "PREF_SETTINGS";
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_COLLAGE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.mirror_preferences);
        setContentView(R.layout.activity_camera_settings);
        AppUtils.init(this);
        // Any value other than MODE_DEFAULT, such as MODE_COLLAGE (2), takes the else branch.
        int mode = getIntent().getExtras().getInt("INTENT_CAMERA_SETTINGS");
        if (mode == MODE_DEFAULT) {
            PreferenceCategory pc = (PreferenceCategory) findPreference(PREF_SETTINGS);
            pc.removePreference(findPreference("PREF_RANDOM_EFFECT"));
            pc.removePreference(findPreference("PREF_CAPTURE_N"));
        } else {
            boolean n = CfManager.getInstantce().getPrefValue(
                    "PREF_CAPTURE_N", false);
            findPreference("PREF_RANDOM_EFFECT").setEnabled(n);
        }
        initAdv();
    }

    protected void initAdv() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so menu selections never reach the default handling.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
        // Only capture-N changes matter here. Its new value, false if missing, becomes the enabled
        // state of random effect.
        if (key.equals("PREF_CAPTURE_N")) {
            boolean n = sharedPreferences.getBoolean(key, false);
            findPreference("PREF_RANDOM_EFFECT").setEnabled(n);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click to the default preference handling.
        return false;
    }
}
