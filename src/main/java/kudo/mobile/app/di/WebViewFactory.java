package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.prefs.TokenStore;
import kudo.mobile.app.webkit.webview.AuthTokenProvider;

/**
 * Binds AuthTokenProvider to the TokenStore, so web views read the same tokens as the HTTP
 * client.
 */
public final class WebViewFactory implements Factory<AuthTokenProvider> {

  /**
   * A null TokenStore throws NullPointerException.
   */
  public static AuthTokenProvider provideWebView(TokenStore tokenStore) {
    return Preconditions.checkNotNull(tokenStore, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthTokenProvider get() {
    return provideWebView(tokenStoreProvider.get());
  }

  private Provider<TokenStore> tokenStoreProvider;
}
