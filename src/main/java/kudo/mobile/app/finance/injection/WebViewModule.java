/*
 * Declares the Dagger AndroidInjector for FinanceWebViewActivity, together with its nested
 * abstract builder class.
 */
package kudo.mobile.app.finance.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.finance.webview.FinanceWebViewActivity;

public abstract class WebViewModule {

  public interface Builder extends AndroidInjector<FinanceWebViewActivity> {

    abstract class Subcomponent
        extends AndroidInjector.Builder<FinanceWebViewActivity> {

    }
  }
}
