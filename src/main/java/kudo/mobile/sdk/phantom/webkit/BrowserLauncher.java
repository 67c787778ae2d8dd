/*
 * Fallback UrlOpener that opens a URL with a plain ACTION_VIEW intent started from the given
 * activity, so the system picks the handling app.
 */
package kudo.mobile.sdk.phantom.webkit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kudo.mobile.sdk.phantom.util.CustomTabsHelper;

public final class BrowserLauncher implements CustomTabsHelper.UrlOpener {

    @Override
    public final void open(Activity activity, Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        activity.startActivity(intent);
    }
}
