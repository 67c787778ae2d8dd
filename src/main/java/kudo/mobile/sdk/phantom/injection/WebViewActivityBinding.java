/*
 * Declares an AndroidInjector for WebViewActivity_ with an abstract AndroidInjector.Builder, so
 * Dagger can inject that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.webkit.WebViewActivity_;

public abstract class WebViewActivityBinding {

    public WebViewActivityBinding() {
    }

    public interface Injector extends AndroidInjector<WebViewActivity_> {
        abstract class Builder extends AndroidInjector.Builder<WebViewActivity_> {
            public Builder() {
            }
        }
    }
}
