/*
 * Presenter for a multi-tab loan filing form. It keeps the detail result handed in by the caller
 * and gathers contact details and spinner choices into one FifLoanFilingFormData. It drives the
 * view held as `value` through the ValueHolder base. Tab switching and step checks combine the
 * FormValidator, fed by the three style methods, with the form data's own per-step checks.
 * setDetailResult must run before the prefill, terms, option-loading, constraint and submit
 * methods, because they read the detail result or the options and terms copied from it. The
 * installment lookup and the form post report back through callbacks that skip their work when
 * hasValue() is false.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;

public final class FifFormPresenter extends ValueHolder<FormContract.FormView> {
  private final KudoMobileApplication application;
  private final PausableHandler subscriber;

  /**
   * The latest installment request, kept so cancelMonthlyInstallment can stop it. It stays null
   * until requestMonthlyInstallment first passes its step-two check.
   */
  RetryableCall<Installment> installmentCall;

  /**
   * Holds the views registered by styleViews, styleSecondaryViews and styleView. Its validateAll,
   * validateRoot and getView(index) feed the step checks and tab visibility.
   */
  private FormValidator spinnerState = new FormValidator();
  private FifFormDataDetailResult detailResult;
  private TermAndConditionData termAndConditionData;
  /**
   * Created once and filled in place by fillContactInfo, fillSpinnerSelections, setBankGroup and
   * the load*Options defaults, so a later call overwrites only the fields it sets.
   */
  private FifLoanFilingFormData user = new FifLoanFilingFormData();
  private SpinnerOptions options;

  /**
   * Read only when fillContactInfo runs, so it must be set before that call to affect the stored
   * living address.
   */
  private boolean sameAsKtpAddress;
  private String loanReference;
  /**
   * Starts at 0 and changes only in changeTab; showCurrentTabError and the isTab*Selected helpers
   * read it.
   */
  private int selectedTab = 0;
  /**
   * Advanced by goToNextStep and never moves past 4.
   */
  private int step = 0;

  FifFormPresenter(FormContract.FormView view, PausableHandler subscriber,
      KudoMobileApplication application) {
    setValue(view);
    this.subscriber = subscriber;
    this.application = application;
  }

  public final void setLoanReference(String loanReference) {
    this.loanReference = loanReference;
  }

  public final void setLivingAddressSameAsKtp(boolean isSame) {
    // The view's terms-accepted state is set to the opposite of the checkbox state.
    value.setTermsAccepted(!isSame);
    value.setCheckboxChecked(isSame);

    this.sameAsKtpAddress = isSame;
  }

  public final void styleViews(List<View> views) {
    spinnerState.addViews(views);
  }

  public final void styleSecondaryViews(List<View> views) {
    spinnerState.addValidatableViews(views);
  }

  public final void styleView(View view) {
    spinnerState.setRootView(view);
  }

  /**
   * Copies the spinner options and terms data out of the result, so later calls read those copies
   * rather than the result.
   */
  public final void setDetailResult(FifFormDataDetailResult result) {
    detailResult = result;

    options = detailResult.getSpinnerOptions();
    termAndConditionData = detailResult.getTermAndConditionData();
  }

  /**
   * Each non-empty field goes to its own view method; null or empty strings are skipped, and a
   * null UserData shows nothing.
   */
  public final void prefillUserData() {
    UserData data = detailResult.getUserData();

    if (data != null) {
      String name = data.getFullName();
      String date = data.getDateOfBirth();
      String mobile = data.getFirstNoHp();
      String email = data.getEmail();

      if (!TextUtils.isEmpty(name)) {
        value.showSuccessMessage(name);
      }

      if (!TextUtils.isEmpty(date)) {
        value.showErrorMessage(date);
      }

      if (!TextUtils.isEmpty(mobile)) {
        value.showSummary(mobile);
      }

      if (!TextUtils.isEmpty(email)) {
        value.showFieldHint(email);
      }
    }
  }

  public final void openTermsLink(String url) {
    TermAndConditionData.UrlData data = termAndConditionData.getUrlData();

    String key = data.getUrlTag();
    String link = data.getUrlValue();

    // The link opens only when the clicked url contains the configured tag, e.g. tag "terms"
    // matches "x/terms/y" but not "x/help".
    if (url.contains(key)) {
      value.showLabeledText(KudoMobileApplication_.cancelNotifications()
          .getString(R.string.syarat_and_ketentuan), link);
    }
  }

  public final void showTermAndConditions() {
    // Only the first body element is rendered, so the body must hold at least one element.
    String tagline = termAndConditionData.getBody()[0];

    value.showMessage(HtmlHelper.fromHtml(tagline));
  }

  public final void changeTab(int index, boolean dataLoaded) {
    /* Only switch to another tab, and only when the whole form is valid or the caller forces it. */
    if (selectedTab != index) {
      if (isAllFormDataValid() || dataLoaded) {
        selectedTab = index;

        // For an index outside 0..3 the default case leaves this block, so the per-tab button
        // states are skipped. The show/remove section below still runs. With index 5, views 0 to 2
        // are shown, and view 3 is shown only while the form is invalid.
        updateTabStates:
        {
          switch (selectedTab) {
            case 0:
              value.resetForm();
              break;
            case 1:
              value.showFailure();
              break;
            case 2:
              value.showSuccess();
              break;
            case 3:
              break;
            default:
              break updateTabStates;
          }

          // Each of tabs 0 to 2 either repeats its selected-tab view call or gets an enabled state
          // from its step check. For tab 1: setRefreshing(step zero valid), showFailure(), then
          // setOptionalEnabled(step two valid). Selecting tab 0 therefore calls resetForm twice.
          if (isTabZeroSelected()) {
            value.resetForm();
          } else {
            value.setRefreshing(isStepZeroValid());
          }

          if (isTabOneSelected()) {
            value.showFailure();
          } else {
            value.setCancelable(isStepOneValid());
          }

          if (isTabTwoSelected()) {
            value.showSuccess();
          } else {
            value.setOptionalEnabled(isStepTwoValid());
          }
        }

        // The selected tab's registered view, looked up by the same index in spinnerState, is
        // removed and the other tabs' views are shown.
        if (isTabZeroSelected()) {
          value.removeView(spinnerState.getView(0));
        } else {
          value.showView(spinnerState.getView(0));
        }

        if (isTabOneSelected()) {
          value.removeView(spinnerState.getView(1));
        } else {
          value.showView(spinnerState.getView(1));
        }

        if (isTabTwoSelected()) {
          value.removeView(spinnerState.getView(2));
        } else {
          value.showView(spinnerState.getView(2));
        }

        if (selectedTab == 3) {
          value.removeView(spinnerState.getView(3));
        } else {
          if (!isAllFormDataValid()) {
            value.showView(spinnerState.getView(3));
          }
        }

        // Every accepted tab change cancels an installment lookup that is still running.
        cancelMonthlyInstallment();
      }
    }
  }

  public final void goToNextStep() {
    // Counts from 0 up to 4; once step is 4, each further call dismisses the view instead.
    if (step == 4) {
      value.dismissView();
    } else {
      step++;
    }
  }

  public final void fillContactInfo(String firstPhone, String placeOfBirth, String idAddress, String idPostCode,
      String address, String postcode, String secondPhone, String secondNoHp, String email,
      double amount) {

    // firstPhone is stored as the office telephone and secondPhone as the home telephone.
    user.setFillerOfficeTelephone(firstPhone);
    user.setFillerPlaceOfBirth(placeOfBirth);
    user.setHomeTelephone(secondPhone);
    user.setFillerSecondNoHp(secondNoHp);
    user.setFillerEmail(email);
    user.setFillerLoanValue(amount);

    user.setFillerKtpAddress(idAddress);
    user.setFillerKtpAddressZipCode(idPostCode);
    // When the living address is marked the same as the KTP address, the KTP address and zip code
    // are copied here and the address and postcode arguments are ignored.
    user.setFillerLivingAddress(sameAsKtpAddress ? idAddress : address);
    user.setFillerLivingAddressZipCode(sameAsKtpAddress ? idPostCode : postcode);
  }

  public final void fillSpinnerSelections(MaritalStatus maritalStatus,
      NumberOfDependants numberOfDependant,
      HomeOwnershipStatus ownershipStatus, EducationStatus educationStatus,
      OccupationStatus occupationStatus, TermOfPayment termOfPayment) {

    user.setFillerMaritalStatus(maritalStatus);
    user.setFillerNumberOfDependants(numberOfDependant);
    user.setFillerHomeOwnershipStatus(ownershipStatus);
    user.setFillerEducation(educationStatus);
    user.setFillerOccupation(occupationStatus);
    user.setTermOfPayment(termOfPayment);
  }

  public final void setBankGroup(int bankGroupId) {
    user.setBankGroupId(bankGroupId);
  }

  public final void submitForm() {
    // The data check for step 4 runs first, then both validator checks. Only when all three pass
    // are the terms dialog shown, the selections finalized, the signature attached and the form
    // posted.
    if (user.isFormDataValid(4)) {
      if (spinnerState.validateAll() && spinnerState.validateRoot()) {
        value.showTermsDialog();
        user.setSelectedSpinnerOptions();
        user.setFormSignature(detailResult.getFormSignature());

        application.getUserApi().postFifForm(loanReference, user).enqueue(new ResultCallback<TransactionResult>() {
          @Override public void onSuccess(TransactionResult result) {
            if (hasValue()) value.showTransactionResult(result);
          }

          @Override public void onError(int statusCode, String message) {
            if (hasValue()) {
              // Status code 8003 goes to showTitle with the message; any other code goes to
              // showFieldError along with the code.
              if (statusCode == 8003) {
                value.showTitle(message);
              } else {
                value.showFieldError(statusCode, message);
              }
            }
          }

          @Override public void onFailure(Throwable t) {
            if (hasValue()) value.showDatePicker();
          }
        }, new RetryCallback() {
          @Override public void onRetry() {
            if (hasValue()) value.hideKeyboard();
          }

          @Override public void onCancel() {
            if (hasValue()) value.clearErrors();
          }
        }, subscriber);

        // Returning here keeps hideProgress from running once the post has been enqueued; every
        // failed check falls through to it.
        return;
      }
    }

    value.hideProgress();
  }

  /*
  Request a monthly installment to be shown
   */
  public final void requestMonthlyInstallment(double loanAmount, int tenor) {
    // Next is enabled from step-two validity before any request, so an invalid form leaves Next
    // off and sends nothing.
    value.dismissView();
    value.setNextEnabled(isStepTwoValid());

    // Cancelling first leaves at most one lookup active at a time.
    cancelMonthlyInstallment();

    if (isStepTwoValid()) {
      // Back stays disabled from here until a callback runs; each callback disables it again
      // whatever the outcome.
      value.setBackEnabled(true);
      installmentCall = application.getUserApi().getMonthlyInstallmentValue(loanAmount, tenor);
      // The local copy pins this request, so its callbacks check this request's cancelled state
      // even after installmentCall points to a newer request.
      final RetryableCall<Installment> call = installmentCall;

      installmentCall.enqueue(new ResultCallback<Installment>() {
        @Override public void onSuccess(Installment installment) {
          if (!hasValue()) return;
          value.setNextEnabled(isStepTwoValid());
          value.setBackEnabled(false);

          // Shows the formatted installment amount as the hint.
          value.showHint(NumberFormatUtils.formatNumber((float) installment.installment));
        }

        @Override public void onError(int statusCode, String message) {
          if (!hasValue()) return;
          value.setNextEnabled(isStepTwoValid());
          value.setBackEnabled(false);

          // Each callback checks its own call, so a cancelled call shows no error message.
          if (!call.isCanceled()) {
            value.showFailureMessage(KudoMobileApplication_.cancelNotifications()
                .getString(R.string.generic_error_suggestion));
          }
        }

        @Override public void onFailure(Throwable t) {
          if (!hasValue()) return;
          value.setNextEnabled(isStepTwoValid());
          value.setBackEnabled(false);

          if (!call.isCanceled()) {
            value.showFailureMessage(KudoMobileApplication_.cancelNotifications()
                .getString(R.string.generic_error_suggestion));
          }
        }
      }, new RetryCallback() {
        // A retry shows the no-internet message and a cancel shows the timeout message. Both skip
        // the message when this call was cancelled, but still reset the Next and Back buttons.
        @Override public void onRetry() {
          if (!hasValue()) return;
          value.setNextEnabled(isStepTwoValid());
          value.setBackEnabled(false);

          if (!call.isCanceled()) {
            value.showFailureMessage(KudoMobileApplication_.cancelNotifications()
                .getString(R.string.no_internet_access));
          }
        }

        @Override public void onCancel() {
          if (!hasValue()) return;
          value.setNextEnabled(isStepTwoValid());
          value.setBackEnabled(false);

          if (!call.isCanceled()) {
            value.showFailureMessage(KudoMobileApplication_.cancelNotifications()
                .getString(R.string.connection_timeout_message));
          }
        }
      }, subscriber);
    }
  }

  public final void cancelMonthlyInstallment() {
    // Only a call that has started executing is cancelled; nothing happens before the first
    // request.
    if (installmentCall != null && installmentCall.isExecuted()) {
      installmentCall.cancel();
    }
  }

  public final void loadDependantsOptions() {
    // The placeholder gets id -1 here, while the other placeholders use 0. Its list comes from a
    // fresh NumberOfDependants rather than from the spinner options.
    NumberOfDependants defaultInfo = new NumberOfDependants();
    defaultInfo.setNumberOfDependantsId(-1);

    defaultInfo.setNumberOfDependantsName(KudoMobileApplication_.cancelNotifications()
        .getString(R.string.fif_form_spinner_number_of_dependants_default_item));

    user.setFillerNumberOfDependants(defaultInfo);

    NumberOfDependants item = new NumberOfDependants();
    value.setDependantsOptions(defaultInfo, item.getNumberOfDependantsList());
  }

  public final void loadMaritalStatusOptions() {
    MaritalStatus status = new MaritalStatus();
    // Each loader stores a placeholder with id 0 in the form data before handing it and the option
    // list to the view, so the form holds the placeholder until fillSpinnerSelections replaces it.
    status.setMaritalStatusId(0);

    status.setMaritalStatusName(KudoMobileApplication_.cancelNotifications()
        .getString(R.string.fif_form_spinner_marital_status_default_item));

    user.setFillerMaritalStatus(status);

    value.setMaritalStatusOptions(status, options.getMaritalStatusList());
  }

  public final void loadHomeOwnershipOptions() {
    HomeOwnershipStatus ownership = new HomeOwnershipStatus();
    ownership.setHomeOwnershipStatusId(0);

    ownership.setHomeOwnershipStatusName(KudoMobileApplication_.cancelNotifications()
        .getString(R.string.fif_form_spinner_home_ownership_status_default_item));

    user.setFillerHomeOwnershipStatus(ownership);

    value.setHomeOwnershipOptions(ownership, options.getHomeOwnershipStatusList());
  }

  public final void loadEducationOptions() {
    EducationStatus education = new EducationStatus();
    education.setEducationStatusId(0);

    education.setEducationStatusName(KudoMobileApplication_.cancelNotifications()
        .getString(R.string.fif_form_spinner_education_default_item));

    user.setFillerEducation(education);

    value.setEducationOptions(education, options.getEducationList());
  }

  public final void loadOccupationOptions() {
    OccupationStatus occupation = new OccupationStatus();
    occupation.setOccupationStatusId(0);

    occupation.setOccupationStatusName(KudoMobileApplication_.cancelNotifications()
        .getString(R.string.fif_form_spinner_occupation_default_item));

    user.setFillerOccupation(occupation);

    value.setOccupationOptions(occupation, options.getOccupationList());
  }

  public final void loadTermOfPaymentOptions() {
    TermOfPayment term = new TermOfPayment();
    term.setTermOfPaymentId(0);

    term.setTermOfPaymentName(KudoMobileApplication_.cancelNotifications()
        .getString(R.string.fif_form_spinner_term_of_payment_default_item));

    user.setTermOfPayment(term);

    value.setTermOfPaymentOptions(term, options.getTermOfPaymentList());
  }

  public final void showFormConstraints() {
    // Constraints reach the view only when the detail result has them.
    if (detailResult.getFormRequestConstraints() != null) {
      value.setConstraints(detailResult.getFormRequestConstraints());
    }
  }

  public final void showCurrentTabError() {
    // Only tabs 0 to 2 update the view; tab 3 or any other index leaves it unchanged.
    switch (selectedTab) {
      case 0:
        value.setFieldsEnabled(isTabValid(0));
        break;

      case 1:
        value.setLoading(isTabValid(1));
        break;

      case 2:
        value.setSubmitEnabled(isTabValid(2));
        break;
    }
  }

  private boolean isTabValid(int index) {
    // Index 3 means the whole form, any index outside 0..3 returns false, and the others map to
    // their step check.
    switch (index) {
      case 0:
        return isStepZeroValid();
      case 1:
        return isStepOneValid();
      case 2:
        return isStepTwoValid();
      case 3:
        return isAllFormDataValid();
    }

    return false;
  }

  private boolean isTabZeroSelected() {
    return selectedTab == 0;
  }

  private boolean isStepZeroValid() {
    // Step zero needs both validateAll and the data check for step 0. Step one uses only the data
    // check. Step two pairs validateRoot with the data check for step 2.
    return spinnerState.validateAll() && user.isFormDataValid(0);
  }

  private boolean isTabOneSelected() {
    return selectedTab == 1;
  }

  private boolean isStepOneValid() {
    return user.isFormDataValid(1);
  }

  private boolean isTabTwoSelected() {
    return selectedTab == 2;
  }

  final boolean isStepTwoValid() {
    return spinnerState.validateRoot() && user.isFormDataValid(2);
  }

  private boolean isAllFormDataValid() {
    // Evaluation stops at the first step that fails, so later checks run only when earlier ones
    // pass.
    return isStepZeroValid() && isStepOneValid() && isStepTwoValid();
  }
}
