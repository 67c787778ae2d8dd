/*
 * Subclass that binds GrabStatusRegistrationDetailActivity to its layout and its "itemParcelable"
 * extra using the AndroidAnnotations runtime. onCreate reads the extra, which also unwraps the
 * item, then runs the base onCreate and sets the content view. Setting the view fires
 * onViewChanged, which looks up the header, list and commission views and then calls initViews.
 * The dialog and error overrides run their base versions on the main thread. IntentBuilder_ lets
 * the status list start this screen with a wrapped item.
 */
package kudo.mobile.app.product.grab.onboarding;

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
import android.widget.RelativeLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabStatusRegistrationDetailActivity_ extends GrabStatusRegistrationDetailActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs viewsHelper only for the base onCreate call and restores the previous notifier
    // immediately afterwards.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // loadExtras also calls initItem, so item is set before setContentView leads to initViews,
    // which builds the adapter and presenter from it.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Must follow the prefs, application and extras setup, because it triggers onViewChanged and
    // so initViews.
    setContentView(R.layout.activity_grab_status_registration_detail);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content-view change notifies viewsHelper, which rebinds the fields and calls initViews
    // again.
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewsHelper.notifyViewChanged(this);
  }

  public static GrabStatusRegistrationDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new GrabStatusRegistrationDetailActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // None of these lookups is null-checked, so the layout has to contain all four ids.
    headerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_detail_header_status);
    headerLabel = (KudoTextView) hasViews.internalFindViewById(R.id.label_detail_header_status);
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.detail_status_rv_main);
    mTvCommission = (KudoTextView) hasViews.internalFindViewById(R.id.grab_commission_total);
    // initViews runs only after all four fields are assigned.
    initViews();
  }

  private void loadExtras() {
    // Without the "itemParcelable" key, itemParcelable keeps its current value, null on first
    // creation, and initItem still unwraps it.
    android.os.Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("itemParcelable")) {
        itemParcelable = extras_.getParcelable("itemParcelable");
      }
    }
    initItem();
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-unwraps item from the new intent. The adapter and presenter keep the item they were built
    // with until initViews runs again.
    loadExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 10 is routed to handleDialogResult and 20 to refreshCartOnCode; other codes reach only
    // super.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      default:
        if (requestCode == 20) {
          refreshCartOnCode(resultCode);
        }
        break;
    }
  }

  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveLabelText, final String cdTag,
      final DialogInterface.OnClickListener listener, final boolean retry) {
    // Calls super directly on the main thread. From any other thread the call is posted through
    // UiThreadExecutor with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveLabelText, cdTag, listener, retry);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationDetailActivity_.super.showFragmentDialog(cancelable, title, message, positiveLabelText, cdTag, listener, retry);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonCopyType, final String cdTag,
      final DialogInterface.OnClickListener listener, final boolean retry,
      final boolean singleButtonFlow) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, buttonCopyType, cdTag, listener, retry, singleButtonFlow);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationDetailActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonCopyType, cdTag, listener, retry, singleButtonFlow);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String cdTag, final List<String> items,
      final CharSequence positiveLabel, final DialogInterface.OnClickListener listener,
      final String key) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(cdTag, items, positiveLabel, listener, key);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationDetailActivity_.super.showListDialog(cdTag, items, positiveLabel, listener, key);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence buttonCopyType, final CharSequence buttonCopyType2, final String cdTag,
      final DialogInterface.OnClickListener leftListener,
      final DialogInterface.OnClickListener rightListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, buttonCopyType, buttonCopyType2, cdTag, leftListener, rightListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationDetailActivity_.super.showChoiceDialog(title, message, buttonCopyType, buttonCopyType2, cdTag, leftListener, rightListener);
        }
      }, 0L);
    }
  }

  /**
   * Uses the same routing, so an error raised off the main thread is still shown on it.
   */
  @Override
  public void showError(final String string, final int code) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(string, code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationDetailActivity_.super.showError(string, code);
        }
      }, 0L);
    }
  }

  /**
   * The intent targets this subclass, so the binding and extra loading above run in the launched
   * screen.
   */
  public static final class IntentBuilder_ extends ActivityIntentBuilder<GrabStatusRegistrationDetailActivity_.IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, GrabStatusRegistrationDetailActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A set fragment takes the result. Otherwise an Activity context starts for result with any
      // options given, and a plain Context just starts the activity without a result.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    /**
     * The key must match the one loadExtras reads. The list screen passes Parcels.wrap(item) here.
     */
    public GrabStatusRegistrationDetailActivity_.IntentBuilder_ item(Parcelable item) {
      return super.extra("itemParcelable", item);
    }
  }
}
