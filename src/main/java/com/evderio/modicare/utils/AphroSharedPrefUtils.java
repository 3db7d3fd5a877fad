/*
 * Wraps one private SharedPreferences file in a process-wide singleton, with typed put and get
 * methods for int, String, Boolean and String-set values. The file name comes from
 * Constants.SHARED_PREF_NAME, so every caller reads and writes the same store. Each write opens
 * its own editor and commits it with apply(), so separate puts are saved one at a time.
 */
package com.evderio.modicare.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Set;

public class AphroSharedPrefUtils {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    static private AphroSharedPrefUtils instance;
    private SharedPreferences preferences = null;

    private AphroSharedPrefUtils(Context context) {
        preferences = context.getSharedPreferences(
                Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two threads calling it at once cannot build two instances. Only the first
     * caller's context opens the file, and later contexts are ignored.
     */
    public static synchronized AphroSharedPrefUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AphroSharedPrefUtils(context);
        }
        return instance;
    }

    public void putInt(@NonNull String key, @NonNull int val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, val);
        // apply() updates memory at once and writes to disk in the background, so a getInt right
        // after this call already sees the new value.
        editor.apply();
    }

    public int getInt(@NonNull String key, @NonNull int defaultVal) {
        return preferences.getInt(key, defaultVal);
    }

    public void putString(@NonNull String key, @NonNull String val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public String getString(@NonNull String key, @NonNull String defaultVal) {
        return preferences.getString(key, defaultVal);
    }

    public void putBoolean(@NonNull String key, @NonNull Boolean val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public Boolean getBoolean(@NonNull String key, @NonNull Boolean defaultVal) {
        return preferences.getBoolean(key, defaultVal);
    }

    public void putStringSet(@NonNull String key, @NonNull Set<String> val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, val);
        editor.apply();
    }

    /**
     * The default set is returned as is when the key is absent, so a null default gives a null
     * result.
     */
    public Set<String> getStringSet(@NonNull String key, @NonNull Set<String> val) {
        return preferences.getStringSet(key, val);
    }

    public void reset(@NonNull String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Clears every key in the file, including all the keys named in Constants, not just one
     * feature's entries.
     */
    public void resetAll() {
        preferences.edit().clear().apply();
    }

}
