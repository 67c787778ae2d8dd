/*
 * Subclass that binds CheckoutAddressListActivity to its layout, intent extras and the UI thread.
 * onCreate reads and unwraps the address extra before the parent's onCreate, then sets the layout.
 * That fires onViewChanged, which binds the list and the add button and then calls initViews. This
 * order means the addresses are loaded before the presenter asks for them. The dialog and option
 * overrides move their work onto the main thread, and the nested builder supplies the address
 * extra.
 */
package kudo.mobile.app.checkout;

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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.orderandroid.AppResources;

public final class CheckoutAddressListActivity_ extends CheckoutAddressListActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Installs this screen's notifier for the listener registration below. The previous notifier
    // is restored after the parent's onCreate.
    final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Trace: readExtras unwraps the list, super.onCreate injects dependencies, and setContentView
    // fires onViewChanged. onViewChanged then calls initViews, which creates the presenter, whose
    // onDataReady call builds the adapter from that list.
    readExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    setContentView(AppResources.Layout2.activity_checkout_address_list);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Each overload notifies only after the parent has set the content, so onViewChanged finds the
   * views it binds.
   */
  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged((HasViews) this);
  }

  public static CheckoutAddressListActivity_.CheckoutAddressListActivityBuilder builder(Context context) {
    return new CheckoutAddressListActivity_.CheckoutAddressListActivityBuilder(context);
  }

  @Override
  public final void onViewChanged(final HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(AppResources.Id.address_recycler_view);
    // The add button only gets a click handler and is kept in no field. The null check lets a
    // layout without it still load.
    View addAddressView = hasViews.internalFindViewById(AppResources.Id.add_address_button);
    if (addAddressView != null) {
      addAddressView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // tells the caller to open the form for a new address
          CheckoutAddressListActivity activity = CheckoutAddressListActivity_.this;
          // Returns RESULT_OK like a selection, but with the "add_address" flag and no
          // "address_bundle", so the caller can tell the two outcomes apart.
          Intent returnIntent = new Intent();
          returnIntent.putExtra("add_address", true);
          activity.setResult(Activity.RESULT_OK, returnIntent);
          activity.finish();
        }
      });
    }
    // Runs after recyclerView is bound, because initViews sets its layout manager.
    initViews();
  }

  /**
   * loadAddressExtra runs even when the extra is absent, so addresses is rebuilt from whatever
   * addressExtra currently holds.
   */
  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("addressExtra")) {
        addressExtra = extras_.getParcelable("addressExtra");
      }
    }
    loadAddressExtra();
  }

  @Override
  public final void setIntent(Intent newIntent) {
    // A new intent re-reads the extra and reloads addresses. The adapter already on screen is not
    // rebuilt by this call.
    super.setIntent(newIntent);
    readExtras();
  }

  @Override
  public final void showDialogInternal(final boolean fakeDim, final CharSequence message,
      final CharSequence title, final CharSequence buttonTitle, final String analytics,
      final DialogInterface.OnClickListener okClickListener, final boolean canCancel) {
    // On the main thread the parent runs directly. Otherwise the call is posted to the UI thread
    // with zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogInternal(fakeDim, message, title, buttonTitle, analytics, okClickListener, canCancel);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          CheckoutAddressListActivity_.super.showDialogInternal(fakeDim, message, title, buttonTitle, analytics, okClickListener, canCancel);
        }
      }, 0L);
    }
  }

  @Override
  public final void showDialogWithCancel(final boolean fakeDim, final CharSequence message,
      final CharSequence title, final CharSequence buttonTitle, final String analytics,
      final DialogInterface.OnClickListener okClickListener, final boolean canCancel,
      final boolean cancelTouchOutside) {
    // Same thread hop as showDialogInternal.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogWithCancel(fakeDim, message, title, buttonTitle, analytics, okClickListener, canCancel, cancelTouchOutside);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          CheckoutAddressListActivity_.super.showDialogWithCancel(fakeDim, message, title, buttonTitle, analytics, okClickListener, canCancel, cancelTouchOutside);
        }
      }, 0L);
    }
  }

  @Override
  public final void setSelectedOption(final String optionCode, final int value) {
    // Same thread hop, so the parent's option update always runs on the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setSelectedOption(optionCode, value);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          CheckoutAddressListActivity_.super.setSelectedOption(optionCode, value);
        }
      }, 0L);
    }
  }

  /**
   * Builds the intent that opens this screen with the address extra readExtras expects.
   */
  public static final class CheckoutAddressListActivityBuilder extends ActivityIntentBuilder<CheckoutAddressListActivityBuilder> {

    private Fragment fragment;

    public CheckoutAddressListActivityBuilder(Context context) {
      super(context, CheckoutAddressListActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // When a fragment is set, the result returns to it. With an Activity context the request
      // code is kept. Any other context starts the screen without it, so no result comes back.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    public final CheckoutAddressListActivityBuilder setAddressExtra(Parcelable addressExtra) {
      // Stored under the key that readExtras copies into addressExtra.
      return super.extra("addressExtra", addressExtra);
    }
  }
}
