/*
 * Adds the runtime wiring to the continue-registration list screen. onCreate assigns the
 * preference fields, injects the optional title extra and sets the layout. The resulting
 * view-change notification binds the recycler view, retry button and empty layout, attaches the
 * retry and register-now clicks, and calls setupViews, which starts the first load. Dialog and
 * error methods are moved onto the main thread, activity results are dispatched by request code,
 * and ActivityBuilder opens the screen with an optional title.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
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
import kudo.mobile.app.ui.KudoButton;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabContinueRegistrationActivity_
    extends GrabContinueRegistrationActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this instance; the setContentView overloads fire it after each content
   * change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current notifier is replaced for the span of init_ and super.onCreate, so the listener
    // registered in init_ belongs to this instance. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged and therefore setupViews, which sends the first
    // page request. It comes after init_ so the title extra has already been read.
    setContentView(R.layout.activity_grab_continue_registration);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    injectExtras_();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Any content replacement reruns onViewChanged, which rebinds the fields and calls setupViews
   * again, creating a new adapter and sending another load request.
   */
  @Override
  public void setContentView(int layoutResID) {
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

  public static GrabContinueRegistrationActivity_.ActivityBuilder intentBuilder(Context context) {
    return new GrabContinueRegistrationActivity_.ActivityBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Lookups return null for ids missing from the layout, and each click listener is attached
    // only to a button that was found.
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.grab_continue_rv_main));
    retryButton = ((KudoButton) hasViews.internalFindViewById(R.id.grab_continue_btn_retry));
    emptyLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.grab_continue_rl_empty_layout));
    View view_btn_register_now = hasViews.internalFindViewById(R.id.grab_continue_btn_register_now);
    if (retryButton != null) {
      retryButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          retryLoad();
        }
      });
    }
    if (view_btn_register_now!= null) {
      view_btn_register_now.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onStartRegistrationButtonClick();
        }
      });
    }
    // setupViews comes last because it uses recyclerView and, through loadRegistrations, also
    // emptyLayout and retryButton.
    setupViews();
  }

  private void injectExtras_() {
    // The title field is replaced only when the extra is present. Otherwise it stays null and
    // setupViews falls back to the default action bar title.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("title")) {
        title = extras_.getString("title");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Rereads the title from the new intent; the action bar changes only on the next setupViews
    // call.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // After base handling, request code 10 goes to handleDialogResult and 20 to refreshCartOnCode;
    // other codes stop at the base.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
      handleDialogResult(resultCode);
        break;
      case 20:
      refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override
  public void showFragmentDialog(final boolean canDismiss, final CharSequence title, final CharSequence message, final CharSequence positive, final String requestTag, final DialogInterface.OnClickListener listener, final boolean cancelable) {
    // Runs the base method at once on the main looper's thread. From another thread it is posted
    // through UiThreadExecutor with an empty id and zero delay, so it runs after this method
    // returns.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showFragmentDialog(canDismiss, title, message, positive, requestTag, listener, cancelable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabContinueRegistrationActivity_.super.showFragmentDialog(canDismiss, title, message, positive, requestTag, listener, cancelable);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean canDismiss, final CharSequence title, final CharSequence message, final CharSequence positive, final String requestTag, final DialogInterface.OnClickListener listener, final boolean cancelable, final boolean inflate) {
    // Same thread routing as showFragmentDialog, with the inflate flag passed through.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showFragmentDialogWithFlags(canDismiss, title, message, positive, requestTag, listener, cancelable, inflate);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabContinueRegistrationActivity_.super.showFragmentDialogWithFlags(canDismiss, title, message, positive, requestTag, listener, cancelable, inflate);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> menuString, final CharSequence message, final DialogInterface.OnClickListener listener, final String requestTag) {
    // Same thread routing, so the list dialog is always created on the main thread.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showListDialog(title, menuString, message, listener, requestTag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabContinueRegistrationActivity_.super.showListDialog(title, menuString, message, listener, requestTag);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positive, final CharSequence negative, final String requestTag, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listenerNegative) {
    // Same thread routing for the two-button dialog, with both listeners handed over as given.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showChoiceDialog(title, message, positive, negative, requestTag, listener, listenerNegative);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabContinueRegistrationActivity_.super.showChoiceDialog(title, message, positive, negative, requestTag, listener, listenerNegative);
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String message, final int send) {
    // Same thread routing for error display.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showError(message, send);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabContinueRegistrationActivity_.super.showError(message, send);
        }
      }, 0L);
    }
  }

  public static final class ActivityBuilder
      extends ActivityIntentBuilder<GrabContinueRegistrationActivity_.ActivityBuilder> {

    private Fragment fragment;

    public ActivityBuilder(Context context) {
      super(context, GrabContinueRegistrationActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity _context = ((Activity) context);
          ActivityCompat.startActivityForResult(_context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Writes the title extra that injectExtras_ reads, so the key string must stay the same on
     * both sides.
     */
    public GrabContinueRegistrationActivity_.ActivityBuilder setTitle(String title) {
      return super.extra("title", title);
    }
  }
}
