/*
 * Runs the insurance package picker on top of InsurancePackageSelectionActivity. It supplies the
 * preference objects, the application field and the extras, binds the views, and keeps dialog and
 * error display on the UI thread. During onCreate it registers itself with its own
 * OnViewChangedNotifier and reads the "itemParcelable" and "customerDataParcelable" extras before
 * the superclass's onCreate. It then sets the layout, which calls onViewChanged to bind the
 * recycler, snackbar container and buttons before initPresenter. Results from launched screens go
 * to handlers chosen by request code, and the nested builder produces the matching launch intent.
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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsurancePackageSelectionActivity_ extends InsurancePackageSelectionActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Listener registry for this activity; the setContentView overloads fire it so view binding
   * happens right after a layout is installed.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The notifier must be current while registering so this activity lands on its own notifier;
    // the prior one is restored after super.onCreate so the swap does not leak.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // Reading extras first means productParcel and customerParcel are already populated when
    // InsurancePackageSelectionActivity.onCreate runs.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Even though the global notifier has been restored, this call still triggers onViewChanged
    // through the overridden setContentView.
    setContentView(R.layout.activity_insurance_package_selection);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Returns null for ids not present in the current layout; the cast to T is unchecked.
    return (T) findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notify call comes after the superclass installs the content, so onViewChanged can find
    // the new views; all three overloads behave alike.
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
   * Callers chain withItemParcelable and withCustomerDataParcelable on the returned builder and
   * then start the activity.
   */
  public static PackageSelectionIntentBuilder intentBuilder(Context context) {
    return new PackageSelectionIntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Cast without a null check; a layout missing rv_product or fl_snackbar_container leaves the
    // matching field null.
    this.packageRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_product));
    this.containerLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_snackbar_container));
    View view_btn_positive = hasViews.internalFindViewById(R.id.btn_positive);
    View view_btn_negative = hasViews.internalFindViewById(R.id.btn_negative);
    // Confirm and cancel buttons are wired only when present; cancel just finishes the activity.
    if (view_btn_positive != null) {
      view_btn_positive.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          InsurancePackageSelectionActivity_.this.confirmSelection();
        }
      });
    }
    if (view_btn_negative != null) {
      view_btn_negative.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          InsurancePackageSelectionActivity_.this.finish();
        }
      });
    }
    // initPresenter runs only after all views and handlers are bound, so it can rely on them.
    initPresenter();
  }

  /**
   * Only keys present in the bundle overwrite fields; absent keys keep the current values, and
   * readExtras is always called afterwards.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("itemParcelable")) {
        // Stored as the raw Parcelable, with no cast to a concrete product type.
        this.productParcel = extras_.getParcelable("itemParcelable");
      }
      if (extras_.containsKey("customerDataParcelable")) {
        this.customerParcel = ((Parcelable) extras_.getParcelable("customerDataParcelable"));
      }
    }
    readExtras();
  }

  @Override
  public final void setIntent(Intent intent) {
    super.setIntent(intent);
    // Replacing the intent re-runs extra loading so the fields follow the new intent.
    loadExtras();
  }

  @Override
  public final void onActivityResult(int requestCode1, int resultCode, Intent data) {
    super.onActivityResult(requestCode1, resultCode, data);
    // Code 10 is handled by handleDialogResult and code 20 by refreshCartOnCode; only resultCode
    // is passed on, and any other code is ignored after the super call.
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
    // A direct call when already on the main thread; otherwise the call is posted to the UI thread
    // with no delay and this method returns immediately. The other display methods below repeat
    // this.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancellable, title, message, positiveText, tag, listener, destructive);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InsurancePackageSelectionActivity_.super.showFragmentDialog(cancellable, title, message, positiveText, tag, listener, destructive);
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
        InsurancePackageSelectionActivity_.super.showFragmentDialogWithFlags(cancellable, title, message, positiveText, tag, listener, isCancellable, variant);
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
        InsurancePackageSelectionActivity_.super.showListDialog(title, items, description, buttonListener, tag);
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
        InsurancePackageSelectionActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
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
        InsurancePackageSelectionActivity_.super.showError(errorMessage, type);
      }
    }, 0);
  }

  /**
   * Launch helper that targets this activity class and carries its two extras.
   */
  public static final class PackageSelectionIntentBuilder
    extends ActivityIntentBuilder<PackageSelectionIntentBuilder> {

    private Fragment fragment_;

    public PackageSelectionIntentBuilder(Context context) {
      super(context, InsurancePackageSelectionActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        // With an Activity context the launch goes through ActivityCompat with the request code;
        // other contexts fall back to startActivity, which delivers no result.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public final PackageSelectionIntentBuilder withItemParcelable(Parcelable itemParcelable) {
      // The "itemParcelable" key must match the one loadExtras reads into productParcel.
      return ((PackageSelectionIntentBuilder) super.extra("itemParcelable", itemParcelable));
    }

    public final PackageSelectionIntentBuilder withCustomerDataParcelable(Parcelable customerDataParcelable) {
      return ((PackageSelectionIntentBuilder) super.extra("customerDataParcelable", customerDataParcelable));
    }

  }

}
