/*
 * Hosts the older insurance package picker on top of InsurancePackageSelectionActivityOld. It
 * fills in the preference objects, the application field and the intent extras, binds views and
 * click handlers, and makes sure dialog and error calls run on the main thread. onCreate sets up
 * state and reads extras before the superclass runs, then sets the layout. Setting the layout
 * fires onViewChanged, which looks up the recycler and snackbar container, attaches the two button
 * handlers and calls setupViews. The nested builder creates the launching intent under the same
 * extra keys that loadExtras reads.
 */
package kudo.mobile.app.product.insurance;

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
import android.widget.FrameLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsurancePackageSelectionActivityOld_ extends InsurancePackageSelectionActivityOld
    implements HasViews, OnViewChangedListener {

  /**
   * Collects the listeners registered during onCreate; each setContentView overload notifies it,
   * which is what makes onViewChanged run once the layout's views exist.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is swapped in before registerOnViewChangedListener, so the listener
    // attaches here rather than to whichever notifier was current; the previous one is put back
    // once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are read before super.onCreate so product and customerParcel are already set when the
    // superclass's onCreate runs.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the old notifier is restored, but the overridden setContentView
    // notifies the field directly, so onViewChanged still fires here.
    setContentView(R.layout.activity_insurance_package_selection);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to whatever type the caller expects; an id that is not in the layout yields
    // null, which onViewChanged checks for the two buttons.
    return (T) findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notification comes after super so the views it looks up are already inflated; the two
    // other overloads do the same, so any way of replacing the content rebinds the fields and
    // listeners.
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  /**
   * Typical use chains withItem and withCustomerDataParcelable before start or startForResult on
   * the returned builder.
   */
  public static OldActivityIntentBuilder intentBuilder(Context context) {
    return new OldActivityIntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // These two casts have no null check, so a layout without these ids leaves both fields null.
    this.packageRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_product));
    this.containerLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_snackbar_container));
    View view_btn_positive = hasViews.internalFindViewById(R.id.btn_positive);
    View view_btn_negative = hasViews.internalFindViewById(R.id.btn_negative);
    // Each button is optional; when its id is absent, no listener is attached and nothing else
    // changes.
    if (view_btn_positive != null) {
      view_btn_positive.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          InsurancePackageSelectionActivityOld_.this.confirmSelection();
        }
      });
    }
    if (view_btn_negative != null) {
      view_btn_negative.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          InsurancePackageSelectionActivityOld_.this.finish();
        }
      });
    }
    // setupViews is called last, after every view field and click listener is in place.
    setupViews();
  }

  /**
   * A key missing from the bundle leaves its field as it was, so re-reading after setIntent keeps
   * earlier values for extras the new intent lacks.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("item")) {
        this.product = ((ProductsUtilityChildOld) extras_.getParcelable("item"));
      }
      if (extras_.containsKey("customerDataParcelable")) {
        this.customerParcel = ((Parcelable) extras_.getParcelable("customerDataParcelable"));
      }
    }
    // readExtras runs even when the intent carries no extras at all.
    readExtras();
  }

  @Override
  public final void setIntent(Intent intent) {
    super.setIntent(intent);
    // Re-reads the extras so a replacement intent updates product and customerParcel.
    loadExtras();
  }

  @Override
  public final void onActivityResult(int requestCode1, int resultCode, Intent data) {
    super.onActivityResult(requestCode1, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, both with only the
    // result code; the data intent is dropped and other codes reach only the super call.
    switch (requestCode1) {
      case 10:
        this.handleDialogResult(resultCode);
        break;
      case 20:
        this.refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean cancellable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener listener, final boolean destructive) {
    // On the main thread the dialog is shown at once. From any other thread the call is queued on
    // the UI thread with zero delay, so the caller returns before the dialog appears. The four
    // methods below follow the same pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancellable, title, message, positiveText, tag, listener, destructive);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InsurancePackageSelectionActivityOld_.super.showFragmentDialog(cancellable, title, message, positiveText, tag, listener, destructive);
      }
    }, 0);
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean cancellable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener listener, final boolean isCancellable, final boolean variant) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancellable, title, message, positiveText, tag, listener, isCancellable, variant);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InsurancePackageSelectionActivityOld_.super.showFragmentDialogWithFlags(cancellable, title, message, positiveText, tag, listener, isCancellable, variant);
      }
    }, 0);
  }

  @Override
  public final void showListDialog(final String title, final List<String> items, final CharSequence description, final DialogInterface.OnClickListener buttonListener, final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, description, buttonListener, tag);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InsurancePackageSelectionActivityOld_.super.showListDialog(title, items, description, buttonListener, tag);
      }
    }, 0);
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InsurancePackageSelectionActivityOld_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
      }
    }, 0);
  }

  @Override
  public final void showError(final String errorMessage, final int type) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(errorMessage, type);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InsurancePackageSelectionActivityOld_.super.showError(errorMessage, type);
      }
    }, 0);
  }

  /**
   * Builds the intent that opens this activity and attaches the extras it expects.
   */
  public static final class OldActivityIntentBuilder
    extends ActivityIntentBuilder<OldActivityIntentBuilder> {

    private Fragment fragment_;

    public OldActivityIntentBuilder(Context context) {
      super(context, InsurancePackageSelectionActivityOld_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        // An Activity context starts the screen for a result with any stored options; any other
        // context gets a plain startActivity, so requestCode has no effect there.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Uses the "item" key that loadExtras reads; changing one side without the other leaves
     * product unset.
     */
    public final OldActivityIntentBuilder withItem(ProductsUtilityChildOld item) {
      return ((OldActivityIntentBuilder) super.extra("item", item));
    }

    public final OldActivityIntentBuilder withCustomerDataParcelable(Parcelable customerDataParcelable) {
      return ((OldActivityIntentBuilder) super.extra("customerDataParcelable", customerDataParcelable));
    }

  }

}
