package kudo.mobile.sdk.phantom.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser package that Custom Tabs should be bound to.
 */
public final class CustomTabPackages {

    private static String cachedPackage;

    private CustomTabPackages() {
    }

    /**
     * The default browser when it supports Custom Tabs, else the first browser that does; null when
     * none does. The answer is kept for later calls.
     */
    public static String findCustomTabPackage(Context context) {
        if (cachedPackage != null) {
            return cachedPackage;
        }
        final PackageManager pm = context.getPackageManager();
        final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        final ResolveInfo defaultHandler = pm.resolveActivity(viewIntent, 0);
        final String defaultPackage = defaultHandler != null && defaultHandler.activityInfo != null
                ? defaultHandler.activityInfo.packageName : null;

        final List<String> supporting = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 0)) {
            final Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                supporting.add(info.activityInfo.packageName);
            }
        }

        if (supporting.isEmpty()) {
            return null;
        }
        cachedPackage = defaultPackage != null && supporting.contains(defaultPackage)
                ? defaultPackage : supporting.get(0);
        return cachedPackage;
    }
}
