/*
 * Wires the promo activity into AndroidAnnotations. onCreate installs its own
 * OnViewChangedNotifier, runs init_ to fill the preference helpers and the application reference,
 * and restores the previous notifier before setting the layout. Setting content fires
 * onViewChanged, which looks up the four views and only then calls setupViews, so the parent sees
 * every field assigned. The dialog and error methods are rerouted to the main thread when called
 * from elsewhere, and IntentBuilder starts the screen from a fragment, an activity or any other
 * context.
 */
package kudo.mobile.app.newsfeed.promo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.newsfeed.NewsfeedPreferences;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromoNewsActivity_
    extends PromoNewsActivity
    implements HasViews, OnViewChangedListener {

  /**
   * The notifier owned by this instance; it is the one that calls onViewChanged when content is
   * set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ must register this activity while this instance's notifier is the current one. The
    // previous notifier is put back afterwards so other components keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so setupViews runs only once the base activity has
    // finished its own creation.
    setContentView(R.layout.fragment_news_promo);
  }

  private void init_(Bundle savedInstanceState) {
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    listHelper = new NewsfeedPreferences(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each setContentView overload notifies listeners, so views are bound however the content is
    // set.
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PromoNewsActivity_.IntentBuilder intentBuilder(Context context) {
    return new PromoNewsActivity_.IntentBuilder(context);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
  public void onViewChanged(HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.fragment_newsfeed_rv_item);
    swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.fragment_newsfeed_sr_layout);
    emptyLayout = (LinearLayout) hasViews.internalFindViewById(R.id.item_newsfeed_ll_empty);
    descriptionView = (KudoTextView) hasViews.internalFindViewById(R.id.item_newsfeed_tv_desc);
    setupViews();
  }

  @Override
  public void showFragmentDialog(final boolean cancelable,
                                 final CharSequence title, final CharSequence content,
                                 final CharSequence positiveButton, final String tag,
                                 final DialogInterface.OnClickListener onClickListener,
                                 final boolean isProgress) {
    // Called on the main thread, the dialog is shown at once. From any other thread, the same call
    // is posted through UiThreadExecutor with an empty id and no delay, so it runs later and this
    // method returns first.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, content, positiveButton, tag, onClickListener, isProgress);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PromoNewsActivity_.super.showFragmentDialog(cancelable, title, content, positiveButton, tag, onClickListener, isProgress);
        }
      }, 0);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable,
                                          final CharSequence title, final CharSequence content,
                                          final CharSequence positiveButton, final String tag,
                                          final DialogInterface.OnClickListener onClickListener,
                                          final boolean isOrderCreateStatus, final boolean isOrderFinishPayment) {
    // Same main-thread routing as showFragmentDialog, passing both order flags through unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, content, positiveButton, tag, onClickListener, isOrderCreateStatus, isOrderFinishPayment);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PromoNewsActivity_.super.showFragmentDialogWithFlags(cancelable, title, content, positiveButton, tag, onClickListener, isOrderCreateStatus, isOrderFinishPayment);
        }
      }, 0);
    }
  }

  @Override
  public void showListDialog(final String tag,
                             final List<String> types, final CharSequence saveButton,
                             final DialogInterface.OnClickListener clickListener,
                             final String dialogTag) {
    // Same main-thread routing; the list and listener are captured by the posted task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(tag, types, saveButton, clickListener, dialogTag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PromoNewsActivity_.super.showListDialog(tag, types, saveButton, clickListener, dialogTag);
        }
      }, 0);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title,
                               final CharSequence content,
                               final CharSequence positiveButton,
                               final CharSequence negativeButton,
                               final String tag,
                               final DialogInterface.OnClickListener positiveClick,
                               final DialogInterface.OnClickListener negativeClick) {
    // Same main-thread routing for the two-button dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, content, positiveButton, negativeButton, tag, positiveClick, negativeClick);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PromoNewsActivity_.super.showChoiceDialog(
              title, content, positiveButton, negativeButton, tag, positiveClick, negativeClick);
        }
      }, 0);
    }
  }

  @Override
  public void showError(final String message, final int action) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, action);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PromoNewsActivity_.super.showError(message, action);
        }
      }, 0);
    }
  }

  /**
   * Builds an intent for this screen; intentBuilder is the static entry point.
   */
  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, PromoNewsActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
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
