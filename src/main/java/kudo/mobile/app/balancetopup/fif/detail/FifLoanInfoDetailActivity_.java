/*
 * Wires up the detail screen. onCreate reads the intent extras, injects the prefs and the
 * application object, then sets the layout. Setting the content view fires onViewChanged, which
 * binds the RecyclerView and calls setupPage. Dialog and message methods are moved onto the main
 * thread when called from elsewhere, and scrollToMoreDetails is always posted with a 300 ms delay.
 * IntentBuilder starts this screen with the bank and top-up parcels under the same extra keys that
 * readExtras looks for.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

public final class FifLoanInfoDetailActivity_
    extends FifLoanInfoDetailActivity implements HasViews, OnViewChangedListener {
  /**
   * Collects the listeners registered during onCreate and notifies them each time a content view
   * is set.
   */
  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Makes viewsHelper the active notifier so that registerOnViewChangedListener lands on it. The
    // previous notifier is put back after super.onCreate so other setups are not affected.
    OnViewChangedNotifier vhPrevious = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Runs before super.onCreate so that bank is already set when the parent onCreate builds the
    // presenter.
    readExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(vhPrevious);
    // Set after super.onCreate, so the presenter exists before onViewChanged triggers setupPage.
    setContentView(R.layout.activity_fifdetail_topup);
  }

  @Override public final <T extends View> T internalFindViewById(int viewId) {
    return findViewById(viewId);
  }

  @Override public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies viewsHelper, so a replaced layout rebinds the view and
    // runs setupPage again.
    this.viewsHelper.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewsHelper.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    this.viewsHelper.notifyViewChanged(this);
  }

  public static IntentBuilder newIntentBuilder(Context context) {
    return new IntentBuilder(context);
  }

  @Override public final void onViewChanged(HasViews provider) {
    // The RecyclerView is bound before setupPage runs, because setupPage uses it straight away.
    this.recyclerView = ((RecyclerView) provider.internalFindViewById(R.id.rv_fif_detail));
    setupPage();
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    // Without extras the parcel fields keep their earlier values, which are null on a first
    // launch. setupPage reads bank, so in practice the bank extra is required.
    if (extras_ != null) {
      if (extras_.containsKey("bankExtra")) {
        this.bankParcel = extras_.getParcelable("bankExtra");
      }
      if (extras_.containsKey("topUpExtra")) {
        this.topUpParcel = extras_.getParcelable("topUpExtra");
      }
    }
    unwrapParcels();
  }

  @Override public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so that bank and topUpDetail follow the new intent. The page itself is
    // not rebuilt here.
    readExtras();
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go to handleDialogResult or refreshCartOnCode depending on the request code. Any
    // other code only reaches the superclass.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
    }
  }

  // The dialog and message calls below run on the main thread; from other threads they are posted there.
  @Override public final void showFragmentDialog(boolean cancelable, CharSequence title,
      CharSequence message, CharSequence positiveText, String tag,
      DialogInterface.OnClickListener onClick, boolean dismissOnClick) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveText, tag, onClick, dismissOnClick);
      return;
    }
    // Uses FifLoanInfoDetailActivity_.super so the posted call reaches the parent implementation
    // instead of re-entering this override.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        FifLoanInfoDetailActivity_.super.showFragmentDialog(cancelable, title, message, positiveText,
            tag, onClick, dismissOnClick);
      }
    }, 0L);
  }

  @Override public final void showFragmentDialogWithFlags(boolean cancelable, CharSequence title,
      CharSequence message, CharSequence positiveText, String tag,
      DialogInterface.OnClickListener onClick, boolean dismissOnClick, boolean fromHtml) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, tag, onClick,
          dismissOnClick, fromHtml);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        FifLoanInfoDetailActivity_.super.showFragmentDialogWithFlags(cancelable, title, message,
            positiveText, tag, onClick, dismissOnClick, fromHtml);
      }
    }, 0L);
  }

  @Override public final void showListDialog(String title, List<String> items,
      CharSequence buttonText, DialogInterface.OnClickListener onClick, String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, buttonText, onClick, tag);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        FifLoanInfoDetailActivity_.super.showListDialog(title, items, buttonText, onClick, tag);
      }
    }, 0L);
  }

  @Override public final void showChoiceDialog(CharSequence title, CharSequence message,
      CharSequence positiveText, CharSequence negativeText, String tag,
      DialogInterface.OnClickListener positiveListener,
      DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener,
          negativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        FifLoanInfoDetailActivity_.super.showChoiceDialog(title, message, positiveText,
            negativeText, tag, positiveListener, negativeListener);
      }
    }, 0L);
  }

  @Override public final void showError(String message, int duration) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, duration);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        FifLoanInfoDetailActivity_.super.showError(message, duration);
      }
    }, 0L);
  }

  @Override public final void scrollToMoreDetails() {
    // Unlike the dialog methods, this is posted even when already on the main thread, and it runs
    // 300 ms later.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        FifLoanInfoDetailActivity_.super.scrollToMoreDetails();
      }
    }, 300L);
  }

  public static final class IntentBuilder
      extends ActivityIntentBuilder<IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      // Targets this subclass, so the started screen goes through readExtras and the view binding
      // above.
      super(context, FifLoanInfoDetailActivity_.class);
    }

    @Override public final PostActivityStarter startForResult(int requestCode) {
      // Chooses how to start: through the fragment when one is set, so the result goes back to it.
      // Otherwise it uses an Activity context with lastOptions. Failing both, it calls plain
      // startActivity, where no result can be delivered.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if ((context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    public final FifLoanInfoDetailActivity_.IntentBuilder bank(Parcelable bank) {
      // The key has to match the one readExtras checks, or bankParcel is never filled.
      return super.extra("bankExtra", bank);
    }

    public final FifLoanInfoDetailActivity_.IntentBuilder topUp(Parcelable topUp) {
      // Same key rule as above for topUpParcel.
      return super.extra("topUpExtra", topUp);
    }
  }
}
