/*
 * Subclass that sets up dependencies and views for the registration screen and wires the listeners
 * its parent relies on. onCreate sets the preference objects, the four type labels and application
 * before super.onCreate, then sets the layout. Each setContentView override notifies viewFinder,
 * which calls onViewChanged to look up every view by id, attach click and text listeners, and
 * finally call initViews. onActivityResult sends request codes to the parent's handlers, with code
 * 1 going to the city picker handler. Five dialog and error methods run their parent versions on
 * the main thread, posting to it when called from another thread, and IntentBuilder starts this
 * class.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;

public final class GrabStartRegistrationActivity_ extends GrabStartRegistrationActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Belongs to this activity for its whole life; each setContentView override notifies it, and it
   * then calls onViewChanged with this activity as the HasViews source.
   */
  private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Installs viewFinder as the current notifier so the registerOnViewChangedListener call below
    // attaches this activity to it; the previous notifier is saved in helper and put back after
    // super.onCreate.
    OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewFinder);

    Resources resources = this.getResources();
    storage = new AppPrefs(this);

    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);

    // Loaded before super.onCreate, so the labels exist before any parent code that runs during
    // it.
    bikeType = resources.getString(R.string.text_grab_bike);
    carType = resources.getString(R.string.text_grab_car);
    ownType = resources.getString(R.string.text_own);
    rentType = resources.getString(R.string.text_rent);
    // Set here because initViews, the tracking calls and submitRegistration all go through
    // application.
    application = KudoMobileApplication_.cancelNotifications();

    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(helper);
    // Runs after the old notifier is restored, but the override notifies the viewFinder field
    // directly, so onViewChanged and initViews still run now, inside onCreate.
    setContentView(R.layout.activity_grab_start_registration);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: T is decided by the caller, so a view whose type does not match the id fails
    // with ClassCastException at the caller's cast.
    return (T) (findViewById(id));
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each variant notifies only after the layout is in place; calling any of them again re-runs
    // onViewChanged, which re-binds every field, adds another TextWatcher to each edit field and
    // calls initViews again.
    viewFinder.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewFinder.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewFinder.notifyViewChanged(this);
  }

  public static IntentBuilder intentBuilder(Context context) {
    // Shortcut to the IntentBuilder below for starting this screen.
    return new IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews injector) {
    // Looks every view up on the passed injector; an id absent from the layout gives null, and the
    // null checks below then skip attaching that view's listener.
    termsText = ((KudoTextView) (injector.internalFindViewById(R.id.grab_start_registration_tv_terms)));
    cityEdit = ((KudoEditText) (injector.internalFindViewById(R.id.grab_start_registration_et_city)));
    cityProgress = ((ProgressBar) (injector.internalFindViewById(R.id.grab_start_registration_pb_city)));
    ownershipTitle = ((KudoTextView) (injector.internalFindViewById(R.id.grab_start_registration_tv_title_ownership)));
    ownershipGroup = ((RadioGroup) (injector.internalFindViewById(R.id.grab_start_registration_rg_ownership)));
    ownRadio = ((RadioButton) (injector.internalFindViewById(R.id.grab_start_registration_rb_own)));
    bikeRadio = ((RadioButton) (injector.internalFindViewById(R.id.grab_start_registration_rb_grab_bike)));
    carRadio = ((RadioButton) (injector.internalFindViewById(R.id.grab_start_registration_rb_grab_car)));
    firstNameEdit = ((KudoEditText) (injector.internalFindViewById(R.id.grab_start_registration_et_first_name)));
    lastNameEdit = ((KudoEditText) (injector.internalFindViewById(R.id.grab_start_registration_et_last_name)));
    phoneEdit = ((KudoEditText) (injector.internalFindViewById(R.id.grab_start_registration_et_phone_number)));
    emailEdit = ((KudoEditText) (injector.internalFindViewById(R.id.grab_start_registration_et_email)));
    firstNameLayout = ((KudoInputLayout) (injector.internalFindViewById(R.id.grab_start_registration_il_first_name)));
    lastNameLayout = ((KudoInputLayout) (injector.internalFindViewById(R.id.grab_start_registration_il_last_name)));
    phoneLayout = ((KudoInputLayout) (injector.internalFindViewById(R.id.grab_start_registration_il_phone_number)));
    emailLayout = ((KudoInputLayout) (injector.internalFindViewById(R.id.grab_start_registration_il_email)));
    inviteButton = ((KudoButton) (injector.internalFindViewById(R.id.grab_start_registration_btn_invite)));
    gmailText = ((KudoTextView) (injector.internalFindViewById(R.id.grab_start_registration_tv_gmail)));
    rootLayout = ((View) (injector.internalFindViewById(R.id.grab_start_registration_ll_root)));
    // The rent radio has no field; it is looked up only so its clicks reach onOwnershipSelected.
    View view_grab_start_registration_rb_rent =
        (View) injector.internalFindViewById(R.id.grab_start_registration_rb_rent);
    // Both ride radios share onRideTypeSelected, which reads the clicked view's id to tell car
    // from bike.
    if (carRadio != null) {
      carRadio.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabStartRegistrationActivity_.this.onRideTypeSelected(view);
        }
      });
    }
    if (bikeRadio != null) {
      bikeRadio.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabStartRegistrationActivity_.this.onRideTypeSelected(view);
        }
      });
    }
    // Own and rent both go to onOwnershipSelected, which treats anything other than the own id as
    // rental.
    if (ownRadio != null) {
      ownRadio.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabStartRegistrationActivity_.this.onOwnershipSelected(view);
        }
      });
    }
    if (view_grab_start_registration_rb_rent != null) {
      view_grab_start_registration_rb_rent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabStartRegistrationActivity_.this.onOwnershipSelected(view);
        }
      });
    }
    if (inviteButton != null) {
      // Clicking submits; whether the button can be clicked is kept by updateSubmitState.
      inviteButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabStartRegistrationActivity_.this.submitRegistration();
        }
      });
    }
    // Each of the five edit fields is looked up again as a TextView, and its watcher calls
    // updateSubmitState from onTextChanged on every edit, leaving the before and after hooks
    // empty.
    TextView ourView_grab_start_registration_et_first_name =
        ((TextView) injector.internalFindViewById(R.id.grab_start_registration_et_first_name));
    if (ourView_grab_start_registration_et_first_name != null) {
      ourView_grab_start_registration_et_first_name.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          GrabStartRegistrationActivity_.this.updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }
    TextView ourView_grab_start_registration_et_last_name =
        ((TextView) injector.internalFindViewById(R.id.grab_start_registration_et_last_name));
    if (ourView_grab_start_registration_et_last_name != null) {
      ourView_grab_start_registration_et_last_name.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          GrabStartRegistrationActivity_.this.updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }
    TextView ourView_grab_start_registration_et_phone_number =
        ((TextView) injector.internalFindViewById(R.id.grab_start_registration_et_phone_number));
    if (ourView_grab_start_registration_et_phone_number != null) {
      ourView_grab_start_registration_et_phone_number.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          GrabStartRegistrationActivity_.this.updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }
    TextView ourView_grab_start_registration_et_email =
        ((TextView) injector.internalFindViewById(R.id.grab_start_registration_et_email));
    if (ourView_grab_start_registration_et_email != null) {
      ourView_grab_start_registration_et_email.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          GrabStartRegistrationActivity_.this.updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }
    // City is watched too, so the setText in onCitySelected and the setText(null) in
    // onRideTypeSelected both re-evaluate the button.
    TextView ourView_grab_start_registration_et_city =
        ((TextView) injector.internalFindViewById(R.id.grab_start_registration_et_city));
    if (ourView_grab_start_registration_et_city != null) {
      ourView_grab_start_registration_et_city.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          GrabStartRegistrationActivity_.this.updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }
    // Called last, after every field above is assigned, because initViews reads termsText,
    // gmailText, cityEdit and the four layouts.
    initViews();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The base class sees every result first.
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 10 and 20 go to the base class's handleDialogResult and refreshCartOnCode; the second
    // switch adds code 1, and any other code gets nothing further.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
    }
    switch (requestCode) {
      case 1:
        // Matches startForResult(1) in initViews; data is passed on as given, and onCitySelected
        // reads it only on RESULT_OK.
        onCitySelected(resultCode, data);
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean isCancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean finishOnClose) {
    // Compares the main looper's thread with the current one. On the main thread the base dialog
    // is shown at once; otherwise it is posted through UiThreadExecutor with an empty id and zero
    // delay, so the call returns before the dialog appears.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialog(isCancelable, title, message, positiveText, tag, listener,
          finishOnClose);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStartRegistrationActivity_.super.showFragmentDialog(isCancelable, title, message,
              positiveText, tag, listener, finishOnClose);
        }
      }, 0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean isCancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean finishOnClose,
      final boolean setDismissOnExternalTouch) {
    // Same main-thread check as showFragmentDialog, also passing the outside-touch flag.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialogWithFlags(isCancelable, title, message, positiveText, tag, listener,
          finishOnClose, setDismissOnExternalTouch);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStartRegistrationActivity_.super.showFragmentDialogWithFlags(isCancelable, title,
              message, positiveText, tag, listener, finishOnClose, setDismissOnExternalTouch);
        }
      }, 0);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> items,
      final CharSequence positiveText, final DialogInterface.OnClickListener listener,
      final String tag) {
    // Same main-thread check; when posted, items is captured as the same list reference.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showListDialog(title, items, positiveText, listener, tag);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStartRegistrationActivity_.super.showListDialog(title, items, positiveText, listener,
              tag);
        }
      }, 0);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence positiveText, final CharSequence negativeText, final String tag,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener) {
    // Same pattern; both click listeners travel with the posted task unchanged.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener,
          negativeListener);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStartRegistrationActivity_.super.showChoiceDialog(title, message, positiveText,
              negativeText, tag, positiveListener, negativeListener);
        }
      }, 0);
    }
  }

  @Override
  public final void showError(final String message, final int code) {
    // Same pattern; message and code are final parameters so the posted Runnable can capture them.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showError(message, code);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStartRegistrationActivity_.super.showError(message, code);
        }
      }, 0);
    }
  }

  /**
   * Builds the Intent for this class; settings made through the base ActivityIntentBuilder end up
   * in intent and lastOptions, which startForResult uses.
   */
  public static final class IntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, GrabStartRegistrationActivity_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      // A Fragment, if set, starts the activity so the result returns to it; otherwise an Activity
      // context starts for result with lastOptions, and any other context falls back to
      // startActivity, where the request code is dropped and no result comes back.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context),
              intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      // A PostActivityStarter on the context is returned whichever branch started the activity.
      return new org.androidannotations.api.builder.PostActivityStarter(context);
    }
  }
}
