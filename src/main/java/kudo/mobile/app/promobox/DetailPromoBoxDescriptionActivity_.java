/*
 * Subclass of DetailPromoBoxDescriptionActivity that sets its preference, cart and application
 * fields, reads the description and title extras, and shows the description as HTML in a WebView.
 * Setting the content view fires the notifier, and onViewChanged binds and configures the WebView
 * and loads promoDescription into it, so the extras must already be read by then. Dialog and error
 * calls are run on the main thread, and IntentBuilder writes the two extra keys that loadExtras
 * reads.
 */
package kudo.mobile.app.promobox;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailPromoBoxDescriptionActivity_ extends DetailPromoBoxDescriptionActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Made current during onCreate so this activity registers with it. The setContentView overrides
   * ask it to call onViewChanged.
   */
  private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier viewsHelper = OnViewChangedNotifier.replaceNotifier(eventHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    // Registration goes to eventHelper, which has been current since the replaceNotifier call
    // above.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Read before super.onCreate and before setContentView, so promoDescription is already set
    // when onViewChanged loads it into the WebView.
    loadExtras();
    super.onCreate(savedInstanceState);
    // restore the notifier that was active before this activity was set up
    OnViewChangedNotifier.replaceNotifier(viewsHelper);
    // Triggers onViewChanged, which loads the page. The WebView holds no content before this call.
    setContentView(R.layout.activity_detail_promo_description);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every content change re-runs onViewChanged, which rebinds the WebView and loads
    // promoDescription again.
    eventHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    eventHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    eventHelper.notifyViewChanged(this);
  }

  public static DetailPromoBoxDescriptionActivity_.IntentBuilder intentBuilder(Context context) {
    return new DetailPromoBoxDescriptionActivity_.IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(final HasViews view) {
    // Unlike the sort and filter views of the listing screen, the WebView is used without a null
    // check, so the layout must contain R.id.webView.
    this.webView = (WebView) view.internalFindViewById(R.id.webView);
    webView.getSettings().setJavaScriptEnabled(true);
    // LOAD_NO_CACHE makes the WebView fetch any resources the HTML references from the network
    // rather than from its cache.
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.setWebChromeClient(new WebChromeClient());
    // The description string itself is the page content. It is loaded with an HTML MIME type and
    // UTF-8 encoding, and no base URL is given.
    webView.loadData(promoDescription, "text/html; charset=utf-8", "UTF-8");
  }

  /**
   * Only keys present in the bundle overwrite fields, so missing keys and a null bundle leave the
   * fields unchanged.
   */
  private void loadExtras() {
    Bundle bundle = getIntent().getExtras();
    if (bundle!= null) {
      if (bundle.containsKey("promoDescription")) {
        this.promoDescription = bundle.getString("promoDescription");
      }
      if (bundle.containsKey("promoTitle")) {
        this.promoTitle = bundle.getString("promoTitle");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Updates promoDescription and promoTitle from the new intent, but the WebView keeps its page
    // until onViewChanged runs again.
    loadExtras();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only codes 10 and 20 are handled here, and any other code is left to the parent call above.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      default:
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean strikethrough, final CharSequence message, final CharSequence buttonText, final CharSequence buttonTitle, final String tag, final DialogInterface.OnClickListener listener, final boolean successDialog) {
    // On the main thread this is a direct call. From other threads the dialog is posted with zero
    // delay, so it appears after this method returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(strikethrough, message, buttonText, buttonTitle, tag, listener, successDialog);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxDescriptionActivity_.super.showFragmentDialog(strikethrough, message, buttonText, buttonTitle, tag, listener, successDialog);
        }

      },0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean strikethrough, final CharSequence message, final CharSequence buttonText, final CharSequence buttonTitle, final String tag, final DialogInterface.OnClickListener listener, final boolean title, final boolean successDialog) {
    // Same thread rule as showFragmentDialog, passing all eight arguments through unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(strikethrough, message, buttonText, buttonTitle, tag, listener, title, successDialog);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxDescriptionActivity_.super.showFragmentDialogWithFlags(strikethrough, message, buttonText, buttonTitle, tag, listener, title, successDialog);
        }

      },0);
    }
  }

  @Override
  public final void showListDialog(final String strike, final List<String> entries, final CharSequence title, final DialogInterface.OnClickListener listener, final String buttonTitle) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(strike, entries, title, listener, buttonTitle);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxDescriptionActivity_.super.showListDialog(strike, entries, title, listener, buttonTitle);
        }

      },0);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence message, final CharSequence title, final CharSequence buttonText, final CharSequence buttonTitle, final String tag, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener_) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(message, title, buttonText, buttonTitle, tag, listener, listener_);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxDescriptionActivity_.super.showChoiceDialog(message, title, buttonText, buttonTitle, tag, listener, listener_);
        }

      },0);
    }
  }

  @Override
  public final void showError(final String tag, final int positiveDrawable) {
    // The error display follows the same main-thread rule as the dialogs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(tag, positiveDrawable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxDescriptionActivity_.super.showError(tag, positiveDrawable);
        }

      },0);
    }
  }

  /**
   * Builds the intent for this screen, with the description and title extras under the keys that
   * loadExtras expects.
   */
  public final static class IntentBuilder
    extends ActivityIntentBuilder<DetailPromoBoxDescriptionActivity_.IntentBuilder>
  {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, DetailPromoBoxDescriptionActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        // Without an Activity context the launch falls back to startActivity, which drops
        // requestCode and lastOptions, so no result comes back.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public DetailPromoBoxDescriptionActivity_.IntentBuilder setPromoDescription(String promoDescription) {
      return super.extra("promoDescription", promoDescription);
    }

    public DetailPromoBoxDescriptionActivity_.IntentBuilder setPromoTitle(String promoTitle) {
      return super.extra("promoTitle", promoTitle);
    }

  }

}
