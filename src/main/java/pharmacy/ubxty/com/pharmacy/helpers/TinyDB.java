package pharmacy.ubxty.com.pharmacy.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small typed store over the app's default SharedPreferences, used for cached replies and screen
 * settings. getInt and getInt2 read the same stored int and differ only in the value of an absent
 * key (0 and -2); getBoolean and getDBoolean read the same stored flag.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Same value as getInt, but -2 when the key was never stored.
     */
    public int getInt2(String key) {
        return preferences.getInt(key, -2);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putInt2(String key, int value) {
        putInt(key, value);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * The stored flag as getBoolean reads it, so the settings screen and the lists agree.
     */
    public boolean getDBoolean(String key) {
        return getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
