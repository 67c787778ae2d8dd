package kudo.mobile.app.webkit.customtab;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the URL with a plain ACTION_VIEW intent when no browser supports Custom Tabs; nothing
 * happens when no app can show it.
 */
public final class CustomTabsFallback implements CustomTabsHelper.CustomTabFallback {

  @Override
  public void openUri(Activity activity, Uri uri) {
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } catch (ActivityNotFoundException e) {
      // no app to open the link
    }
  }
}
