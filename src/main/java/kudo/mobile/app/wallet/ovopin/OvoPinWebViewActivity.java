/*
 * Shows a web page where the user sets or confirms a PIN, and turns the web view's callbacks into
 * view-model states that drive the screen. The web client reports page start, finish and errors as
 * LOADING, SUCCESS or ERROR. The activity observes that state and shows the spinner, shows an
 * error dialog with retry, or loads the PIN address on START and RELOAD. A load that reaches the
 * redirect address is first reloaded with the user's token appended. When that page finishes, the
 * screen closes or routes onward, depending on the entry point and the stored linkage source.
 */
package kudo.mobile.app.wallet.ovopin;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.common.StringProvider;
import kudo.mobile.app.wallet.databinding.WebBaseBinding;
import kudo.mobile.app.wallet.link.OvoConnectSuccessActivity;
import kudo.mobile.app.wallet.migration.SppMigrationProcessActivity;
import kudo.mobile.base.ArgumentsReceiver;

public class OvoPinWebViewActivity
    extends KudoBaseActivity<WebBaseBinding, OvoPinViewModel>
    implements ArgumentsReceiver {
  /**
   * Assigned by the members injector in this package, so it cannot be private. Its linkage source
   * picks the next screen after success.
   */
  WalletPreferences connectionStatus;
  /**
   * Filled from the same navigator provider as the base class navigator. It is used only to open
   * the campaign when the linkage source is not 0, 1 or 2.
   */
  Navigator walletNavigator;
  /**
   * Its label becomes the token query value appended to the redirect address.
   */
  StringProvider tokenProvider;
  AnalyticsTracker analytics;

  /**
   * Set once the token-appended redirect has been requested, so later redirect loads are only
   * intercepted. The retry button clears it.
   */
  private boolean tokenLoaded;
  /**
   * Chooses the exit dialog text and decides whether success finishes with a result instead of
   * routing to another screen.
   */
  private boolean fromCheckout;
  /**
   * Read from the launch intent. It picks the title and, when opened from checkout, becomes the
   * result value.
   */
  private boolean pinAlreadySet;
  private String pinUrl;

  @Override
  public final int getBindingVariable() {
    return WalletConstants.ovoPinLayout;
  }

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.ovoPinWebView;
  }

  @Override
  public final void receiveArguments(Bundle arguments) {
    // A missing key gives false, so the screen then behaves as if it were not opened from
    // checkout.
    this.fromCheckout = arguments.getBoolean("key_from_checkout", false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.pinAlreadySet = this.getIntent().getBooleanExtra("key_pin_status", false);
    if (this.pinAlreadySet) {
      this.setupActionBar(this.getString(WalletResources.StringResources.ovoPinTitleWhenSet), false, true);
    } else {
      this.setupActionBar(this.getString(WalletResources.StringResources.ovoPinTitleWhenNotSet), false, true);
    }

    this.getBinding().webView.getSettings().setJavaScriptEnabled(true);
    // The client is installed before any load so that the first page already reports its states
    // and redirects are intercepted.
    this.getBinding().webView.setWebViewClient(new OvoPinWebViewActivity.PinWebViewClient());
    this.pinUrl = this.getIntent() != null ? this.getIntent().getStringExtra("key_pin_url") : "";
    // START is set before the observer is attached. LiveData delivers its latest value once the
    // activity is started, so renderState loads pinUrl at that point. pinUrl must therefore be
    // assigned first.
    this.getViewModel().setState(OvoPinViewModel.PinState.START);
    this.getViewModel().getState().observe(this, this::renderState);
    this.analytics.advanceTo("OVO_SET_PIN");
  }

  /**
   * Maps each state to the view. LOADING shows the anchor and spinner, SUCCESS hides them, ERROR
   * hides them and offers a retry, and START and RELOAD load pinUrl.
   */
  private void renderState(OvoPinViewModel.PinState state) {
    switch (state) {
      case LOADING:
        this.getBinding().anchorView.setVisibility(View.VISIBLE);
        this.getBinding().progressBar.setVisibility(View.VISIBLE);
        break;
      case ERROR:
        this.getBinding().anchorView.setVisibility(View.GONE);
        this.getBinding().progressBar.setVisibility(View.GONE);
        if (this.getBinding().webView != null) {
          // The failed page is replaced by a blank one so it is not left showing behind the retry
          // dialog.
          this.getBinding().webView.loadUrl("about:blank");
          SimpleDialog.newInstance(
              this.getString(WalletResources.StringResources.ovoPinErrorTitle),
              this.getString(WalletResources.StringResources.ovoPinErrorMessage),
              this.getString(WalletResources.StringResources.ovoPinErrorRetry),
              this.getString(WalletResources.StringResources.ovoPinErrorClose),
              this::onRetryDialogClick).show(this.getSupportFragmentManager(), "webview_dialog");
        }
        break;
      case SUCCESS:
        this.getBinding().anchorView.setVisibility(View.GONE);
        this.getBinding().progressBar.setVisibility(View.GONE);
        break;
      case RELOAD:
      case START:
        this.getBinding().webView.loadUrl(this.pinUrl);
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // This item leads to the same leave confirmation as back instead of closing at once. Any other
    // item goes to the base class.
    if (item.getItemId() == 16908332) {
      this.confirmExit();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    this.confirmExit();
  }

  /**
   * Records a BACK event on each call, then asks before leaving. The checkout flow gets its own
   * title and message.
   */
  private void confirmExit() {
    this.analytics.trackDefaultState("BACK");
    String title;
    String message;
    if (!this.fromCheckout) {
      title = this.getString(WalletResources.StringResources.cancelPinTitle);
      message = this.getString(WalletResources.StringResources.cancelPinMessage);
    } else {
      title = this.getString(WalletResources.StringResources.cancelPinCheckoutTitle);
      message = this.getString(WalletResources.StringResources.cancelPinCheckoutMessage);
    }

    SimpleDialog cancelDialog = SimpleDialog
        .newInstance(
            title,
            message,
            this.getString(WalletResources.StringResources.cancelPinStay),
            this.getString(WalletResources.StringResources.cancelPinLeave),
            WalletResources.DrawableResources.cancelPinIcon);
    cancelDialog.setListener(this::onCancelDialogClick);
    cancelDialog.show(this.getSupportFragmentManager(), "cancel_dialog_tag");
  }

  private void onCancelDialogClick(DialogInterface dialog, int which) {
    // The positive button keeps the user on the page. Any other button closes the screen.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      dialog.dismiss();
    } else {
      this.finish();
    }
  }

  private void onRetryDialogClick(DialogInterface dialog, int which) {
    // Retry clears tokenLoaded so that the next redirect is loaded with the token again. RELOAD
    // then makes renderState reload pinUrl from the start.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      this.tokenLoaded = false;
      this.getViewModel().setState(OvoPinViewModel.PinState.RELOAD);
    } else {
      this.finish();
    }
  }

  /**
   * Inner class, so it reads and writes the activity's view model and flags directly.
   */
  private final class PinWebViewClient extends WebViewClient {
    private PinWebViewClient() {}

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      OvoPinWebViewActivity.this.getViewModel().setState(OvoPinViewModel.PinState.LOADING);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
      // Every finished page hides the spinner. Only a URL that starts with the redirect address
      // triggers navigation.
      OvoPinWebViewActivity.this.getViewModel().setState(OvoPinViewModel.PinState.SUCCESS);
      StringBuilder pinSuccessUrl = new StringBuilder("?token=")
          .append(OvoPinWebViewActivity.this.tokenProvider.getLabel());
      // the build type is fixed at compile time
      String redirectUrl;
      switch ("release") {
        case "release":
          redirectUrl = "https://api.wallet.example/v3/ex/spring/ovo/pin-redirect";
          break;
        case "beta":
          redirectUrl = "https://api.staging-wallet.example/v3/ex/spring/ovo/pin-redirect";
          break;
        case "debug":
          redirectUrl = "https://api.dev-wallet.example/v3/ex/spring/ovo/pin-redirect";
          break;
        default:
          redirectUrl = "https://api.wallet.example/v3/ex/spring/ovo/pin-redirect";
          break;
      }
      if (url.startsWith(redirectUrl)) {
        OvoPinWebViewActivity.this.analytics.trackDefaultState("GO_TO_OVO_SUCCESS_SET_PIN");
        // Routing outside checkout: source 1 opens the migration screen and finishes, 2 just
        // finishes, and 0 opens the connect-success screen and finishes. Any other value, for
        // example 3, opens the campaign and leaves this screen open.
        if (!OvoPinWebViewActivity.this.fromCheckout) {
          if (OvoPinWebViewActivity.this.connectionStatus.getOvoLinkageSource() == 1) {
            OvoPinWebViewActivity.this.startActivity(
                new Intent(OvoPinWebViewActivity.this, SppMigrationProcessActivity.class));
            OvoPinWebViewActivity.this.finish();
          } else if (OvoPinWebViewActivity.this.connectionStatus.getOvoLinkageSource() == 2) {
            OvoPinWebViewActivity.this.finish();
          } else if (OvoPinWebViewActivity.this.connectionStatus.getOvoLinkageSource() == 0) {
            OvoPinWebViewActivity.this.startActivity(
                new Intent(OvoPinWebViewActivity.this, OvoConnectSuccessActivity.class));
            OvoPinWebViewActivity.this.finish();
          } else {
            OvoPinWebViewActivity.this.walletNavigator.openCampaign(OvoPinWebViewActivity.this);
          }
        } else if (!OvoPinWebViewActivity.this.pinAlreadySet) {
          // From checkout, the result flag equals pinAlreadySet: false when the PIN was not set at
          // launch, true when it was.
          OvoPinWebViewActivity.this.navigator.finishWithResult(OvoPinWebViewActivity.this, false);
        } else {
          OvoPinWebViewActivity.this.navigator.finishWithResult(OvoPinWebViewActivity.this, true);
        }
      }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
      // the build type is fixed at compile time
      String redirectUrl;
      switch ("release") {
        case "release":
          redirectUrl = "https://api.wallet.example/v3/ex/spring/ovo/pin-redirect";
          break;
        case "beta":
          redirectUrl = "https://api.staging-wallet.example/v3/ex/spring/ovo/pin-redirect";
          break;
        case "debug":
          redirectUrl = "https://api.dev-wallet.example/v3/ex/spring/ovo/pin-redirect";
          break;
        default:
          redirectUrl = "https://api.wallet.example/v3/ex/spring/ovo/pin-redirect";
          break;
      }
      if (url.startsWith(redirectUrl)) {
        // the redirect page is loaded only once, with the token appended
        if (!OvoPinWebViewActivity.this.tokenLoaded) {
          StringBuilder pinSuccessUrl = new StringBuilder("?")
              .append("token=")
              .append(OvoPinWebViewActivity.this.tokenProvider.getLabel());
          // The bare redirect address plus the token query is loaded, so any query the server put
          // on url is not carried over.
          OvoPinWebViewActivity.this.getBinding().webView.loadUrl(redirectUrl + pinSuccessUrl);
          // Reset when the user retries after an error, so a later redirect is loaded again.
          OvoPinWebViewActivity.this.tokenLoaded = true;
        }
      }

      return url.startsWith(redirectUrl);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // Legacy callback. On M and newer it goes through handleError like the newer overload; older
      // versions always show the error.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.handleError(view, errorCode, description);
      } else {
        OvoPinWebViewActivity.this.getViewModel().setState(OvoPinViewModel.PinState.ERROR);
      }
    }

    @Override
    public final void onReceivedError(
        WebView view, WebResourceRequest request, WebResourceError error) {
      // Failures of sub-resources such as images or scripts are ignored. Only a failed main page
      // shows the retry dialog.
      if (!request.isForMainFrame()) {
        return;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.handleError(view, error.getErrorCode(), error.getDescription()
            .toString());
      } else {
        OvoPinWebViewActivity.this.getViewModel().setState(OvoPinViewModel.PinState.ERROR);
      }
    }

    @Override
    public final void onReceivedSslError(
        WebView view, SslErrorHandler handler, SslError error
    ) {
      // Loading of the page with the certificate problem is cancelled, and the error dialog is
      // shown instead.
      handler.cancel();
      OvoPinWebViewActivity.this.getViewModel().setState(OvoPinViewModel.PinState.ERROR);
    }

    // an unknown error or a cache miss is treated as a finished load of the pin page
    private void handleError(WebView view, int errorCode, String description) {
      // Example: code -2 with any other description sets ERROR. Code -1, or a description
      // containing the cache-miss text, runs onPageFinished with pinUrl, which hides the spinner
      // without navigating unless pinUrl starts with the redirect address.
      if (errorCode != -1 && !description.contains("net::ERR_CACHE_MISS")) {
        OvoPinWebViewActivity.this.getViewModel().setState(OvoPinViewModel.PinState.ERROR);
      } else {
        this.onPageFinished(view, OvoPinWebViewActivity.this.pinUrl);
      }
    }
  }
}
