/*
 * Eagerly created singleton that reads and writes boolean flags in the SharedPreferences file
 * named by the app_pref_name resource. The file is opened from whichever context first reaches
 * either method. Writes use commit, so putBoolean2 blocks until the value is stored.
 */
package app.ir.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class BooleanPrefs {

    private static BooleanPrefs instance = new BooleanPrefs();
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private BooleanPrefs() {
       //prevent people from initializing
    }

    public static BooleanPrefs getInstance() {
        return instance;
    }

    public Boolean getBoolean(String key, boolean defaultValue, Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean2(String key, Boolean value, Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        // A new editor is taken for each write; the field only holds it until the next call.
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
