/*
 * Decides whether a deep link Uri can be handled and whether handling is available.
 */
package kudo.mobile.app.salesperformance.deeplink;

import android.net.Uri;

public interface DeepLinkHandler {
    boolean canHandle(Uri uri);

    boolean isAvailable();
}
