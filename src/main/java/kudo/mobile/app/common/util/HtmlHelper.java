/*
 * Converts an HTML string into styled text, using the legacy-mode call on Android N and later and
 * the single-argument call on older releases.
 */
package kudo.mobile.app.common.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class HtmlHelper {

  public static Spanned fromHtml(String html) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(html);
    }
  }
}
