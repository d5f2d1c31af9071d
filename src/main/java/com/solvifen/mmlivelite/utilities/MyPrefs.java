/*
 * Wraps one private SharedPreferences file, MMLivePrefs, with a getter and setter per flag; each
 * setter writes synchronously with commit, so the value is on disk before the next screen reads
 * it.
 */
package com.solvifen.mmlivelite.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences: intro video, registration and the service's ads.
 */
public class MyPrefs {
    public static final String PREFS_NAME = "MMLivePrefs";
    public static final String KEY_VIDEO_SHOW = "IsVideoShow";
    public static final String KEY_REGISTER = "IsRegister";
    public static final String KEY_ADS_DATA = "AdsData";

    private SharedPreferences prefs;

    public MyPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isVideoShow() {
        // Defaults to true until setVideoShow stores another value.
        return prefs.getBoolean(KEY_VIDEO_SHOW, true);
    }

    public void setVideoShow(boolean isVideoShow) {
        prefs.edit().putBoolean(KEY_VIDEO_SHOW, isVideoShow).commit();
    }

    public boolean isRegister() {
        // Defaults to false, so a fresh install counts as unregistered until ActivityRegister gets
        // CODE_5001.
        return prefs.getBoolean(KEY_REGISTER, false);
    }

    public void setRegister(boolean isRegister) {
        prefs.edit().putBoolean(KEY_REGISTER, isRegister).commit();
    }

    public void setAdsData(String adsData) {
        prefs.edit().putString(KEY_ADS_DATA, adsData).commit();
    }
}
