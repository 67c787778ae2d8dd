/*
 * Wraps one named, app-private SharedPreferences file with typed getters and setters, and
 * subclasses register per-key defaults through putDefault. Each put opens an editor, writes one
 * value and applies it at once, so writes are never batched. Getters fall back to the registered
 * default, or to null, 0 or false when no default was registered.
 */
package kudo.mobile.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Defaults must match the getter used for their key, because the getters cast them:
     * putDefault("count", 5) makes getInt("count") return 5 until a value is stored, but
     * getString("count") throws ClassCastException.
     */
    private Map<String, Object> defaults = new HashMap<>();

    protected PreferenceStore(Context context, String group) {
        this.preferences = context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    protected final void putDefault(String key, Object value) {
        defaults.put(key, value);
    }

    public final void put(String key, String value) {
        ensureEditor();
        editor.putString(key, value);
        commit();
    }

    public final void put(String key, int value) {
        ensureEditor();
        editor.putInt(key, value);
        commit();
    }

    public final void put(String key, boolean value) {
        ensureEditor();
        editor.putBoolean(key, value);
        commit();
    }

    public final String getString(String key) {
        String defaultValue = defaults.containsKey(key) ? (String) defaults.get(key) : null;
        return preferences.getString(key, defaultValue);
    }

    public final int getInt(String key) {
        int defaultValue = defaults.containsKey(key) ? (int) defaults.get(key) : 0;
        return preferences.getInt(key, defaultValue);
    }

    public final boolean getBoolean(String key) {
        boolean defaultValue = defaults.containsKey(key) ? (boolean) defaults.get(key) : false;
        return preferences.getBoolean(key, defaultValue);
    }

    private void ensureEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
    }

    private void commit() {
        if (editor != null) {
            // apply updates memory at once and writes to disk in the background, and clearing
            // editor makes the next put open a fresh one.
            editor.apply();
            editor = null;
        }
    }
}
