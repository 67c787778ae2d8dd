/*
 * Drives a utility purchase form: one or two text inputs, an item picker (a nominal-chooser
 * fragment, a spinner or a single item row), a credit balance strip and a limit warning.
 * initExtras unwraps the parcelled child and grand-child, and initPresenter then builds
 * UtilityAmountPresenter and starts initInquiry, so the first must run before the second. The
 * presenter decides which form variant to show and calls back through the UtilityAmountView
 * methods here. User events such as OK, contact picking, balance taps and nominal selection are
 * forwarded to the presenter. onResume revalidates the amount and reloads the balance, and onPause
 * resets errors.
 */
package kudo.mobile.app.product.utility;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjection;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.credit.CreditDataSource;
import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.product.utility.backwardcompatibility.ErrorDialogFragment;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivity;
import kudo.mobile.app.product.utility.backwardcompatibility.Validator;
import kudo.mobile.app.product.utility.config.UtilityConfig;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetail;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.ui.KudoClearableTextInputLayout;
import kudo.mobile.app.util.KeyboardUtils;

import org.parceler.Parcels;

public class UtilityAmountActivity extends KudoActivity
    implements UtilityAmountContract.UtilityAmountView {

  /**
   * Parceler-wrapped ProductsUtilityChild; initExtras unwraps it into selectedChild.
   */
  Parcelable childParcel;
  /**
   * Passed on as the category type to the inquiry and region-search screens.
   */
  int requestCode;
  Parcelable grandChildParcel;
  int categoryId;
  String productCode;
  /**
   * Initial text for the first input, applied by showInputFields; null simply leaves the field
   * empty.
   */
  String firstInputValue;
  String secondInputValue;

  UtilityInteractor interactor;
  CreditDataSource creditDataSource;
  Validator validator;
  AnalyticsTracker analyticsTracker;

  View firstInputContainer;
  EditText firstInput;
  KudoClearableTextInputLayout secondInputLayout;
  EditText secondInput;
  ProgressBar loadingIndicator;
  View contentView;
  View itemRow;
  TextView grandChildName;
  View nominalChooserContainer;
  View grandChildPriceContainer;
  View grandChildCommissionContainer;
  TextView grandChildPrice;
  TextView grandChildCommission;
  View priceSection;
  View itemSpinnerContainer;
  TextView itemTitle;
  Spinner itemSpinner;
  Button okButton;
  Button nominalOkButton;
  KudoClearableTextInputLayout firstInputLayout;
  TextView subtitleText;

  TextView balanceTextView;
  ProgressBar progressBar;
  ProgressBar historyProgressBar;
  ImageView contactButton;
  View limitWarningContainer;
  TextView promoText;
  TextView promoButton;
  View balanceContainer;
  View contentViewHistory;
  View balanceErrorContainer;
  View balanceActions;
  /**
   * Unwrapped from childParcel in initExtras and handed to the presenter; a null grandChildParcel
   * leaves selectedGrandChild null.
   */
  private ProductsUtilityChild selectedChild;
  private ProductsUtilityGrandChild selectedGrandChild;
  UtilityAmountPresenter presenter;

  protected final void initExtras() {
    selectedChild = Parcels.unwrap(childParcel);
    selectedGrandChild = Parcels.unwrap(grandChildParcel);
  }

  protected final void initPresenter() {
    // networkChecker and getMainHandler come from KudoActivity; the handler lets the presenter get
    // UI work onto the main thread.
    presenter = new UtilityAmountPresenter(this, interactor, creditDataSource, networkChecker);

    presenter.initInquiry(
        productCode,
        categoryId,
        selectedChild,
        selectedGrandChild,
        getMainHandler(),
        validator.isValid());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that injected fields such as interactor and
    // validator are set before the base class builds anything.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    // The autofill exclusion API exists only from Android O, so older versions skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
    getMainHandler();
  }

  @Override
  public final void showInputFields(final ProductsUtilityChild selectedChild) {
    firstInputContainer.setVisibility(VISIBLE);

    final ProductsUtilityTypeDetail typeDetail = selectedChild.getTypeDetail();

    firstInput.setText(firstInputValue);
    firstInput.setSelection(firstInput.length());
    firstInput.setHint(typeDetail.getPlaceholder1());
    firstInputLayout.setText(typeDetail.getTitle1());
    // When the field loses focus while empty, the layout label shows the placeholder and the hint
    // is cleared so the same text does not appear twice; in every other case the label shows the
    // title and the hint shows the placeholder.
    firstInput.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus && TextUtils.isEmpty(firstInput.getText())) {
        firstInputLayout.setText(typeDetail.getPlaceholder1());
        firstInput.setHint("");
      } else {
        firstInputLayout.setText(typeDetail.getTitle1());
        firstInput.setHint(typeDetail.getPlaceholder1());
      }
    });

    secondInput.setText(secondInputValue);
    secondInput.setHint(typeDetail.getPlaceholder2());
    // Same label and hint swap as the first input, using the second placeholder and title2.
    secondInput.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus && TextUtils.isEmpty(secondInput.getText())) {
        secondInputLayout.setText(typeDetail.getPlaceholder2());
        secondInput.setHint("");
      } else {
        secondInputLayout.setText(typeDetail.getTitle2());
        secondInput.setHint(typeDetail.getPlaceholder2());
      }
    });
    secondInput.setOnEditorActionListener((v, id, event) -> {
      // Because && binds tighter than ||, this reads as (Enter key event) or (Done action);
      // returning false keeps the default editor handling.
      if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
          || id == EditorInfo.IME_ACTION_DONE) {
        KeyboardUtils.hideKeyboard(this);
      }
      return false;
    });
    // Called last, after both inputs and their listeners are set up.
    presenter.subscribeFlag();
  }

  @Override
  public final void setToolbarTitle(final String title) {
    final ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setTitle(title);
    }
  }

  @Override
  public final void showSingleInputForm(final ProductsUtilityChild selectedChild) {

    firstInput.setInputType(InputType.TYPE_CLASS_NUMBER);

    okButton.setText(selectedChild.getTypeDetail().getOkButtonTitle());
    okButton.setVisibility(VISIBLE);
  }

  @Override
  public final void showItemRow(final ProductsUtilityChild selectedChild,
      final ProductsUtilityGrandChild selectedGrandChild) {

    itemRow.setVisibility(VISIBLE);
    // With no grand-child chosen yet, the row falls back to titleOption1 from the type detail.
    if (selectedGrandChild != null) {
      grandChildName.setText(selectedGrandChild.getName());
    } else {
      grandChildName.setText(selectedChild.getTypeDetail().getTitleOption1());
    }

    okButton.setText(selectedChild.getTypeDetail().getOkButtonTitle());
    okButton.setVisibility(VISIBLE);
  }

  @Override
  public final void setupNominalChooser(final ProductsUtilityChild selectedChild) {
    firstInput.setInputType(InputType.TYPE_CLASS_NUMBER);

    // The fragment receives the child's full item list as a Parceler-wrapped extra under
    // "item_list".
    Bundle args = new Bundle();
    args.putParcelable("item_list", Parcels.wrap(selectedChild.getItems()));

    UtilityFragment nominalChooserFragment = GeneratedUtilityFragment.builder()
        .withSelectedTitle(selectedChild.getTypeDetail().getPickerTitleSelected())
        .arg(args)
        .create();

    // The tag must match the one showNominalChooser looks up, or that lookup will not find this
    // fragment.
    getSupportFragmentManager().beginTransaction()
        .replace(nominalChooserContainer.getId(), nominalChooserFragment, "nominal_chooser_fragment")
        .commit();

    // The listener is set on the fragment instance itself, so it does not wait for the transaction
    // to commit.
    nominalChooserFragment.setListener(new UtilityFragment.UtilityFragmentListener() {
      @Override
      public void onItemSelected(final ProductsUtilityGrandChild selectedItem) {
        presenter.selectItem(selectedItem);
      }

      @Override
      public void onMaintenance() {
        presenter.clearSelection();
      }

      @Override
      public void onRetry() {
        presenter.resetItem();
      }
    });

    firstInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only the new text length reaches the presenter, not the text itself.
        presenter.setMaxAmount(s.length());
      }
    });

    secondInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // As with the first input, the presenter receives just the length of the second input.
        presenter.setMinAmount(s.length());
      }
    });

    nominalOkButton.setText(selectedChild.getTypeDetail().getOkButtonTitle());
  }

  @Override
  public final void showItemSpinner(final ProductsUtilityChild selectedChild) {
    firstInput.setInputType(InputType.TYPE_CLASS_NUMBER);

    itemTitle.setText(selectedChild.getTypeDetail().getTitle3());
    itemSpinnerContainer.setVisibility(VISIBLE);

    // The adapter is built from the argument's items, but the selection listener indexes the
    // presenter's selectedChild items, so both lists must share the same order.
    final GrandChildArrayAdapter adapter = new GrandChildArrayAdapter(this, selectedChild.getItems());
    itemSpinner.setAdapter(adapter);
    itemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
          final long id) {
        // Writes the chosen item straight into the presenter's selectedItem field rather than
        // going through a presenter method.
        presenter.selectedItem = presenter.selectedChild.getItems().get(position);
      }

      @Override
      public void onNothingSelected(final AdapterView<?> parent) {

      }
    });

    okButton.setText(selectedChild.getTypeDetail().getOkButtonTitle());
    okButton.setVisibility(VISIBLE);
  }

  @Override
  public final void showNoGrandChildDialog() {
    // The positive button runs onBackPressed, which leaves the screen when the child has no
    // grand-children.
    showDialogInternal(true, getString(R.string.error_dialog_title),
        getString(R.string.message_dialog_no_grand_child),
        getString(R.string.button_dialog_no_grand_child),
        KudoActivity.class.getSimpleName(), (dialog, which) -> onBackPressed(), false);
  }

  @Override
  public final String getFirstInput() {
    return firstInput.getText().toString();
  }

  @Override
  public final String getSecondInput() {
    // Every space is stripped, so "0812 3456 789" becomes "08123456789".
    return secondInput.getText().toString().replaceAll(" ", "");
  }

  @Override
  public final void setSecondInput(final String phoneNumber) {
    secondInput.setText(phoneNumber);
    // Moves the cursor to the end of the new text.
    secondInput.setSelection(secondInput.length());
  }

  @Override
  public final void showFirstInputRequiredError() {
    // Clears the layout before setting the error so that only the new error shows.
    firstInputLayout.clear();
    firstInputLayout.setErrorText(getString(R.string.general_mandatory));
  }

  @Override
  public final void showSecondInputRequiredError() {
    secondInputLayout.clear();
    secondInputLayout.setErrorText(getString(R.string.general_mandatory));
  }

  @Override
  public final void showSecondInputInvalidError() {
    secondInputLayout.clear();
    secondInputLayout.setErrorText(getString(R.string.utility_amount_input_invalid));
  }

  @Override
  public final void showMessage(final String message) {
    // Posted to the main handler so the snackbar is created on the UI thread whatever thread the
    // presenter calls from.
    getMainHandler().post(() -> showSnackbar(message));
  }

  @Override
  public final void showErrorDialog(final int errorCode, final String errorMessage) {
    getMainHandler().post(() -> displayErrorDialog(errorMessage, errorCode));
  }

  private void displayErrorDialog(final String errorMessage, final int errorCode) {
    final ErrorDialogFragment errorDialogFragment =
        ErrorDialogFragment.newInstance(getString(R.string.error_dialog_title), errorMessage, errorCode);
    final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(errorDialogFragment, "amount_error_dialog");
    // Allowing state loss lets the dialog be added even after onSaveInstanceState, at the cost
    // that it may not be restored.
    fragmentTransaction.commitAllowingStateLoss();
  }

  @Override
  public final void showRequestPermissionMessage() {
    getMainHandler().post(this::displayRequestPermissionMessage);
  }

  private void displayRequestPermissionMessage() {
    // showMessage posts to the main handler again, so this message goes through two posts before
    // it is shown.
    showMessage(getString(R.string.request_permission_message));
  }

  @Override
  public final void showPickContactError() {
    getMainHandler().post(this::displayPickContactError);
  }

  private void displayPickContactError() {
    showSnackbarMessage(getString(R.string.error_pick_contact), null);
  }

  @Override
  public final void showContent() {
    loadingIndicator.setVisibility(GONE);
    contentView.setVisibility(VISIBLE);
  }

  @Override
  public final void showValidityLoading() {
    showLoading((CharSequence) getString(R.string.utility_checking_validity));
  }

  @Override
  public final void hideValidityLoading() {
    hideLoading();
  }

  @Override
  public final void showContentLoading() {
    loadingIndicator.setVisibility(VISIBLE);
    contentView.setVisibility(GONE);
  }

  @Override
  public final void focusFirstInput() {
    firstInput.requestFocus();
    KeyboardUtils.toggleKeyboard(this);
  }

  @Override public final void focusFirstInputDelayed() {
    firstInput.requestFocus();
    // The keyboard is toggled 100 ms after focus is requested instead of at once.
    firstInput.postDelayed(this::toggleKeyboardForInput, 100);
  }

  private void toggleKeyboardForInput() {
    KeyboardUtils.toggleKeyboard(this);
  }

  @Override
  public final void hideKeyboard() {
    KeyboardUtils.hideKeyboard(this);
  }

  @Override
  public final void showHistoryError() {
    getMainHandler().post(this::displayHistoryError);
  }

  private void displayHistoryError() {
    showSnackbarMessage(getString(R.string.error_history_failed), null);
  }
  @Override public final void showGeneralError() {
    getMainHandler().post(this::displayGeneralError);
  }
  private void displayGeneralError() {
    showSnackbarMessage(getString(R.string.error_dialog_message), getString(R.string.try_again));
  }


  @Override
  public final void openInquiry(final String productCode, final String productName,
      final String productRegion,
      final ProductsUtilityGrandChild grandChild) {

    // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
    // productRegion goes in as the vendor, productCode as the phone number and productName as the
    // inquiry result.
    UtilityInquiryActivity_.builder(getApplicationContext())
        .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .extra("grand-child", Parcels.wrap(grandChild))
        .setVendor(productRegion)
        .setPhoneNumber(productCode)
        .setInquiryResult(productName)
        .setCategoryType(requestCode)
        .start();
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    // Only the toolbar up button is handled here; every other item goes to the superclass.
    if (item.getItemId() != android.R.id.home) return super.onOptionsItemSelected(item);
    onBackPressed();
    return true;
  }

  /**
   * Handles the contact-picker result: it reads the first phone number from the returned URI and
   * passes it to presenter.inputChanged.
   */
  final void onContactPicked(final int resultCode, final Intent data) {
    // A cancelled or failed pick is ignored without any message.
    if (resultCode != RESULT_OK) {
      return;
    }

    if (data != null && data.getData() != null) {
      final Uri contactUri = data.getData();
      final String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
      Cursor cursor = null;

      try {
        cursor = getApplication().getContentResolver()
            .query(contactUri, projection, null, null, null);
      } catch (SecurityException e) {
        showSnackbarMessage(getString(R.string.error_message_contact_permission), null);
      }

      try {
        if (cursor != null && cursor.moveToFirst()) {
          int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
          String number = cursor.getString(phoneIndex);
          // The cursor is closed and set to null before the presenter call so that finally does
          // not close it a second time; finally still closes it if getColumnIndex or getString
          // throws.
          cursor.close();
          cursor = null;

          presenter.inputChanged(number);
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } else {
      showSnackbarMessage(getString(R.string.error_message_contact_permission), null);
    }
  }

  protected final void submitForm() {
    presenter.submitInquiry();
  }

  final void onProductPageRequested() {
    presenter.openProductPage();
  }

  @Override
  public final void openRegionSearch(final ProductsUtilityChild selectedChild) {
    // The current text of both inputs is passed along, and productCode becomes the title of the
    // search screen.
    PdamRegionSearchAutoCompleteActivity_.intent(this)
        .setConsumerId(firstInput.getText().toString())
        .setPhoneNumber(secondInput.getText().toString())
        .setUtilityParcelable(Parcels.wrap(selectedChild))
        .setCategoryType(requestCode)
        .setHint(selectedChild.getTypeDetail().getPlaceholderOption1())
        .setTitle(productCode)
        .start();
  }

  @Override
  public final void showPhoneNotRegisteredMessage() {
    // Skipped once the activity state has been saved, so no snackbar is shown while the activity
    // is stopping.
    if (!isStateSaved()) {
      showSnackbarMessage(getString(R.string.utility_phone_not_registered), null);
    }
  }

  @Override
  public final void showNominalChooser() {
    nominalChooserContainer.setVisibility(VISIBLE);
    // Looks up the fragment added by setupNominalChooser by its tag and refreshes it each time the
    // chooser is shown.
    UtilityFragment nominalChooserFragment =
        (UtilityFragment) getSupportFragmentManager().findFragmentByTag("nominal_chooser_fragment");
    nominalChooserFragment.refresh();
  }

  @Override
  public final void hideNominalChooser() {
    nominalChooserContainer.setVisibility(GONE);
  }

  @Override
  public final void showItemPrice(final ProductsUtilityGrandChild selectedItem) {
    grandChildPriceContainer.setVisibility(VISIBLE);
    grandChildCommissionContainer.setVisibility(VISIBLE);

    // Price and komisi are both formatted as currency for display.
    double priceUtility = selectedItem.getPrice();
    double komisiUtility = selectedItem.getItemKomisi().doubleValue();

    grandChildPrice.setText(CommonFormatUtils.formatCurrency(priceUtility));
    grandChildCommission.setText(CommonFormatUtils.formatCurrency(komisiUtility));
  }

  @Override
  public final void hideItemPrice() {
    grandChildPriceContainer.setVisibility(GONE);
    grandChildCommissionContainer.setVisibility(GONE);
  }

  @Override
  public final void showSameIdMessage() {
    if (!isStateSaved()) {
      showSnackbarMessage(getString(R.string.credit_receiverissuer_sameid_message), null);
    }
  }

  @Override public final void trackFormOpened(String categoryType) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("category_level_0", categoryType);
    analyticsTracker.advanceToWithParams("UTILITY_FORM", params);
  }

  @Override public final void trackFormSubmitted(String itemReference, String categoryType) {
    Map<String, Object> params = new HashMap<>();
    params.put("item_reference_id", itemReference);
    params.put("category_level_0", categoryType);
    // The submit event names UTILITY_FORM as its source and carries the item reference and the
    // category.
    analyticsTracker.trackStateWithSource(
        "UTILITY_SUBMIT_FORM",
        "UTILITY_FORM",
        params);
  }

  @Override public final void trackNominalChosen(float totalPriceOfItem) {
    analyticsTracker.trackValueEvent("UTILITY_CHOOSE_NOMINAL", "UTILITY_FORM", totalPriceOfItem);
  }

  @Override public final void trackNominalChanged() {
    analyticsTracker.trackStateEvent("UTILITY_CHANGE_NOMINAL", "UTILITY_FORM");
  }

  final void onOkClicked() {
    presenter.submitInquiry();
  }

  @Override public final void clearPendingOrder() {
    orderManager.clearOrder();
  }

  @Override public final void openTopUp() {
    orderManager.startTopUp(this, 77);
  }

  @Override protected void onResume() {
    // Both presenter calls run before super.onResume, each time the screen comes back to the
    // front.
    presenter.validateAmount();
    presenter.checkBalance();
    super.onResume();
  }

  @Override protected void onPause() {
    presenter.resetErrors();
    super.onPause();
  }

  @Override public final void showBalance(CreditBalance credit) {
    // Every "Rp" substring is removed from the formatted currency, so only the amount is left.
    final String balance = CommonFormatUtils.formatCurrency(credit.getBalance()).replaceAll("Rp", "");
    balanceTextView.setText(balance);
  }

  @Override public final void showBalanceError() {
    balanceContainer.setVisibility(GONE);
    balanceErrorContainer.setVisibility(VISIBLE);
    balanceActions.setVisibility(GONE);
  }

  @Override public final void showBalanceContainer() {
    balanceContainer.setVisibility(VISIBLE);
    balanceErrorContainer.setVisibility(GONE);
    balanceActions.setVisibility(VISIBLE);
  }

  @Override public final void showBalanceLoading() {
    progressBar.setVisibility(VISIBLE);
    balanceTextView.setVisibility(GONE);
  }

  @Override public final void hideBalanceLoading() {
    progressBar.setVisibility(GONE);
    balanceTextView.setVisibility(VISIBLE);
  }

  final void onBalanceClick() {
    orderManager.openCreditPage(this);
  }

  final void onBalanceActionClick() {
    orderManager.openCreditPage(this);
  }

  /**
   * Mirror of disableForm; the balance container is visible in both states.
   */
  @Override public final void enableForm() {
    balanceContainer.setVisibility(VISIBLE);
    firstInput.setVisibility(VISIBLE);
    secondInputLayout.setEnabled(true);
    contactButton.setEnabled(true);
    okButton.setEnabled(true);

    itemSpinner.setEnabled(true);
    itemRow.setEnabled(true);
    itemRow.setAlpha(1.0f);

    firstInputContainer.setAlpha(1.0f);
  }

  @Override public final void disableForm() {
    balanceContainer.setVisibility(VISIBLE);
    // INVISIBLE hides the first input but keeps its layout space, so nothing around it moves.
    firstInput.setVisibility(INVISIBLE);
    secondInputLayout.setEnabled(false);
    contactButton.setEnabled(false);
    okButton.setEnabled(false);

    itemSpinner.setEnabled(false);
    itemRow.setEnabled(false);
    // Half alpha dims the row and first input container to show they are disabled.
    itemRow.setAlpha(0.5f);

    firstInputContainer.setAlpha(0.5f);
  }

  @Override public final void showLimitWarning() {
    limitWarningContainer.setVisibility(VISIBLE);
    // Each call registers a new handler, and the handler removes itself after its first run, so
    // the promo text is set once per call.
    Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
      @Override public void variablesChanged() {
        // An empty config message falls back to the bundled promo string.
        promoText.setText(TextUtils.isEmpty(UtilityConfig.sPulsaPpobCreditMessage)
            ? getString(R.string.ppob_promo_text)
            : UtilityConfig.sPulsaPpobCreditMessage);
        Leanplum.removeVariablesChangedHandler(this);
      }
    });
    promoButton.setOnClickListener(view -> orderManager.openPromoPage(this));
  }

  @Override public final void hideLimitWarning() {
    limitWarningContainer.setVisibility(GONE);
  }


  @Override public final void showContactOnboarding() {
    final MaterialTapTargetPrompt.Builder builder =
        new MaterialTapTargetPrompt.Builder(this).setPrimaryText(R.string.title_onboarding_checkout)
        .setSecondaryText(R.string.message_onboarding_checkout)
        .setFocalRadius(R.dimen.margin_onboarding_checkout)
        .setAnimationInterpolator(new FastOutSlowInInterpolator())
        .setPrimaryTextSize(R.dimen.margin_xxlarge)
        .setBackgroundColour(ContextCompat.getColor(this, R.color.white))
        .setPromptBackground(new CircleRippleEffect());

    builder.setTarget(contactButton);
    builder.setPromptStateChangeListener((MaterialTapTargetPrompt prompt, int state) -> {
      // Prompt states 4 and 6 both reload the history; every other state is ignored.
      switch (state) {
        case 6:
        case 4:
          presenter.reloadHistory();
          break;
        default:
          break;
      }
    });

    builder.show();
  }

  private void showSnackbar(final String message) {
    showSnackbarMessage(message, null);
  }
}
