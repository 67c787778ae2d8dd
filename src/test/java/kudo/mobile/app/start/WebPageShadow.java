package kudo.mobile.app.start;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's stand-in for the WebView's renderer, which Robolectric lacks: a page loaded as data
 * takes the height of its text in lines (40 characters of 20dp each), so a long page scrolls in
 * its scroll view as on a device.
 */
@Implements(WebView.class)
public class WebPageShadow extends ShadowWebView {
  @RealObject
  private WebView web;

  @Implementation
  protected void onMeasure(int widthSpec, int heightSpec) {
    String text = getLastLoadData() == null ? ""
        : getLastLoadData().data.replaceAll("<[^>]+>", " ").trim();
    float density = web.getResources().getDisplayMetrics().density;
    int height = (int) ((text.length() + 39) / 40 * 20 * density);
    ReflectionHelpers.callInstanceMethod(View.class, web, "setMeasuredDimension",
        ClassParameter.from(int.class, View.getDefaultSize(0, widthSpec)),
        ClassParameter.from(int.class, View.resolveSize(height, heightSpec)));
  }
}
