/*
 * Wraps one private SharedPreferences file named sp behind a singleton bound to the application
 * context. Getters return the supplied default when the key is absent. Each put or remove commits
 * its own edit with apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings in one SharedPreferences file. The instance is renewed when the application changes.
 */
public class Sp {
    private static final String FILE_NAME = "sp";
    private static Sp instance;

    private final Context app;
    private final SharedPreferences prefs;

    private Sp(Context app) {
        this.app = app;
        this.prefs = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Sp getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The comparison is by identity, so a different application context gets a new instance
        // with its own prefs.
        if (instance == null || instance.app != app) {
            instance = new Sp(app);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds another type, e.g. getInt on
     * a key written with putString.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        // Each call opens a separate Editor, so several puts become several apply calls rather
        // than one batch.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
