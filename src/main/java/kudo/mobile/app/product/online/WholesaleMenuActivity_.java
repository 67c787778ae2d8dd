/*
 * Concrete subclass of WholesaleMenuActivity built on AndroidAnnotations support classes. In init_
 * it fills the base preference fields, the application and the categoryName extra. It then
 * inflates the wholesale layout, which binds the list and calls setupRecyclerView. onCreate makes
 * its own OnViewChangedNotifier current while the parent's onCreate runs, so that the registration
 * in init_ lands there, and then restores the previous one. Extras are read again each time
 * setIntent is called. The dialog and error overrides run the parent's version on the main thread
 * and post it there from other threads. IntentBuilder starts the screen with an optional
 * categoryName extra.
 */
package kudo.mobile.app.product.online;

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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

public final class WholesaleMenuActivity_
    extends WholesaleMenuActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this activity; its notifyViewChanged calls onViewChanged after each
   * setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this notifier current so that the registration in init_ lands on it. The previous
    // notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate. The resulting onViewChanged creates the presenter
    // that onResume later uses, and onResume always follows onCreate.
    setContentView(R.layout.activity_wholesale_main);
  }

  private void init_(Bundle savedInstanceState) {
    // Fills fields of the base activities before super.onCreate runs.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    // actionHelper and storage are two separate AppPrefs instances.
    actionHelper = new AppPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Extras are read before the parent's onCreate, so categoryName is set by the time onResume
    // shows it as the title.
    injectExtras_();
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // The list must be bound before setupRecyclerView configures it.
    recyclerView = hasViews.internalFindViewById(R.id.shop_category_rv);
    setupRecyclerView();
  }

  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    // With no extras, or no "categoryName" key, categoryName keeps its earlier value, which is
    // null on a fresh activity.
    if (extras_!= null) {
      if (extras_.containsKey("categoryName")) {
        categoryName = extras_.getString("categoryName");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    // Re-reading after setIntent makes categoryName follow the newest intent; the title picks it
    // up on the next onResume.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 10 goes to handleDialogResult and 20 goes to refreshCartOnCode. Any other code
    // gets only the parent's handling.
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

  @Override
  public final void showFragmentDialog(final boolean cancelTouchOut, final CharSequence title, final CharSequence message, final CharSequence customType, final String customValues, final DialogInterface.OnClickListener listener, final boolean inputMsg) {
    // On the main thread the parent's dialog runs at once. From any other thread the call is
    // posted to the UI thread with zero delay, so it returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelTouchOut, title, message, customType, customValues, listener, inputMsg            );
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WholesaleMenuActivity_.super.showFragmentDialog(cancelTouchOut, title, message, customType, customValues, listener, inputMsg         );
        }
      }, 0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean cancelTouchOut, final CharSequence title, final CharSequence message, final CharSequence singleMsg, final String customValues, final DialogInterface.OnClickListener listener, final boolean inputMsg, final boolean singleLineMsg) {
    // Uses the same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelTouchOut, title, message, singleMsg, customValues, listener, inputMsg, singleLineMsg            );
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WholesaleMenuActivity_.super.showFragmentDialogWithFlags(cancelTouchOut, title, message, singleMsg, customValues, listener, inputMsg, singleLineMsg         );
        }
      }, 0);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> dataList, final CharSequence customType, final DialogInterface.OnClickListener listener, final String tag) {
    // Uses the same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, dataList, customType, listener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WholesaleMenuActivity_.super.showListDialog(title, dataList, customType, listener, tag         );
        }
      }, 0);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence customType, final CharSequence customValues, final String tag, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener negativeListener) {
    // Uses the same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, customType, customValues, tag, listener, negativeListener            );
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WholesaleMenuActivity_.super.showChoiceDialog(title, message, customType, customValues, tag, listener, negativeListener         );
        }
      }, 0);
    }
  }

  @Override
  public final void showError(final String message, final int code) {
    // Uses the same main-thread check, so errors from presenter callbacks on background threads
    // are still shown on the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WholesaleMenuActivity_.super.showError(message, code);
        }
      }, 0);
    }
  }

  /**
   * Entry point for starting this screen; callers can chain setCategoryName before calling start
   * or startForResult.
   */
  public static WholesaleMenuActivity_.IntentBuilder intentBuilder(Context context) {
    return new WholesaleMenuActivity_.IntentBuilder(context);
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, WholesaleMenuActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // A result needs a fragment or an Activity to start from. With a plain Context the activity
      // is only started, so requestCode is dropped and no result comes back.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stores the name under "categoryName", the same key injectExtras_ reads, and returns the
     * builder for chaining.
     */
    public final WholesaleMenuActivity_.IntentBuilder setCategoryName(String categoryName) {
      return super.extra("categoryName", categoryName);
    }
  }
}
