package kudo.mobile.app.prefs;

import android.content.Context;

public final class NetworkPrefs extends org.androidannotations.api.b.f {

    public NetworkPrefs(Context context) {
        super(context.getSharedPreferences("NetworkSharedPref", 0));
    }

    public final org.androidannotations.api.b.c_2 numOfItemsPerPage() {
        // Default page size is 20, kept in its own NetworkSharedPref file.
        return a("numOfItemsPerPage", 20);
    }
}
