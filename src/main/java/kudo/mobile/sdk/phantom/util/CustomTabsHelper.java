/*
 * Manages a connection to a Custom Tabs service so URLs can be pre-fetched. bindCustomTabsService
 * finds a package and binds to it. On connect the client is stored and warmed up, and getSession
 * creates a session lazily. mayLaunchUrl only succeeds after that connection callback has set the
 * client, and unbindCustomTabsService clears both client and session.
 */
package kudo.mobile.sdk.phantom.util;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

/**
 * Provide wrapper technique to avoid redundant effort while using CustomTabs.
 */
public final class CustomTabsHelper {

  public interface UrlOpener {
    void open(Activity activity, Uri url);
  }

  private CustomTabsClient client;
  private CustomTabsSession session;
  private CustomTabsServiceConnection serviceConnection;

  public void unbindCustomTabsService(Activity activity) {
    // There is nothing to unbind if binding never started, for example when no package offered
    // Custom Tabs.
    if (serviceConnection == null) return;
    activity.unbindService(serviceConnection);
    client = null;
    session = null;
  }

  public CustomTabsSession getSession() {
    // Without a client any cached session is dropped, so getSession returns null after a
    // disconnect or an unbind.
    if (client == null) {
      session = null;
    } else if (session == null) {
      session = client.newSession(null);
    }
    return session;
  }

  public void bindCustomTabsService(Activity activity) {
    // Already connected, so binding again is skipped.
    if (client != null) return;

    String packageName = CustomTabPackages.findCustomTabPackage(activity);
    if (packageName == null) return;

    serviceConnection = new CustomTabsServiceConnection() {
      @Override
      public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient tabClient) {
        client = tabClient;
        client.warmup(0L);
        getSession();
      }

      @Override
      public void onServiceDisconnected(ComponentName componentName) {
        client = null;
      }
    };

    CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection);
  }

  public boolean mayLaunchUrl(Uri uri) {
    if (client == null) return false;

    CustomTabsSession session = getSession();
    if (session == null) return false;

    return session.mayLaunchUrl(uri, null, null);
  }
}
