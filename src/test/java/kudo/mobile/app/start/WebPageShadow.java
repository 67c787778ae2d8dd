package kudo.mobile.app.start;

import android.view.View;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's stand-in for the WebView's renderer, which Robolectric lacks: a page loaded as data
 * takes the height of its text in lines (40 characters of 20dp each), so a long page scrolls in
 * its scroll view as on a device. A page loaded by its address on this machine (the stand-in's) is
 * fetched, as a WebView does, and measured the same way.
 */
@Implements(WebView.class)
public class WebPageShadow extends ShadowWebView {
  @RealObject
  private WebView web;
  /** The page last loaded, as data or fetched from its address. */
  private String page;

  @Implementation
  protected void loadData(String data, String mimeType, String encoding) {
    super.loadData(data, mimeType, encoding);
    page = "base64".equals(encoding)
        ? new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8) : data;
  }

  @Implementation
  protected void loadUrl(String url, Map<String, String> headers) {
    super.loadUrl(url, headers);
    page = null;
    if (url.matches("https?://127\\.0\\.0\\.1[:/].*")) {
      try (InputStream in = new URL(url).openStream()) {
        page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      } catch (IOException unreachable) {
        // A page that doesn't load shows nothing.
      }
    }
  }

  @Implementation
  protected void onMeasure(int widthSpec, int heightSpec) {
    String text = page == null ? "" : page.replaceAll("<[^>]+>", " ").trim();
    float density = web.getResources().getDisplayMetrics().density;
    int height = (int) ((text.length() + 39) / 40 * 20 * density);
    ReflectionHelpers.callInstanceMethod(View.class, web, "setMeasuredDimension",
        ClassParameter.from(int.class, View.getDefaultSize(0, widthSpec)),
        ClassParameter.from(int.class, View.resolveSize(height, heightSpec)));
  }
}
