/*
 * Concrete subclass of ServiceAbilityActivity built on AndroidAnnotations support classes. In
 * init_ it fills the base preference fields and the application, then it inflates the layout,
 * binds views and starts the province list. onCreate makes its own OnViewChangedNotifier current
 * while the parent's onCreate runs, then restores the previous one. setContentView notifies that
 * notifier, which calls onViewChanged. The dialog and error overrides run the parent's version
 * directly on the main thread and post it to the UI thread otherwise. IntentBuilder starts the
 * screen, for a result when the context allows it.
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

public final class ServiceAbilityActivity_
    extends ServiceAbilityActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this activity; its notifyViewChanged is what calls onViewChanged after each
   * setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current, so that the registration in init_ lands on it. The
    // previous notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so the injected dataSource already exists when
    // onViewChanged starts the province list.
    setContentView(R.layout.activity_service_ability);
  }

  private void init_(Bundle savedInstanceState) {
    // Fills fields declared in the base activities, before super.onCreate runs.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
  }

  /**
   * View lookup that onViewChanged reaches through the HasViews interface.
   */
  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Each setContentView overload notifies only after the parent has set the view, so the lookups
   * in onViewChanged can find the views.
   */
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
    // Both views are bound before setupProvinceList, which uses recyclerView at once.
    recyclerView = hasViews.internalFindViewById(R.id.rv_service_ability);
    progressBar = hasViews.internalFindViewById(R.id.service_ability_pb);
    setupProvinceList();
  }

  /**
   * Request code 10 goes to handleDialogResult and 20 goes to refreshCartOnCode. Any other code
   * gets only the parent's handling.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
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
          ServiceAbilityActivity_.super.showFragmentDialog(cancelTouchOut, title, message, customType, customValues, listener, inputMsg         );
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
          ServiceAbilityActivity_.super.showFragmentDialogWithFlags(cancelTouchOut, title, message, singleMsg, customValues, listener, inputMsg, singleLineMsg         );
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
          ServiceAbilityActivity_.super.showListDialog(title, dataList, customType, listener, tag         );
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
          ServiceAbilityActivity_.super.showChoiceDialog(title, message, customType, customValues, tag, listener, negativeListener         );
        }
      }, 0);
    }
  }

  @Override
  public final void showError(final String message, final int code) {
    // Uses the same main-thread check and posting, so an error reported from a background thread
    // is still shown on the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ServiceAbilityActivity_.super.showError(message, code);
        }
      }, 0);
    }
  }

  /**
   * Entry point for starting this screen; callers chain builder options and finish with start or
   * startForResult.
   */
  public static ServiceAbilityActivity_.IntentBuilder intentBuilder(Context context) {
    return new ServiceAbilityActivity_.IntentBuilder(context);
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, ServiceAbilityActivity_.class);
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
  }
}
