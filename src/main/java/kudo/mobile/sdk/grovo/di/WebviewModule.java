/*
 * Declares the Dagger Android subcomponent that injects WebviewActivity, with a Builder
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.webkit.webview.WebviewActivity;

public abstract class WebviewModule {

  public interface WebviewSubcomponent extends AndroidInjector<WebviewActivity> {

    abstract class Builder extends AndroidInjector.Builder<WebviewActivity> {
    }
  }
}
