/*
 * Adds the runtime wiring to the completed-registration screen. onCreate assigns the preference
 * fields and injects extras, then sets the layout; that fires a view-change notification, which
 * binds the four text views and the main-menu button and then calls setupViews. Extras travel
 * under the keys firstName, lastName, phoneNumber and serviceType, which ActivityBuilder writes
 * and injectExtras_ reads, so both sides must use the same strings. Dialog and error methods are
 * routed onto the main thread, and activity results are dispatched by request code.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class GrabCompletedRegistrationActivity_
    extends GrabCompletedRegistrationActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this instance; each setContentView overload fires it so that onViewChanged
   * runs against this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current one, so the listener registered in init_ is
    // attached to it. The previous notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    // Extras are injected here, before the layout is set below, so setupViews already sees
    // firstName, lastName, phoneNumber and serviceType when onViewChanged calls it.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, which binds the views and then calls setupViews
    // to fill them.
    setContentView(R.layout.activity_grab_completed_registration);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    injectExtras_();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Plain lookup used by onViewChanged; it returns null when the id is not in the current
    // layout.
    return findViewById(id);
  }

  /**
   * Each overload notifies after the content is replaced, so the view fields are rebound and
   * setupViews runs again for any new layout.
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

  /**
   * Entry point for callers: returns a builder whose setters add the extras this screen reads.
   */
  public static GrabCompletedRegistrationActivity_.ActivityBuilder intentBuilder(Context context) {
    return new GrabCompletedRegistrationActivity_.ActivityBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    serviceNameView = ((TextView) hasViews.internalFindViewById(R.id.grab_completed_registration_service_name_tv));
    driverNameView = ((TextView) hasViews.internalFindViewById(R.id.grab_completed_registration_driver_name_tv));
    phoneView = ((TextView) hasViews.internalFindViewById(R.id.grab_completed_registration_phone_tv));
    dateView = ((TextView) hasViews.internalFindViewById(R.id.grab_completed_registration_date_tv));
    View view_main_menu_button = hasViews.internalFindViewById(R.id.grab_completed_registration_main_menu_button);
    if (view_main_menu_button!= null) {
      view_main_menu_button.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onGetMainMenuButtonClick();
        }
      });
    }
    setupViews();
  }

  private void injectExtras_() {
    // Each field is overwritten only when its key is present. A missing key or a null bundle
    // leaves the field as it was, which is null on first creation.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("firstName")) {
        firstName = extras_.getString("firstName");
      }
      if (extras_.containsKey("lastName")) {
        lastName = extras_.getString("lastName");
      }
      if (extras_.containsKey("phoneNumber")) {
        phoneNumber = extras_.getString("phoneNumber");
      }
      if (extras_.containsKey("serviceType")) {
        serviceType = extras_.getString("serviceType");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Rereads extras from the new intent. The displayed text changes only the next time the
    // content view is set, because setupViews is not called here.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Base handling runs first. Request code 10 is then passed to handleDialogResult and 20 to
    // refreshCartOnCode; any other code gets only the base handling.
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
    // On the main looper's thread the base dialog is called directly. From any other thread the
    // call is posted through UiThreadExecutor with an empty id and no delay, so it runs later on
    // the main thread and this method returns before the dialog shows.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showFragmentDialog(canDismiss, title, message, positive, requestTag, listener, cancelable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabCompletedRegistrationActivity_.super.showFragmentDialog(canDismiss, title, message, positive, requestTag, listener, cancelable);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean canDismiss, final CharSequence title, final CharSequence message, final CharSequence positive, final String requestTag, final DialogInterface.OnClickListener listener, final boolean cancelable, final boolean inflate) {
    // Same main-thread routing as showFragmentDialog, passing the extra inflate flag through
    // unchanged.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showFragmentDialogWithFlags(canDismiss, title, message, positive, requestTag, listener, cancelable, inflate);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabCompletedRegistrationActivity_.super.showFragmentDialogWithFlags(canDismiss, title, message, positive, requestTag, listener, cancelable, inflate);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> menuString, final CharSequence message, final DialogInterface.OnClickListener listener, final String requestTag) {
    // Same main-thread routing, so the list dialog is always built on the main thread.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showListDialog(title, menuString, message, listener, requestTag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabCompletedRegistrationActivity_.super.showListDialog(title, menuString, message, listener, requestTag);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positive, final CharSequence negative, final String requestTag, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listenerNegative) {
    // Same main-thread routing for the two-button dialog; both listeners are handed over
    // unchanged.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showChoiceDialog(title, message, positive, negative, requestTag, listener, listenerNegative);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabCompletedRegistrationActivity_.super.showChoiceDialog(title, message, positive, negative, requestTag, listener, listenerNegative);
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String message, final int send) {
    // Same main-thread routing for error display; the message and send values pass through as
    // given.
    Thread _currentThread = Thread.currentThread();
    Looper _mainLooper = Looper.getMainLooper();
    Thread _mainThread = _mainLooper.getThread();
    if (_currentThread == _mainThread) {
      super.showError(message, send);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabCompletedRegistrationActivity_.super.showError(message, send);
        }
      }, 0L);
    }
  }

  /**
   * Builds the intent that opens this screen, with typed setters for each extra.
   */
  public static final class ActivityBuilder
      extends ActivityIntentBuilder<GrabCompletedRegistrationActivity_.ActivityBuilder> {

    private Fragment fragment;

    public ActivityBuilder(Context context) {
      super(context, GrabCompletedRegistrationActivity_.class);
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
     * The key here must match the one injectExtras_ reads. For example, setServiceType("car")
     * stores "car" under serviceType, and the screen then shows it in the service name view.
     */
    public GrabCompletedRegistrationActivity_.ActivityBuilder setFirstName(String firstName) {
      return super.extra("firstName", firstName);
    }

    public GrabCompletedRegistrationActivity_.ActivityBuilder setLastName(String lastName) {
      return super.extra("lastName", lastName);
    }

    public GrabCompletedRegistrationActivity_.ActivityBuilder setPhoneNumber(String phoneNumber) {
      return super.extra("phoneNumber", phoneNumber);
    }

    public GrabCompletedRegistrationActivity_.ActivityBuilder setServiceType(String serviceType) {
      return super.extra("serviceType", serviceType);
    }
  }
}
