/*
 * Dagger factory kept as one shared static instance. Each get call builds a new WebviewViewModel
 * through its package-private constructor.
 */
package kudo.mobile.app.webkit.webview;

import dagger.internal.Factory;

public final class WebviewViewModelFactory implements Factory {
    private static final WebviewViewModelFactory instance = new WebviewViewModelFactory();

    public static WebviewViewModelFactory getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new WebviewViewModel();
    }
}
