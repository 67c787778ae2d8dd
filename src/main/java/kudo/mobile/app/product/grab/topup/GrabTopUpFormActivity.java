/*
 * Drives the top-up purchase form: it shows the voucher product passed in by intent, collects a
 * phone number, KTP number and e-mail, and lets the user pick one voucher from a list screen. Each
 * keystroke re-validates its field and hands all three flags plus the chosen index to the
 * presenter, which calls setBuyEnabled back. Buying opens a confirmation dialog; on yes,
 * submitForm passes the raw inputs to the presenter, which builds the order and returns it through
 * showPlaceOrder to the base activity's placeOrder. setupViews must run after the views are bound
 * and loadVoucher has set voucher, because it reads both and creates the presenter.
 */
package kudo.mobile.app.product.grab.topup;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.grab.topup.voucher.GrabVoucherListActivity_;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.ResizableImageView;
import kudo.mobile.app.util.Validators;

import org.parceler.Parcels;

public class GrabTopUpFormActivity extends KudoActivity
    implements GrabTopUpContract.View2 {

  /**
   * The subclass's onActivityResult matches this code to route the list screen's result to
   * handleVoucherResult.
   */
  static final int VOUCHER_LIST_REQUEST_CODE = 1;
  /**
   * Holds -1 until a voucher is picked; the presenter keeps the buy button disabled while it is
   * -1.
   */
  private int selectedVoucherIndex = -1;

  View notificationView;

  TextView descriptionText;

  TextView voucherText;

  ResizableImageView image;

  TextInputLayout phoneLayout;

  KudoEditText phoneInput;

  TextInputLayout ktpLayout;

  KudoEditText ktpInput;

  TextInputLayout emailLayout;

  KudoEditText emailInput;

  KudoButton buyButton;

  View rootView;

  /**
   * Holds the parceled voucher from the "voucherExtra" intent extra; loadVoucher unwraps it into
   * voucher.
   */
  Parcelable voucherExtra;

  private GrabVoucher voucher;
  private GrabTopUpPresenter presenter;

  private boolean phoneValid;
  /**
   * Starts true, so an untouched KTP field does not block the buy button; phone and e-mail must
   * each be edited into a valid state first.
   */
  private boolean ktpValid = true;
  private boolean emailValid;

  /**
   * Must run before setupViews, which dereferences voucher for its description, image and
   * presenter.
   */
  final void loadVoucher() {
    voucher = Parcels.unwrap(voucherExtra);
  }

  public final void setupViews() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.topup_driver));
    }

    // The same placeholder is shown while the image loads, when it is empty and when it fails, and
    // the bitmap is kept in memory but not on disk.
    DisplayOptions options = new DisplayOptions.Builder().setResetViewBeforeLoading()
        .setCacheOnDisk(false)
        .setScaleType(ImageScaleType.DEFAULT)
        .setLoadingResId(R.drawable.ic_placeholder_grey)
        .setEmptyResId(R.drawable.ic_placeholder_grey)
        .setFailResId(R.drawable.ic_placeholder_grey)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .setCacheInMemory(true)
        .build();

    // The description is shown only when the stored show-commission preference is true; otherwise
    // the view is removed from the layout.
    if (storage.getShowCommission().get()) {
      descriptionText.setText(voucher.getDescription());
    } else {
      descriptionText.setVisibility(View.GONE);
    }
    if (voucher.getImage() != null) {
      ImageLoader.loadImage(voucher.getImage(), image, options);
    }

    phoneInput.addTextChangedListener(new PhoneTextWatcher());
    ktpInput.addTextChangedListener(new KtpTextWatcher());
    emailInput.addTextChangedListener(new EmailTextWatcher());

    // The presenter is created here, so every watcher, result handler and onDestroy depends on
    // setupViews having run first.
    presenter = new GrabTopUpPresenter(this, voucher);

    application.getAnalyticsTracker().advanceTo("GRAB_TOP_UP_HOME");
  }

  @Override
  protected void onDestroy() {
    // Clears the presenter's hold on this activity before it is destroyed.
    presenter.clear();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Sends the full voucher list and the current selection (-1 if none) so the list screen can mark
   * it; the result comes back under VOUCHER_LIST_REQUEST_CODE.
   */
  final void openVoucherList() {
    GrabVoucherListActivity_.createIntentBuilder(this).withVoucherList(Parcels.wrap(voucher.getVouchers()))
        .withSelectedIndex(selectedVoucherIndex)
        .startForResult(VOUCHER_LIST_REQUEST_CODE);
  }

  /**
   * Hands the raw result to the presenter, which reads the picked index and calls
   * showSelectedVoucher.
   */
  final void handleVoucherResult(int resultCode, Intent data) {
    presenter.onVoucherPicked(resultCode, data);
  }

  final void buyButtonClicked() {
    showConfirmationPopup();
  }

  private void showConfirmationPopup() {
    final String popUpTitle = KudoMobileApplication_.cancelNotifications()
        .getString(R.string.grab_topup_confirmation_popup_title);
    final String popUpMsg = KudoMobileApplication_.cancelNotifications()
        .getString(R.string.grab_topup_confirmation_popup_message);
    final String positiveText = KudoMobileApplication_.cancelNotifications()
        .getString(R.string.grab_topup_confirmation_popup_yes);
    final String negativeText = KudoMobileApplication_.cancelNotifications()
        .getString(R.string.grab_topup_confirmation_popup_no);
    // Only the positive button submits; negative and any other button just close the dialog.
    showStyledAlertDialog(popUpTitle, popUpMsg, positiveText, negativeText,
        R.style.AppTheme_Kudo_Dialog_Alert_NoNegative, "TOP_UP_GRAB_TAG").setClickListener(
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int which) {

            switch (which) {

              case DialogInterface.BUTTON_POSITIVE:
                submitForm();
                break;

              case DialogInterface.BUTTON_NEGATIVE:
                break;

              default:
                break;
            }
          }
        });
  }

  /**
   * Logs the price of the selected voucher as an analytics value before the presenter builds the
   * order from the raw field text.
   */
  final void submitForm() {
    if (voucher != null && !voucher.getVouchers().isEmpty()) {
      application.getAnalyticsTracker()
          .trackValueEvent("GRAB_TOP_UP_CREATE_TRANSACTION", "GRAB_TOP_UP_HOME",
              voucher.getVouchers().get(selectedVoucherIndex).getPrice());
    }
    presenter.placeOrder(phoneInput.getText().toString(), ktpInput.getText().toString(),
        emailInput.getText().toString(), selectedVoucherIndex);
  }

  @Override public final void setBuyEnabled(final boolean enable) {
    buyButton.setEnabled(enable);
  }

  /**
   * Stores the index first because updateButtonState needs it; for example, picking position 2
   * shows that voucher's nominal and, if all three fields are valid, enables buying.
   */
  @Override public final void showSelectedVoucher(final int position) {
    this.selectedVoucherIndex = position;
    voucherText.setText(voucher.getVouchers().get(selectedVoucherIndex).getNominal());
    presenter.updateButtonState(phoneValid, ktpValid, emailValid, selectedVoucherIndex);
  }

  @Override public final void showPlaceOrder(PlaceOrderBody order) {
    new StringBuilder("order = ").append(KudoApi.gson.toJson(order));
    placeOrder(rootView, order);
  }

  /**
   * Each watcher resets its flag to false and only sets it true on the valid branch, so the flag
   * always matches the last text seen.
   */
  final class PhoneTextWatcher implements TextWatcher {

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before,
        final int count) {
      // A change with zero start, removed and added counts alters nothing, so it is ignored.
      if (start == 0 && before == 0 && count == 0) {
        return;
      }
      phoneValid = false;
      if (TextUtils.isEmpty(s)) {
        phoneLayout.setErrorEnabled(true);
        phoneLayout.setError(getString(R.string.required_field));
      } else if (Validators.isValidPhone(s)) {
        phoneLayout.setErrorEnabled(false);
        phoneLayout.setError(null);
        phoneValid = true;
      } else {
        phoneLayout.setErrorEnabled(true);
        phoneLayout.setError(getString(R.string.alert_valid_phone_number));
      }
      presenter.updateButtonState(phoneValid, ktpValid, emailValid, selectedVoucherIndex);
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
        final int after) {

    }

    @Override
    public final void afterTextChanged(final Editable s) {

    }
  }

  final class KtpTextWatcher implements TextWatcher {

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before,
        final int count) {
      if (start == 0 && before == 0 && count == 0) {
        return;
      }
      ktpValid = false;
      if (TextUtils.isEmpty(s)) {
        ktpLayout.setErrorEnabled(true);
        ktpLayout.setError(getString(R.string.required_field));
      } else if (s.length() == KudoMobileApplication_.cancelNotifications().getResources()
          .getInteger(R.integer.max_input_length_ktp)) {
        ktpLayout.setErrorEnabled(false);
        ktpLayout.setError(null);
        ktpValid = true;
      } else {
        ktpLayout.setErrorEnabled(true);
        ktpLayout.setError(getString(R.string.msg_ktp_not_valid));
      }
      presenter.updateButtonState(phoneValid, ktpValid, emailValid, selectedVoucherIndex);
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
        final int after) {

    }

    @Override
    public final void afterTextChanged(final Editable s) {

    }
  }

  final class EmailTextWatcher implements TextWatcher {

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before,
        final int count) {
      if (start == 0 && before == 0 && count == 0) {
        return;
      }
      emailValid = false;
      if (TextUtils.isEmpty(s)) {
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(R.string.required_field));
      } else if (!Validators.isValidEmail(s)) {
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(R.string.msg_email_not_valid));
      } else {
        emailLayout.setErrorEnabled(false);
        emailLayout.setError(null);
        emailValid = true;
      }
      presenter.updateButtonState(phoneValid, ktpValid, emailValid, selectedVoucherIndex);
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
        final int after) {

    }

    @Override
    public final void afterTextChanged(final Editable s) {
      // Strip spaces from the e-mail address as it is typed
      String email = s.toString().replaceAll(" ", "");
      if (!s.toString().equals(email)) {
        emailInput.setText(email);
        emailInput.setSelection(emailInput.length());
      }
    }
  }
}
