/*
 * Gates sales-performance deep links: the feature counts as available only while the stored user
 * mode is 0, and a URI is handled exactly when DeepLinkParser recognises it as a Kudo deep link.
 */
package kudo.mobile.app.bridge;

import android.net.Uri;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.salesperformance.deeplink.DeepLinkHandler;
import kudo.mobile.app.util.DeepLinkParser;

public final class SalesPerformanceGate implements DeepLinkHandler {

  private final AppPrefs preferences;

  public SalesPerformanceGate(final AppPrefs preferences) {
    this.preferences = preferences;
  }

  @Override
  public final boolean isAvailable() {
    final int userMode = preferences.getUserMode().get();
    return userMode == 0;
  }

  @Override
  public final boolean canHandle(final Uri uri) {
    return DeepLinkParser.isKudoDeepLink(uri);
  }
}
