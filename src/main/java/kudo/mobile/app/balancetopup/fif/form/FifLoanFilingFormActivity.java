/*
 * A multi-section loan application form screen that takes its detail data, bank group, loan
 * reference and product name as launch extras. setUpForm creates a FifFormPresenter with those
 * values and then acts as its view, so the presenter drives the screen by calling the interface
 * methods here. Text watchers on most inputs, and the terms checkbox, route edits through
 * dismissView. dismissView resends every field value and spinner selection to the presenter and
 * then asks it for the current tab's error. Sections 0 to 3 open and close through
 * presenter.changeTab. The form is submitted only while the terms box is checked, and onDestroy
 * clears the presenter.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.fif.FifTransactionProcessedDetailActivity_;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.DefaultItemArrayAdapter;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.app.ui.listener.AmountTextWatcher;
import kudo.mobile.app.ui.listener.CurrencyTextWatcher;
import kudo.mobile.app.util.ViewAnimations;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

@EActivity
public class FifLoanFilingFormActivity extends KudoActivity
    implements FormContract.FormView {

  /**
   * setUpForm unwraps this with Parcels and casts the result to FifFormDataDetailResult, so the
   * extra must wrap that type or the cast throws ClassCastException.
   */
  @Extra
  Parcelable detailParcelable;

  @Extra
  int bankGroup;

  @Extra
  String loanReference;

  @Extra
  String productName;

  @ViewById
  LinearLayout tabZeroView;

  @ViewById
  CardView tabThreeView;

  @ViewById
  LinearLayout tabOneView;

  @ViewById
  LinearLayout tabTwoView;

  @ViewById
  ProgressBar progressBar;

  @ViewById
  KudoInputLayout fullNameLayout;

  @ViewById
  KudoInputLayout jobLayout;

  @ViewById
  KudoInputLayout phoneLayout;

  List<View> viewsToReset;

  @ViewById
  KudoEditText fullNameEdit;

  @ViewById
  KudoEditText companyNameEdit;

  @ViewById
  KudoEditText emergencyContactEdit;

  @ViewById
  KudoEditText phoneEdit;

  @ViewById
  KudoEditText ktpAddressEdit;

  @ViewById
  KudoEditText livingAddressEdit;

  @ViewById
  KudoEditText ktpPostalEdit;

  @ViewById
  KudoEditText livingPostalEdit;

  @ViewById
  KudoInputLayout livingAddressLayout;

  @ViewById
  KudoInputLayout livingPostalLayout;

  @ViewById
  AppCompatCheckBox livingAddressCheckBox;

  @ViewById
  KudoInputLayout loanAmountLayout;

  @ViewById
  KudoEditText loanAmountEdit;

  @ViewById
  Spinner maritalStatusSpinner;

  @ViewById
  Spinner dependantsSpinner;

  @ViewById
  Spinner homeOwnershipSpinner;

  @ViewById
  Spinner occupationSpinner;

  @ViewById
  Spinner termOfPaymentSpinner;

  @ViewById
  Spinner educationSpinner;

  @ViewById
  KudoEditText purposeEdit;

  @ViewById
  KudoEditText referenceEdit;

  @ViewById
  KudoEditText jobPositionEdit;

  @ViewById
  KudoButton applyButton;

  @ViewById
  KudoButton continueButton;

  /**
   * Each adapter is built by the matching set...Options callback. setUpForm reads each field right
   * after the matching presenter load call, so a spinner gets whatever adapter has been stored by
   * then.
   */
  private ArrayAdapter<MaritalStatus> maritalStatusAdapter;
  private ArrayAdapter<NumberOfDependants> dependantsAdapter;
  private ArrayAdapter<HomeOwnershipStatus> homeOwnershipAdapter;
  private ArrayAdapter<EducationStatus> educationAdapter;
  private ArrayAdapter<OccupationStatus> occupationAdapter;
  private ArrayAdapter<TermOfPayment> termOfPaymentAdapter;
  /**
   * Created at the start of setUpForm, before any watcher or listener that calls it is attached.
   */
  FifFormPresenter presenter;

  @ViewById
  KudoTextView tab0Normal;

  @ViewById
  KudoTextView tab0Optional;

  @ViewById
  KudoTextView tab0Selected;

  @ViewById
  KudoTextView tab1Normal;

  @ViewById
  KudoTextView tab1Optional;

  @ViewById
  KudoTextView tab1Selected;

  @ViewById
  KudoTextView tab2Normal;

  @ViewById
  KudoTextView tab2Optional;

  @ViewById
  KudoTextView tab2Selected;

  @ViewById
  KudoTextView hintText;

  @ViewById
  KudoEditText summaryEdit;

  @ViewById
  KudoTextView messageText;

  @ViewById
  AppCompatCheckBox termsCheckBox;

  @ViewById
  KudoButton submitButton;

  @ViewById
  LinearLayout nextContainer;

  /**
   * Numeric loan amount reported by the CurrencyTextWatcher on loanAmountEdit. It stays 0.0 until
   * the first reported change and is sent to the presenter by dismissView and by both installment
   * requests.
   */
  double loanAmount;

  /**
   * Attached to both the KTP address and KTP postal edits. While the living-address checkbox is
   * ticked, every KTP edit is copied into the living fields, which in turn fires fieldsWatcher on
   * those fields.
   */
  private final TextWatcher ktpAddressWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      setCheckboxChecked(livingAddressCheckBox.isChecked());
    }
  };

  /**
   * Shared by the marital status, dependants, home ownership, education and occupation spinners.
   * Any selection on them asks the presenter for the next step.
   */
  private final OnItemSelectedListener spinnerListener =
      new OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          presenter.goToNextStep();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
      };

  /**
   * Only the term spinner uses this. A new term recomputes the installment with the last reported
   * loanAmount and the newly selected term's id.
   */
  private final OnItemSelectedListener termOfPaymentListener =
      new OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          presenter.requestMonthlyInstallment(loanAmount,
              getSelectedTermOfPayment().getTermOfPaymentId());
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      };

  private final TextWatcher fieldsWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Changes for which AmountTextWatcher.isEmptyChange returns true are ignored. Every other
      // change resends the whole form through dismissView.
      if (!AmountTextWatcher.isEmptyChange(i, i1, i2)) {
        dismissView();
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  @Override
  public void showView(View view) {
    // Runs the collapse animation on whichever view the presenter passes; removeView runs the
    // expand animation.
    ViewAnimations.collapse(view);
  }

  @Override
  public void setSubmitEnabled(boolean enabled) {
    submitButton.setEnabled(enabled);
  }

  @Override
  public void setLoading(boolean enabled) {
    // Only the continue button's enabled state is changed here; setFieldsEnabled below changes
    // only the apply button.
    continueButton.setEnabled(enabled);
  }

  @Override
  public void setFieldsEnabled(boolean enabled) {
    applyButton.setEnabled(enabled);
  }

  @Override
  public void setEducationOptions(EducationStatus selectedOptions,
      List<EducationStatus> educationOptions) {
    // The adapter starts empty and puts the default item at index 0 itself; the options follow
    // it, so setUpForm's setSelection(0) picks the default. The other set...Options methods build
    // their adapters the same way.
    educationAdapter = new DefaultItemArrayAdapter<EducationStatus>(this,
        R.layout.item_spinner, new ArrayList<EducationStatus>(), selectedOptions);
    educationAdapter.addAll(educationOptions);
  }

  @Override
  public void setConstraints(FormRequestConstraints constraints) {
    // Marks loan amount as required and hands the presenter-supplied minimum and maximum to the
    // input layout.
    loanAmountLayout.setRequired();
    loanAmountLayout.setMinValue(constraints.getMinLoanRequestValue());
    loanAmountLayout.setMaxValue(constraints.getMaxLoanRequestValue());
  }

  @Override
  public void setHomeOwnershipOptions(HomeOwnershipStatus selectedOptions,
      List<HomeOwnershipStatus> homeOwnershipOptions) {
    homeOwnershipAdapter = new DefaultItemArrayAdapter<HomeOwnershipStatus>(this,
        R.layout.item_spinner, new ArrayList<HomeOwnershipStatus>(), selectedOptions);
    homeOwnershipAdapter.addAll(homeOwnershipOptions);
  }

  @Override
  public void setMaritalStatusOptions(MaritalStatus selectedStatus,
      List<MaritalStatus> maritalStatusList) {
    maritalStatusAdapter = new DefaultItemArrayAdapter<MaritalStatus>(this,
        R.layout.item_spinner, new ArrayList<MaritalStatus>(), selectedStatus);
    maritalStatusAdapter.addAll(maritalStatusList);
  }

  @Override
  public void setDependantsOptions(NumberOfDependants selectedOptions,
      List<NumberOfDependants> dependantsOptions) {
    dependantsAdapter = new DefaultItemArrayAdapter<NumberOfDependants>(this,
        R.layout.item_spinner, new ArrayList<NumberOfDependants>(), selectedOptions);
    dependantsAdapter.addAll(dependantsOptions);
  }

  @Override
  public void setOccupationOptions(OccupationStatus selectedOptions,
      List<OccupationStatus> occupationOptions) {
    occupationAdapter = new DefaultItemArrayAdapter<OccupationStatus>(this,
        R.layout.item_spinner, new ArrayList<OccupationStatus>(), selectedOptions);
    occupationAdapter.addAll(occupationOptions);
  }

  @Override
  public void setTermOfPaymentOptions(TermOfPayment selectedOptions,
      List<TermOfPayment> termOfPaymentOptions) {
    termOfPaymentAdapter = new DefaultItemArrayAdapter<TermOfPayment>(this,
        R.layout.item_spinner, new ArrayList<TermOfPayment>(), selectedOptions);
    termOfPaymentAdapter.addAll(termOfPaymentOptions);
  }

  @Override
  public void showTitle(String message) {
    // Shows the message in a dialog titled with R.string.oops. showFieldError and showDatePicker
    // use the same "error_dialog_message" tag.
    refreshView();
    showDialog(getString(R.string.oops), message, getString(R.string.ok),
        "error_dialog_message");
  }

  @Override
  public void showFieldError(int resId, String message) {
    refreshView();
    // Showing a DialogFragment after the state is saved throws IllegalStateException, so the
    // dialog is skipped in that case, but the error is still tracked.
    if (!isStateSaved()) {
      ErrorDialogFragment.newInstance(message, resId).show(getSupportFragmentManager(),
          "error_dialog_message");
    }
    trackConfirmErrorMessage();
  }

  @Override
  public void clearErrors() {
    refreshView();
    // Resets the screen, shows the connection-timeout snackbar and tracks the error.
    showContentSnackbar(getString(R.string.connection_timeout_message), null, -1);
    trackConfirmErrorMessage();
  }

  @Override
  public void hideKeyboard() {
    refreshView();
    // Resets the screen, shows the no-internet snackbar and tracks the error.
    showContentSnackbar(getString(R.string.no_internet_access), null, -1);
    trackConfirmErrorMessage();
  }


  @Override
  public void showDatePicker() {
    refreshView();
    // Resets the screen, shows the generic error message in a dialog and tracks the error.
    showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
        getString(R.string.ok), "error_dialog_message");
    trackConfirmErrorMessage();
  }

  @Override
  public void showTransactionResult(TransactionResult data) {
    refreshView();
    // Opens the result screen with the transaction number and success description. It then
    // finishes this activity so that going back does not return to the submitted form.
    FifTransactionProcessedDetailActivity_.intent(this)
        .withNoTransaction(data.noTransaction)
        .withTransactionNotes(data.successDescription)
        .start();
    finish();
  }

  @Override
  public void showErrorMessage(String errorMessage) {
    // Writes the given text into the reference field and locks it against editing.
    referenceEdit.setText(errorMessage);
    referenceEdit.setEnabled(false);
  }

  @Override
  public void showFieldHint(String contact) {
    // Once setUpForm has attached fieldsWatcher, this write also triggers dismissView. It does not
    // when it runs inside prefillUserData, because that call comes before the watchers are added.
    emergencyContactEdit.setText(contact);
  }

  @Override
  public void showSummary(String summary) {
    // The summary is shown read-only.
    summaryEdit.setText(summary);
    summaryEdit.setEnabled(false);
  }

  @Override
  public void showSuccessMessage(String message) {
    // The purpose field is both disabled and made unfocusable, so it cannot be typed into or take
    // focus.
    purposeEdit.setText(message);
    purposeEdit.setEnabled(false);
    purposeEdit.setFocusable(false);
  }

  @Override
  public void showMessage(CharSequence message) {
    messageText.setText(message);
    // Link taps inside the message are sent to presenter.openTermsLink rather than opened
    // directly.
    messageText.setMovementMethod(new UrlClickMovementMethod() {
      @Override
      public void openUrl(String url) {
        presenter.openTermsLink(url);
      }
    });
  }

  @Override
  public void setCheckboxChecked(boolean checked) {
    // Copying happens only when checked. For example, if KTP address "A" and postal "123" are set
    // while checked, the living fields become "A" and "123". Unchecking leaves the living fields
    // as they are.
    if (checked) {
      livingAddressEdit.setText(ktpAddressEdit.getEditableText().toString());
      livingPostalEdit.setText(ktpPostalEdit.getEditableText().toString());
    }
  }

  @Override
  public void removeView(View view) {
    ViewAnimations.expand(view);
  }

  @Override
  public void setTermsAccepted(boolean accepted) {
    // The living address and postal inputs are shown only when the flag is true, and are removed
    // from layout otherwise.
    livingAddressLayout.setVisibility(accepted ? View.VISIBLE : View.GONE);
    livingPostalLayout.setVisibility(accepted ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setNextEnabled(boolean enabled) {
    nextContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setBackEnabled(boolean enabled) {
    // Progress bar and hint text are mutually exclusive: true shows the bar and hides the hint,
    // false does the reverse.
    progressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    hintText.setVisibility(enabled ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showLabeledText(String title, String url) {
    // Opens the given URL in the in-app web view with the given page title.
    WebViewActivity_.intent(this).pageTitle(title).pageUrl(url).start();
  }

  @Override
  public void showHint(String hint) {
    hintText.setText(hint);
  }

  @Override
  public void hideProgress() {
    // Shows the general form error snackbar.
    showContentSnackbar(getString(R.string.fif_form_general_error), null, -1);
  }

  @Override
  public void showTermsDialog() {
    // Shows the please-wait loading indicator.
    showLoading(getString(R.string.please_wait));
  }

  @Override
  public void showSuccess() {
    // Each section header has three label variants, and this group of methods keeps exactly one
    // visible. The first three methods show the "selected" label of section 0, 1 or 2. The last
    // three hide it and show "optional" when true or "normal" when false.
    tab0Selected.setVisibility(View.VISIBLE);
    tab0Normal.setVisibility(View.GONE);
    tab0Optional.setVisibility(View.GONE);
  }

  @Override
  public void showFailure() {
    tab1Selected.setVisibility(View.VISIBLE);
    tab1Normal.setVisibility(View.GONE);
    tab1Optional.setVisibility(View.GONE);
  }

  @Override
  public void resetForm() {
    tab2Selected.setVisibility(View.VISIBLE);
    tab2Normal.setVisibility(View.GONE);
    tab2Optional.setVisibility(View.GONE);
  }

  @Override
  public void dismissView() {
    // Reads every text field fresh from its Editable, while the amount comes from loanAmount
    // rather than the text. Contact data and spinner selections are filled in first, so
    // showCurrentTabError works on current values. Spinner items are cast to their option types,
    // so an adapter holding another type throws ClassCastException.
    presenter.fillContactInfo(jobPositionEdit.getEditableText().toString(),
        fullNameEdit.getEditableText().toString(),
        ktpAddressEdit.getEditableText().toString(),
        ktpPostalEdit.getEditableText().toString(), livingAddressEdit.getEditableText().toString(),
        livingPostalEdit.getEditableText().toString(),
        companyNameEdit.getEditableText().toString(),
        phoneEdit.getEditableText().toString(), emergencyContactEdit.getEditableText().toString(),
        loanAmount);
    presenter.fillSpinnerSelections((MaritalStatus) maritalStatusSpinner.getSelectedItem(),
        (NumberOfDependants) dependantsSpinner.getSelectedItem(),
        (HomeOwnershipStatus) homeOwnershipSpinner.getSelectedItem(),
        (EducationStatus) educationSpinner.getSelectedItem(),
        (OccupationStatus) occupationSpinner.getSelectedItem(), getSelectedTermOfPayment());
    presenter.showCurrentTabError();
  }

  @Override
  public void setOptionalEnabled(boolean enabled) {
    tab0Selected.setVisibility(View.GONE);
    tab0Optional.setVisibility(enabled ? View.VISIBLE : View.GONE);
    tab0Normal.setVisibility(enabled ? View.GONE : View.VISIBLE);
  }

  @Override
  public void setCancelable(boolean enabled) {
    tab1Selected.setVisibility(View.GONE);
    tab1Optional.setVisibility(enabled ? View.VISIBLE : View.GONE);
    tab1Normal.setVisibility(enabled ? View.GONE : View.VISIBLE);
  }

  @Override
  public void setRefreshing(boolean enabled) {
    tab2Selected.setVisibility(View.GONE);
    tab2Optional.setVisibility(enabled ? View.VISIBLE : View.GONE);
    tab2Normal.setVisibility(enabled ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    // The presenter is cleared before the activity tears down.
    presenter.clear();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back does not close the screen directly; the user must confirm first.
    showNavigateUpWarning();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow goes through the same confirmation, and the event is still passed to the
    // superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private TermOfPayment getSelectedTermOfPayment() {
    // Casts whatever item is currently selected, including the default item at index 0.
    return (TermOfPayment) termOfPaymentSpinner.getSelectedItem();
  }

  private void trackConfirmErrorMessage() {
    // Logged after each error shown by the dialogs and snackbars above, except the general form
    // error and plain failure snackbars.
    application.getTracker().trackStateEvent("TOP_UP_FINANCING_CONFIRM_ERROR_MESSAGE_IN_POPUP",
        "TOP_UP_FINANCING_FORM");
  }

  private void changeTabTwo(boolean isSelected) {
    presenter.changeTab(2, isSelected);
  }

  private void showNavigateUpWarning() {
    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstanceWithTheme(null,
        getString(R.string.form_navigate_up_warning_message), getString(R.string.yakin),
        getString(R.string.no),
        R.style.AppTheme_Kudo_Dialog_Alert_Reversed);
    dialog.setClickListener(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button leaves. It cancels any pending installment request before
        // finishing, and the negative button does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
          presenter.cancelMonthlyInstallment();
          finish();
        }
      }
    });
    dialog.show(getSupportFragmentManager(), "navigate_up");
  }

  private void changeTabOne(boolean isSelected) {
    presenter.changeTab(1, isSelected);
  }

  private void changeTabZero(boolean isSelected) {
    presenter.changeTab(0, isSelected);
  }

  /**
   * The "next" buttons pass true to open a section, and the section headers below pass false.
   */
  @Click({R.id.nextTabOneButton})
  void showTabOne() {
    changeTabOne(true);
  }

  @Click({R.id.nextTabTwoButton})
  void showTabTwo() {
    // Focus moves from the loan amount to the job position field before section 2 opens.
    jobPositionEdit.requestFocus();
    loanAmountEdit.clearFocus();
    changeTabTwo(true);
  }

  @Click({R.id.sectionHeaderOne})
  void hideTabZero() {
    changeTabZero(false);
  }

  @Click({R.id.sectionHeaderTwo})
  void hideTabOne() {
    changeTabOne(false);
  }

  @Click({R.id.sectionHeaderThree})
  void hideTabTwo() {
    changeTabTwo(false);
  }

  @Click(R.id.submitButton)
  void onSubmitClicked() {
    // Without the terms box ticked, a snackbar explains the requirement and nothing is sent or
    // tracked.
    if (termsCheckBox.isChecked()) {
      application
          .getTracker()
        .trackStateEvent("TOP_UP_FINANCING_FIF_APPLY_FOR_LOAN",
            "TOP_UP_FINANCING_FORM");
      presenter.submitForm();
    } else {
      showContentSnackbar(getString(R.string.fif_term_condition_checked_required_error_message),
          null, -1);
    }
  }

  @Click({R.id.nextTabThreeButton})
  void changeTabThree() {
    // Section 3 is opened only from its next button. No header click in this class passes index 3
    // to changeTab.
    presenter.changeTab(3, true);
  }

  @Click(R.id.backButton)
  void onNavigateUpClicked() {
    showNavigateUpWarning();
  }

  @Override
  public void showFailureMessage(String errorMessage) {
    showContentSnackbar(errorMessage, null, -1);
  }

  @AfterViews
  void setUpForm() {
    // The launch extras reach the presenter before any show, prefill or load call below.
    presenter = new FifFormPresenter(this, getMainHandler(), application);

    presenter.setDetailResult((FifFormDataDetailResult) Parcels.unwrap(detailParcelable));
    presenter.setBankGroup(bankGroup);
    presenter.setLoanReference(loanReference);
    presenter.showFormConstraints();
    // The product name fills the placeholder in the form title.
    showActionBarTitle(getString(R.string.fif_form_title, productName), true, true);

    // Runs before any text watcher is attached, so prefilled values do not trigger dismissView or
    // installment requests.
    presenter.prefillUserData();

    // Setup marital status spinner
    presenter.loadMaritalStatusOptions();
    maritalStatusSpinner.setAdapter(maritalStatusAdapter);
    maritalStatusSpinner.setSelection(0);

    // Setup dependants spinner
    presenter.loadDependantsOptions();
    dependantsSpinner.setAdapter(dependantsAdapter);
    dependantsSpinner.setSelection(0);

    // Setup home ownership status spinner
    presenter.loadHomeOwnershipOptions();
    homeOwnershipSpinner.setAdapter(homeOwnershipAdapter);
    homeOwnershipSpinner.setSelection(0);

    // Setup education spinner
    presenter.loadEducationOptions();
    educationSpinner.setAdapter(educationAdapter);
    educationSpinner.setSelection(0);

    // Setup occupation spinner
    presenter.loadOccupationOptions();
    occupationSpinner.setAdapter(occupationAdapter);
    occupationSpinner.setSelection(0);

    // Setup term of payment spinner
    presenter.loadTermOfPaymentOptions();
    termOfPaymentSpinner.setAdapter(termOfPaymentAdapter);
    termOfPaymentSpinner.setSelection(0);

    presenter.showTermAndConditions();

    // Listed in the same order as the indexes the click handlers pass to changeTab, 0 through 3.
    List<View> tabViews = new ArrayList<View>();
    tabViews.add(tabZeroView);
    tabViews.add(tabOneView);
    tabViews.add(tabTwoView);
    tabViews.add(tabThreeView);
    presenter.styleViews(tabViews);

    presenter.styleSecondaryViews(viewsToReset);
    presenter.styleView(loanAmountLayout);

    fullNameEdit.addTextChangedListener(fieldsWatcher);
    ktpAddressEdit.addTextChangedListener(fieldsWatcher);
    ktpPostalEdit.addTextChangedListener(fieldsWatcher);
    livingAddressEdit.addTextChangedListener(fieldsWatcher);
    livingPostalEdit.addTextChangedListener(fieldsWatcher);
    // Each reported amount is stored and immediately used with the currently selected term to
    // request a new monthly installment.
    loanAmountEdit.addTextChangedListener(new CurrencyTextWatcher(loanAmountEdit) {

      @Override
      public void onValueChanged(double amount) {
        loanAmount = amount;
        presenter.requestMonthlyInstallment(loanAmount,
            getSelectedTermOfPayment().getTermOfPaymentId());
      }
    });
    loanAmountEdit.addTextChangedListener(fieldsWatcher);
    emergencyContactEdit.addTextChangedListener(fieldsWatcher);

    // Added after fieldsWatcher on the same two KTP fields, so both watchers run on each KTP edit.
    ktpAddressEdit.addTextChangedListener(ktpAddressWatcher);
    ktpPostalEdit.addTextChangedListener(ktpAddressWatcher);

    // Spinner listeners are attached only after every adapter and initial selection is set.
    maritalStatusSpinner.setOnItemSelectedListener(spinnerListener);
    dependantsSpinner.setOnItemSelectedListener(spinnerListener);
    homeOwnershipSpinner.setOnItemSelectedListener(spinnerListener);
    educationSpinner.setOnItemSelectedListener(spinnerListener);
    occupationSpinner.setOnItemSelectedListener(spinnerListener);
    termOfPaymentSpinner.setOnItemSelectedListener(termOfPaymentListener);

    // Ticking or unticking the terms box resends the whole form so the presenter sees the latest
    // values.
    termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        dismissView();
      }
    });

    livingAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the flag is passed here; the copy itself happens in setCheckboxChecked.
        presenter.setLivingAddressSameAsKtp(isChecked);
      }
    });

    // The form starts with section 0 open.
    changeTabZero(true);

    // Records arrival at the form screen with the tracker.
    application
        .getTracker()
        .advanceTo("TOP_UP_FINANCING_FORM");
  }
}
