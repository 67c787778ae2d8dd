/*
 * Subclass of FifLoanFilingFormActivity that does the activity's wiring: it reads the launch
 * extras into fields, binds layout views and click handlers, and runs dialog and error calls on
 * the main thread. In onCreate, extras and preference objects are set before super.onCreate, so
 * the base class sees them. The layout is then set, which triggers onViewChanged; that binds
 * views, attaches click handlers and then calls setUpForm. IntentBuilder writes extras under the
 * same keys that loadIntentExtras reads, so the caller's values reach the fields on launch.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;

@SuppressWarnings({ "CanBeFinal", "FieldCanBeLocal" })
public final class FifLoanFilingFormActivity_
  extends FifLoanFilingFormActivity
  implements HasViews, OnViewChangedListener
{

  // Instance notifier that receives this activity's listener registration; setContentView fires it
  // so onViewChanged runs each time the content view is replaced.
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  // Order matters: this activity's notifier is installed before super.onCreate and the old one is
  // restored after it, so registrations made during creation go to onViewChangedNotifier_.
  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Both preference objects are built before super.onCreate, so the base class can use storage
    // and cartRefresher from its own onCreate.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigns whatever KudoMobileApplication_.cancelNotifications returns, before the base class
    // runs.
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are read before super.onCreate, so fields such as detailParcelable and loanReference
    // are already set when the base class starts.
    loadIntentExtras();
    super.onCreate(savedInstanceState);
    // Restores the notifier that was active before this activity, so other components are not
    // bound to this one.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier swap. The override below calls notifyViewChanged, which reaches
    // onViewChanged, so views are bound and setUpForm runs only after super.onCreate returns.
    setContentView(R.layout.activity_fif_loan_filing_form);
  }

  // Unchecked cast to the caller's expected type; a mismatched view class fails with
  // ClassCastException where the result is used, not here.
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Rebinds every view field and reattaches click handlers after any layout change. A second
    // call repeats setUpForm against the new views.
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
   * 
   * Will inject Extras of Intent that started the Activity
   * 
   */
  private void loadIntentExtras() {
    // When getExtras returns null, every field keeps its current value.
    Intent intent_ = getIntent();
    Bundle extras_ = intent_.getExtras();
    if (extras_!= null) {
      // Each key is checked on its own, so a missing key leaves that field unchanged rather than
      // resetting it to null or 0.
      if (extras_.containsKey("fifFormData")) {
        detailParcelable = extras_.getParcelable("fifFormData");
      }
      if (extras_.containsKey("formSubmitUrl")) {
        loanReference = extras_.getString("formSubmitUrl");
      }
      if (extras_.containsKey("bankGroupId")) {
        // Reads an int. A key stored under another type yields the default 0 instead of throwing.
        bankGroup = extras_.getInt("bankGroupId");
      }
      if (extras_.containsKey("bankGroupName")) {
        productName = extras_.getString("bankGroupName");
      }
    }
  }

  // Re-reads extras so the fields follow the new intent. Keys absent from it keep the values from
  // the earlier intent.
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadIntentExtras();
  }

  // The base class handles the result first. Then the request code selects which follow-up
  // receives resultCode.
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // A result for request code 20 passes only the result code to refreshCartOnCode; the
      // returned Intent is not used.
      case 20:
        refreshCartOnCode(resultCode);
        break;
      // Request code 10 passes the result code to handleDialogResult. Any other code is ignored
      // after the base call.
      case 10:
        handleDialogResult(resultCode);
        break;
      default:
        break;
    }
  }

  // Entry point for launching this screen with its extras, through the builder below.
  public static FifLoanFilingFormActivity_.IntentBuilder newIntentBuilder(Context context) {
    return new FifLoanFilingFormActivity_.IntentBuilder(context);
  }

  // Looks up each view by id and casts it to its field type. An id missing from the layout leaves
  // that field null, and a view of another class throws ClassCastException.
  @Override
  public void onViewChanged(HasViews hasViews) {
    tabZeroView = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fif_form_personal_information_body));
    tabOneView = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fif_form_occupation_information_body));
    tabTwoView = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fif_form_loan_information_body));
    tabThreeView = ((CardView) hasViews.internalFindViewById(R.id.cv_fif_form_footer_main));
    termsCheckBox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cb_fif_form_term_and_condition));
    messageText = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_fif_form_first_term_and_condition));
    purposeEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_full_name));
    fullNameEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_place_of_birth));
    referenceEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_date_of_birth));
    fullNameLayout = ((KudoInputLayout) hasViews.internalFindViewById(R.id.til_fif_form_filler_ktp_card_address));
    ktpAddressEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_ktp_card_address));
    phoneLayout = ((KudoInputLayout) hasViews.internalFindViewById(R.id.til_fif_form_filler_ktp_card_address_zip_code));
    ktpPostalEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_ktp_card_address_zip_code));
    livingAddressLayout = ((KudoInputLayout) hasViews.internalFindViewById(R.id.til_fif_form_filler_living_address));
    livingAddressEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_living_address));
    livingPostalLayout = ((KudoInputLayout) hasViews.internalFindViewById(R.id.til_fif_form_filler_living_address_zip_code));
    livingPostalEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_living_address_zip_code));
    companyNameEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_no_home_telephone));
    summaryEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_first_no_handphone));
    phoneEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_second_no_handphone));
    emergencyContactEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_email_account));
    maritalStatusSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spn_fif_form_filler_marital_status));
    dependantsSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spn_fif_form_filler_number_of_dependants));
    homeOwnershipSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spn_fif_form_filler_home_ownsership_status));
    educationSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spn_fif_form_filler_education));
    applyButton = ((KudoButton) hasViews.internalFindViewById(R.id.btn_continue_fif_form_personal_information));
    livingAddressCheckBox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cb_living_address_same_with_idcard_address));
    jobLayout = ((KudoInputLayout) hasViews.internalFindViewById(R.id.til_fif_form_filler_no_office_telephone));
    jobPositionEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_no_office_telephone));
    occupationSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spn_fif_form_filler_occupation));
    continueButton = ((KudoButton) hasViews.internalFindViewById(R.id.btn_continue_fif_form_occupation_information));
    loanAmountLayout = ((KudoInputLayout) hasViews.internalFindViewById(R.id.til_fif_form_filler_loan_value));
    loanAmountEdit = ((KudoEditText) hasViews.internalFindViewById(R.id.et_fif_form_filler_loan_value));
    termOfPaymentSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spn_fif_form_filler_term_of_payment));
    submitButton = ((KudoButton) hasViews.internalFindViewById(R.id.btn_continue_fif_form_loan_information));
    nextContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_installment));
    hintText = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_installment_monthly_value));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_installment_calculation_loading));
    tab2Normal = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_personal_info_unfilling_state_title));
    tab2Selected = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_personal_info_filling_state_title));
    tab2Optional = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_personal_info_filled_state_title));
    tab1Normal = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_occupation_unfilling_state_title));
    tab1Selected = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_occupation_filling_state_title));
    tab1Optional = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_occupation_filled_state_title));
    tab0Normal = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_loan_unfilling_state_title));
    tab0Selected = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_loan_filling_state_title));
    tab0Optional = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_loan_filled_state_title));
    // These views are held only in locals. They get click handlers or go into the reset list, and
    // are not kept as fields.
    View view_til_fif_form_filler_full_name = hasViews.internalFindViewById(R.id.til_fif_form_filler_full_name);
    View view_til_fif_form_filler_place_of_birth = hasViews.internalFindViewById(R.id.til_fif_form_filler_place_of_birth);
    View view_til_fif_form_filler_date_of_birth = hasViews.internalFindViewById(R.id.til_fif_form_filler_date_of_birth);
    View view_til_fif_form_filler_first_no_handphone = hasViews.internalFindViewById(R.id.til_fif_form_filler_first_no_handphone);
    View view_til_fif_form_filler_email_account = hasViews.internalFindViewById(R.id.til_fif_form_filler_email_account);
    View view_cv_fif_form_personal_information_main = hasViews.internalFindViewById(R.id.cv_fif_form_personal_information_main);
    View view_cv_fif_form_occupation_information_main = hasViews.internalFindViewById(R.id.cv_fif_form_occupation_information_main);
    View view_cv_fif_form_loan_information_main = hasViews.internalFindViewById(R.id.cv_fif_form_loan_information_main);
    View view_btn_fif_form_submit = hasViews.internalFindViewById(R.id.btn_fif_form_submit);
    View view_btn_fif_form_cancel = hasViews.internalFindViewById(R.id.btn_fif_form_cancel);
    // Collects the input-layout views that exist in this layout. Null lookups are skipped, so the
    // list may hold fewer than the nine candidates.
    ArrayList<View> viewsWithDependenciesList_ = new ArrayList<View>();
    if (view_til_fif_form_filler_full_name!= null) {
      viewsWithDependenciesList_.add(view_til_fif_form_filler_full_name);
    }
    if (view_til_fif_form_filler_place_of_birth!= null) {
      viewsWithDependenciesList_.add(view_til_fif_form_filler_place_of_birth);
    }
    if (view_til_fif_form_filler_date_of_birth!= null) {
      viewsWithDependenciesList_.add(view_til_fif_form_filler_date_of_birth);
    }
    if (fullNameLayout!= null) {
      viewsWithDependenciesList_.add(fullNameLayout);
    }
    if (phoneLayout!= null) {
      viewsWithDependenciesList_.add(phoneLayout);
    }
    if (livingAddressLayout!= null) {
      viewsWithDependenciesList_.add(livingAddressLayout);
    }
    if (livingPostalLayout!= null) {
      viewsWithDependenciesList_.add(livingPostalLayout);
    }
    if (view_til_fif_form_filler_first_no_handphone!= null) {
      viewsWithDependenciesList_.add(view_til_fif_form_filler_first_no_handphone);
    }
    if (view_til_fif_form_filler_email_account!= null) {
      viewsWithDependenciesList_.add(view_til_fif_form_filler_email_account);
    }
    // Every handler is attached only when its view was found, so layouts without a button do not
    // crash here.
    if (applyButton!= null) {
      applyButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FifLoanFilingFormActivity_.this.showTabOne();
        }

      }
      );
    }
    if (continueButton!= null) {
      continueButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FifLoanFilingFormActivity_.this.showTabTwo();
        }

      }
      );
    }
    if (submitButton!= null) {
      submitButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FifLoanFilingFormActivity_.this.changeTabThree();
        }

      }
      );
    }
    // Clicking a section's card calls the matching hideTab method: personal information calls
    // hideTabZero, occupation calls hideTabOne, and loan calls hideTabTwo.
    if (view_cv_fif_form_personal_information_main!= null) {
      view_cv_fif_form_personal_information_main.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FifLoanFilingFormActivity_.this.hideTabZero();
        }

      }
      );
    }
    if (view_cv_fif_form_occupation_information_main!= null) {
      view_cv_fif_form_occupation_information_main.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FifLoanFilingFormActivity_.this.hideTabOne();
        }

      }
      );
    }
    if (view_cv_fif_form_loan_information_main!= null) {
      view_cv_fif_form_loan_information_main.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FifLoanFilingFormActivity_.this.hideTabTwo();
        }

      }
      );
    }
    // The footer submit and cancel buttons go to onSubmitClicked and onNavigateUpClicked.
    if (view_btn_fif_form_submit!= null) {
      view_btn_fif_form_submit.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FifLoanFilingFormActivity_.this.onSubmitClicked();
        }

      }
      );
    }
    if (view_btn_fif_form_cancel!= null) {
      view_btn_fif_form_cancel.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FifLoanFilingFormActivity_.this.onNavigateUpClicked();
        }

      }
      );
    }
    // Replaces, rather than appends to, any earlier list, so viewsToReset always matches the
    // current layout.
    viewsToReset = viewsWithDependenciesList_;
    // Called last, so setUpForm can rely on every field and listener bound above.
    setUpForm();
  }

  // Shows the dialog directly on the main thread. From any other thread it posts the base call
  // through UiThreadExecutor with no delay, so the call returns before the dialog appears.
  @Override
  public void showFragmentDialog(final boolean sticky, final CharSequence title, final CharSequence message, final CharSequence positive, final String negative, final android.content.DialogInterface.OnClickListener listener, final boolean isCancelable) {
    // Compares the current thread with the main looper's thread. The methods below use the same
    // test.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialog(sticky, title, message, positive, negative, listener, isCancelable);
    } else {
      // The parameters are final so the Runnable can capture them. The base call runs later, with
      // the same arguments.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FifLoanFilingFormActivity_.super.showFragmentDialog(sticky, title, message, positive, negative, listener, isCancelable);
        }

      }
      , 0L);
    }
  }

  // Same main-thread handling as showFragmentDialog, with the extra shuffle flag passed through
  // unchanged.
  @Override
  public void showFragmentDialogWithFlags(final boolean sticky, final CharSequence title, final CharSequence message, final CharSequence positive, final String negative, final android.content.DialogInterface.OnClickListener listener, final boolean isCancelable, final boolean shuffle) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialogWithFlags(sticky, title, message, positive, negative, listener, isCancelable, shuffle);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FifLoanFilingFormActivity_.super.showFragmentDialogWithFlags(sticky, title, message, positive, negative, listener, isCancelable, shuffle);
        }

      }
      , 0L);
    }
  }

  // The list is captured by reference. Changes made to objectList before the posted task runs show
  // up in the dialog.
  @Override
  public void showListDialog(final String title, final List<String> objectList, final CharSequence message, final android.content.DialogInterface.OnClickListener listener, final String rejectButtonText) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showListDialog(title, objectList, message, listener, rejectButtonText);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FifLoanFilingFormActivity_.super.showListDialog(title, objectList, message, listener, rejectButtonText);
        }

      }
      , 0L);
    }
  }

  // Same main-thread handling for the two-listener choice dialog. Both listeners are passed to the
  // base method as they are.
  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence yes, final CharSequence no, final String cancelable, final android.content.DialogInterface.OnClickListener onClickListener, final android.content.DialogInterface.OnClickListener noOnClickListener) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showChoiceDialog(title, message, yes, no, cancelable, onClickListener, noOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FifLoanFilingFormActivity_.super.showChoiceDialog(title, message, yes, no, cancelable, onClickListener, noOnClickListener);
        }

      }
      , 0L);
    }
  }

  // Error display follows the same rule: inline on the main thread, otherwise queued to it, so
  // background callers may report failures directly.
  @Override
  public void showError(final String errorMessage, final int errorCode) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showError(errorMessage, errorCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FifLoanFilingFormActivity_.super.showError(errorMessage, errorCode);
        }

      }
      , 0L);
    }
  }

  // Fluent builder: each setter returns the builder, and the keys match the ones loadIntentExtras
  // reads.
  public static final class IntentBuilder
      extends ActivityIntentBuilder<FifLoanFilingFormActivity_.IntentBuilder>
  {

    /**
     * When set, the result of startForResult goes to this fragment instead of the context
     * activity.
     */
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, FifLoanFilingFormActivity_.class);
    }

    /**
     * Picks the launcher by what is available and returns a PostActivityStarter for the caller to
     * chain on.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        // Only an Activity context can receive onActivityResult. lastOptions passes along any
        // launch options set on the builder.
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          // A non-Activity context cannot get a result, so the activity is started plainly and
          // requestCode is dropped.
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stored as a Parcelable, and read back with getParcelable into detailParcelable.
     */
    public FifLoanFilingFormActivity_.IntentBuilder setFifFormData(Parcelable FifFormData) {
      return super.extra("fifFormData", FifFormData);
    }

    public FifLoanFilingFormActivity_.IntentBuilder setFormSubmitUrl(String FormSubmitUrl) {
      return super.extra("formSubmitUrl", FormSubmitUrl);
    }

    /**
     * Stored as an int, matching the getInt read, so the value arrives without a type mismatch.
     */
    public FifLoanFilingFormActivity_.IntentBuilder setBankGroupId(int BankGroupId) {
      return super.extra("bankGroupId", BankGroupId);
    }

    public FifLoanFilingFormActivity_.IntentBuilder setBankGroupName(String BankGroupName) {
      return super.extra("bankGroupName", BankGroupName);
    }

  }

}
