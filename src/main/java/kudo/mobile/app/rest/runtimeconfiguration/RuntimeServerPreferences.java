/*
 * Wraps a private SharedPreferences file that holds the runtime environment name and one host per
 * module, keyed by the lower-cased service name. Writes go through an editor created on first use,
 * committed synchronously and then dropped, so the next save starts a fresh edit.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public final class RuntimeServerPreferences {

    private final SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    public RuntimeServerPreferences(Context context) {
        preferences = context.getSharedPreferences("RuntimeServerSharedPreferences",
                Context.MODE_PRIVATE);
    }

    public final String getEnvironment() {
        return getString("runtime-environment", "default");
    }

    final void saveEnvironment(RuntimeEnvironment environment) {
        ensureEditor();
        // Clearing wipes every stored key, including saved module hosts, before the new
        // environment is written.
        editor.clear();
        putString("runtime-environment", environment.toString());
        commitEditor();
    }

    final void saveModule(ServiceEndpoint module) {
        // Lower-casing with the default locale matches the key ServerUrlResolver builds, so a
        // saved host is found again for the same service name.
        String moduleKey = module.getServiceName().toLowerCase(Locale.getDefault());

        putString(moduleKey, module.getHost());

        commitEditor();
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    private void putString(String key, String value) {
        ensureEditor();
        editor.putString(key, value);
    }

    private void ensureEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
    }

    private void commitEditor() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
