/*
 * Action exposed by the finance web view to open the application form.
 */
package kudo.mobile.app.finance.webview;

public interface FinanceWebViewNavigator {
  void openApplicationForm();
}
