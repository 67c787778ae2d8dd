/*
 * Supplies the value WebviewActivity sends as the Authorization header.
 */
package kudo.mobile.app.webkit.webview;

public interface AuthTokenProvider {
    String getAuthToken();
}
