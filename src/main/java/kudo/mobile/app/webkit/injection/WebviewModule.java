/*
 * Declares a Dagger Android subcomponent whose builder produces the injector that fills
 * WebviewActivity's members.
 */
package kudo.mobile.app.webkit.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.webkit.webview.WebviewActivity;

public abstract class WebviewModule {

    public interface WebviewSubcomponent extends AndroidInjector<WebviewActivity> {

        abstract class Builder extends AndroidInjector.Builder<WebviewActivity> {
        }
    }
}
