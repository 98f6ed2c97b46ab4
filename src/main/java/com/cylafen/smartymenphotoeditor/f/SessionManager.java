/*
 * Process-wide wrapper over the private shared preferences file named pref; it stores a rated flag
 * and a downloaded flag for each id. initialize must run before getInstance, which throws
 * NullPointerException otherwise. clear drops the instance, so the next initialize builds a new
 * one.
 */
package com.cylafen.smartymenphotoeditor.f;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple class that manages session related stuff.
 */
public class SessionManager {

    private static SessionManager instance;

    private SharedPreferences preferences;

    private SessionManager(Context context) {
        preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public static void clear() {
        if (instance == null) {
            return;
        }
        instance.preferences = null;
        instance = null;
    }

    public static void initialize(Context context) {
        // Only the first call creates the instance; later calls keep it and ignore their context.
        if (instance == null)
            instance = new SessionManager(context);
    }

    public static SessionManager getInstance() {
        if (instance == null)
            throw new NullPointerException("SessionManager must be initialize before use.");
        return instance;
    }

    public void setRated(boolean rated) {
        preferences.edit().putBoolean("st_app_rated", rated).apply();
    }

    public boolean isDownloaded(String id) {
        // Keys are st_dwn_ plus the trimmed id, so ids that differ only in surrounding spaces
        // share one flag. An id never marked reads false.
        return preferences.getBoolean("st_dwn_" + id.trim(), false);
    }

    public void markDownloaded(String id) {
        preferences.edit().putBoolean("st_dwn_" + id.trim(), true).apply();
    }

    public boolean isRated() {
        return preferences.getBoolean("st_app_rated", false);
    }
}
