package kudo.mobile.app.wallet;

import android.app.Activity;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kudo.mobile.app.base.OvoWebViewActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/**
 * The user's hand on the OVO PIN page that paying an order by OVO opens (OvoWebViewActivity):
 * Robolectric's WebView shows no page to type into, so this types the PIN into the page's PIN
 * field and sends its form, as a device's WebView does, shows the answer in the WebView and
 * prints both pages' text ([page] lines). From the start command:
 * {@code -Dovo.pin=123456 -Dsteps="...;call:kudo.mobile.app.wallet.OvoPinPage#enterPin"}.
 */
public final class OvoPinPage {

  private OvoPinPage() {
  }

  /** Types the PIN the start command was given (-Dovo.pin) on the PIN page on top. */
  public static void enterPin(Activity activity) throws IOException {
    submit(activity, System.getProperty("ovo.pin", ""));
  }

  /** Types the PIN into the page's PIN field and sends its form; returns the answer's text. */
  static String submit(Activity activity, String pin) throws IOException {
    WebView web = ((OvoWebViewActivity) activity).webView;
    ShadowWebView.LoadData last = Shadows.shadowOf(web).getLastLoadData();
    String page = "base64".equals(last.encoding)
        ? new String(Base64.getDecoder().decode(last.data), StandardCharsets.UTF_8) : last.data;
    System.out.println("[page] " + text(page));
    Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">").matcher(page);
    if (!form.find()) {
      throw new IllegalStateException("The page has no form: " + page);
    }
    StringBuilder fields = new StringBuilder();
    Matcher input = Pattern
        .compile("<input type=\"(\\w+)\" name=\"(\\w+)\"(?: value=\"([^\"]*)\")?").matcher(page);
    while (input.find()) {
      String value = "password".equals(input.group(1)) ? pin : input.group(3);
      fields.append(fields.length() == 0 ? "" : "&").append(input.group(2)).append('=')
          .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
    }
    HttpURLConnection post = (HttpURLConnection) new URL(form.group(1)).openConnection();
    post.setRequestMethod("POST");
    post.setDoOutput(true);
    post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = post.getOutputStream()) {
      out.write(fields.toString().getBytes(StandardCharsets.UTF_8));
    }
    String answer;
    try (InputStream in = post.getInputStream()) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      in.transferTo(bytes);
      answer = bytes.toString(StandardCharsets.UTF_8);
    }
    web.loadData(answer, post.getContentType(), "UTF-8");
    System.out.println("[page] " + text(answer));
    return text(answer);
  }

  private static String text(String html) {
    return html.replaceAll("<title>.*</title>", "").replaceAll("<[^>]+>", " ")
        .replaceAll("\\s+", " ").trim();
  }
}
