package kudo.mobile.app.webkit.customtab;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import java.util.List;

/**
 * Keeps one connection to the Custom Tabs service of a capable browser, so pages can be warmed up
 * with mayLaunchUrl, and opens URLs in a custom tab or, without such a browser, through a fallback.
 */
public final class CustomTabsHelper {

  /**
   * Opens the URL some other way when no browser supports Custom Tabs.
   */
  public interface CustomTabFallback {
    void openUri(Activity activity, Uri uri);
  }

  private CustomTabsClient client;
  private CustomTabsSession session;
  private CustomTabsServiceConnection connection;

  /**
   * Opens uri in a custom tab pinned to the capable browser found; without one, fallback opens it.
   */
  public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
      CustomTabFallback fallback) {
    String packageName = findPackage(activity);
    if (packageName == null) {
      if (fallback != null) {
        fallback.openUri(activity, uri);
      }
    } else {
      customTabsIntent.intent.setPackage(packageName);
      customTabsIntent.launchUrl(activity, uri);
    }
  }

  /**
   * The first installed app that handles web links and offers the Custom Tabs service, or null.
   */
  static String findPackage(Activity activity) {
    PackageManager pm = activity.getPackageManager();
    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
    List<ResolveInfo> handlers = pm.queryIntentActivities(viewIntent, 0);
    if (handlers == null) {
      return null;
    }
    for (ResolveInfo info : handlers) {
      Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
      serviceIntent.setPackage(info.activityInfo.packageName);
      if (pm.resolveService(serviceIntent, 0) != null) {
        return info.activityInfo.packageName;
      }
    }
    return null;
  }

  /**
   * Connects once; does nothing while bound or when no capable browser is installed.
   */
  public void bind(Activity activity) {
    if (connection != null) {
      return;
    }
    String packageName = findPackage(activity);
    if (packageName == null) {
      return;
    }
    connection = new CustomTabsServiceConnection() {
      @Override
      public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient tabsClient) {
        client = tabsClient;
        client.warmup(0L);
        getSession();
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
        client = null;
        session = null;
      }
    };
    CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
  }

  public void unbind(Activity activity) {
    if (connection == null) {
      return;
    }
    activity.unbindService(connection);
    connection = null;
    client = null;
    session = null;
  }

  private CustomTabsSession getSession() {
    if (client == null) {
      session = null;
    } else if (session == null) {
      session = client.newSession(null);
    }
    return session;
  }

  /**
   * Tells the browser the URL will probably be opened; false while not connected.
   */
  public boolean mayLaunchUrl(Uri uri) {
    CustomTabsSession tabsSession = getSession();
    return tabsSession != null && tabsSession.mayLaunchUrl(uri, null, null);
  }
}
