/*
 * Subclass that wires CustomerListActivity at runtime: onCreate fills the injected fields, runs
 * the parent's onCreate and then sets the layout. Each setContentView override notifies a
 * per-instance notifier, which calls onViewChanged to bind the three views and run setupTabs. The
 * dialog and error methods run their parent versions on the main thread, posting to it when called
 * from elsewhere. IntentBuilder launches the activity from a fragment, an activity or any other
 * context.
 */
package kudo.mobile.app.onboarding.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public final class CustomerListActivity_ extends CustomerListActivity implements HasViews,
    OnViewChangedListener {

  /**
   * Holds the listeners for this instance only; this activity registers itself during onCreate.
   */
  private final OnViewChangedNotifier viewHierarchy = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {

    // Making viewHierarchy the current notifier directs the registerOnViewChangedListener call to
    // it; restoring the previous notifier afterwards keeps other instances' registrations
    // separate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHierarchy);

    // storage, cartRefresher and application are assigned before super.onCreate so the parent's
    // onCreate chain can already use them.
    this.storage = new AppPrefs(this);
    this.cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

    this.application = KudoMobileApplication_.cancelNotifications();

    super.onCreate(savedInstanceState);

    OnViewChangedNotifier.replaceNotifier(previousNotifier);

    // Runs after super.onCreate; the override below triggers onViewChanged, so viewPager and
    // tabLayout are bound and setupTabs has run before the menu listeners use tabLayout.
    setContentView(R.layout.activity_customer_list);
  }

  /**
   * Unchecked cast to the caller's expected type; findViewById gives null when the id is not in
   * the layout.
   */
  @Override public final <T extends View> T internalFindViewById(int jd) {
    return (T) findViewById(jd);
  }

  /**
   * All three setContentView variants notify, so setting the content again reruns onViewChanged
   * and with it setupTabs.
   */
  @Override public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHierarchy.notifyViewChanged((HasViews) this);
  }

  @Override public final void setContentView(View view,
      ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHierarchy.notifyViewChanged((HasViews) this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    viewHierarchy.notifyViewChanged((HasViews) this);
  }

  public static CustomerListActivity_.IntentBuilder builder(Context context) {
    return new CustomerListActivity_.IntentBuilder(context);
  }

  /**
   * Binds the three layout views by id, then calls setupTabs, which relies on viewPager and
   * tabLayout being set first.
   */
  @Override public final void onViewChanged(HasViews hasViews) {
    this.viewPager = ((ViewPager) hasViews.internalFindViewById(kudo.mobile.app.R.id.customer_list_vp_menu));
    this.tabLayout = ((TabLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.customer_list_tl_menu_tab));
    this.hintLayout = ((RelativeLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.customer_list_rl_hint));
    this.setupTabs();
  }

  /**
   * Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, each with the result
   * code; other codes get only the parent's handling.
   */
  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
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

  @Override public final void showFragmentDialog(
      final boolean shouldCancelable, final CharSequence titleRes, final CharSequence message,
      final CharSequence messageType, final String messageTag, final DialogInterface.OnClickListener
      onOkListener, final boolean showRequestCodeDialog) {
    // On the main thread the parent is called directly; otherwise the call is posted with an empty
    // id and no delay. CustomerListActivity_.super in the Runnable reaches the parent method
    // rather than re-entering this override, and the final parameters let the Runnable capture
    // them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(shouldCancelable, titleRes, message, messageType, messageTag,
          onOkListener, showRequestCodeDialog);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          CustomerListActivity_.super.showFragmentDialog(shouldCancelable, titleRes, message,
              messageType, messageTag, onOkListener, showRequestCodeDialog);
        }
      }, 0L);
    }
  }

  /**
   * Same main-thread routing as showFragmentDialog, also passing cancelFlag through.
   */
  @Override public final void showFragmentDialogWithFlags(
      final boolean shouldCancelable, final CharSequence titleRes, final CharSequence message,
      final CharSequence messageType, final String messageTag, final DialogInterface.OnClickListener
      onOkListener, final boolean cancelFlag, final boolean showRequestCodeDialog) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(shouldCancelable, titleRes, message, messageType,
          messageTag, onOkListener, cancelFlag, showRequestCodeDialog);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          CustomerListActivity_.super.showFragmentDialogWithFlags(shouldCancelable, titleRes,
              message, messageType, messageTag, onOkListener, cancelFlag, showRequestCodeDialog);
        }
      }, 0L);
    }
  }

  /**
   * The list is passed through without copying, so it is read on the main thread whenever the
   * posted task runs.
   */
  @Override public final void showListDialog(final String messageType, final List<String> array,
      final CharSequence title, final DialogInterface.OnClickListener onOkListener,
      final String messageTag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(messageType, array, title, onOkListener, messageTag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          CustomerListActivity_.super.showListDialog(messageType, array, title, onOkListener,
              messageTag);
        }
      }, 0L);
    }
  }

  /**
   * Same main-thread routing, passing both listeners unchanged.
   */
  @Override public final void showChoiceDialog(final CharSequence titleRes,
      final CharSequence message, final CharSequence positiveText, final CharSequence negativeText,
      final String messageTag, final DialogInterface.OnClickListener onOkListener,
      final DialogInterface.OnClickListener onCancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(titleRes, message, positiveText, negativeText, messageTag, onOkListener,
          onCancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          CustomerListActivity_.super.showChoiceDialog(titleRes, message, positiveText, negativeText,
              messageTag, onOkListener, onCancelListener);
        }
      }, 0L);
    }
  }

  /**
   * Same routing for errors; message and code reach the parent unchanged.
   */
  @Override public final void showError(final String message, final int code) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          CustomerListActivity_.super.showError(message, code);
        }
      }, 0L);
    }
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<CustomerListActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, CustomerListActivity_.class);
    }

    /**
     * The start goes through the first route that applies: the fragment if one is set, else an
     * Activity context with lastOptions, else a plain startActivity that drops requestCode, so no
     * result comes back on that route.
     */
    @Override public final PostActivityStarter startForResult(int requestCode) {
      Fragment fragment = this.fragment;
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent,
            requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
