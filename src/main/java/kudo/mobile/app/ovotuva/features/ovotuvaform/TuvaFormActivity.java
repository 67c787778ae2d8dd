/*
 * Drives the OVO Tuva order form from TuvaFormViewModel's live data. onCreate connects the input
 * watcher and the voucher adapter to the view model. It then observes phone validation, vouchers,
 * the selected voucher, the order result and three one-shot events. Each observer only redraws
 * views or starts a screen, while all form state lives in the view model. Picking a contact goes
 * out through the system contact picker and comes back through onActivityResult. That method
 * writes the cleaned number into the input field, so the watcher passes it on.
 */
package kudo.mobile.app.ovotuva.features.ovotuvaform;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.ovotuva.OvotuvaConstants;
import kudo.mobile.app.ovotuva.R;
import kudo.mobile.app.ovotuva.base.TuvaBaseActivity;
import kudo.mobile.app.ovotuva.binding.TuvaFormBinding;
import kudo.mobile.app.ovotuva.entity.OvoVoucherItem;
import kudo.mobile.app.ovotuva.entity.OvoVoucherLists;
import kudo.mobile.app.ovotuva.entity.OvoVoucherResponse;
import kudo.mobile.app.ovotuva.entity.PhoneNumberValidateEntity;
import kudo.mobile.app.ovotuva.text.TextChangeWatcher;
import kudo.mobile.app.rest.resource.Resource;

/**
 * The OVO Tuva form: the agent types or picks the customer's number, chooses a voucher from the
 * list and places the order, which then opens in the order screen.
 */
public class TuvaFormActivity extends TuvaBaseActivity<TuvaFormBinding, TuvaFormViewModel> {

  /**
   * Request code of the contact picker. onActivityResult ignores results that carry any other
   * code.
   */
  private static final int REQUEST_CONTACT = 1;

  private OvoVoucherAdapter adapter;

  @Override
  public final int getLayoutId() {
    return R.layout.activity_tuva_form;
  }

  @Override
  public final int getBindingVariable() {
    return OvotuvaConstants.secondId;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(getString(R.string.tuva_form_title), false, true);

    // The adapter has to exist before any vouchers result reaches onVouchersResult, which calls
    // setItems on it, so it is created ahead of the observers.
    adapter = new OvoVoucherAdapter(getViewModel());
    getBinding().voucherList.setAdapter(adapter);
    getBinding().inputField.addTextChangedListener(
        new TextChangeWatcher(new TextChangeWatcher.TextChangeListener() {
          @Override
          public void onSequenceChanged(CharSequence s) {
            // Each change overwrites the view model's number. Nothing is validated until
            // onPhoneContinue runs.
            getViewModel().setPhoneNumber(s);
          }

          @Override
          public void onEditableChanged(Editable s) {
          }
        }));

    getViewModel().getPhoneValidation().observe(this, this::onPhoneValidated);
    getViewModel().getVouchers().observe(this, this::onVouchersResult);
    getViewModel().getSelectedVoucher().observe(this, this::onVoucherSelected);
    getViewModel().getOrderResult().observe(this, this::onOrderResult);
    // The three events carry no value, and each lambda acts on the event alone. Reset empties the
    // field, which also sends an empty number back through the watcher.
    getViewModel().getContactEvent().observe(this, v -> pickContact());
    getViewModel().getResetEvent().observe(this, v -> getBinding().inputField.setText(""));
    getViewModel().getEditPhoneEvent().observe(this, v -> getBinding().inputField.requestFocus());

    // Called with null so the form starts in list mode, with the detail card hidden, the list
    // shown and submit disabled.
    onVoucherSelected(null);
  }

  private void onPhoneValidated(PhoneNumberValidateEntity validation) {
    // Two invalid statuses get their own inline error. Any other status, including valid, clears
    // the error.
    switch (validation.getValidStatus()) {
      case PhoneNumberValidateEntity.PHONE_NUMBER_INVALID_SHORT:
        getBinding().inputField.setError(getString(R.string.tuva_phone_too_short));
        break;
      case PhoneNumberValidateEntity.PHONE_NUMBER_INVALID_WRONG:
        getBinding().inputField.setError(getString(R.string.tuva_phone_invalid));
        break;
      default:
        getBinding().inputField.setError(null);
        break;
    }
  }

  private void onVouchersResult(Resource<OvoVoucherResponse> result) {
    switch (result.status) {
      case LOADING:
        getBinding().loadingProgress.setVisibility(View.VISIBLE);
        break;
      case SUCCESS:
        getBinding().loadingProgress.setVisibility(View.GONE);
        // Flattens each item's nested list into one list. Null data, null items or a null inner
        // list add nothing. For example, items with 3 vouchers, 2 vouchers and a null list give 5
        // rows.
        List<OvoVoucherLists> vouchers = new ArrayList<>();
        if (result.data != null && result.data.getItems() != null) {
          for (OvoVoucherItem item : result.data.getItems()) {
            if (item.getList() != null) {
              vouchers.addAll(item.getList());
            }
          }
        }
        // The adapter receives the list even when it is empty, and only then does the empty
        // message show.
        adapter.setItems(vouchers);
        if (vouchers.isEmpty()) {
          showMessage(getString(R.string.tuva_voucher_empty));
        }
        break;
      case ERROR:
        getBinding().loadingProgress.setVisibility(View.GONE);
        // A server message wins over the generic text when one is present.
        showMessage(result.message != null ? result.message
            : getString(R.string.tuva_voucher_error));
        break;
    }
  }

  /**
   * A chosen voucher shows the detail card with the order summary; none shows the list.
   */
  private void onVoucherSelected(OvoVoucherLists voucher) {
    boolean chosen = voucher != null;
    getBinding().detailCard.setVisibility(chosen ? View.VISIBLE : View.GONE);
    getBinding().voucherList.setVisibility(chosen ? View.GONE : View.VISIBLE);
    getBinding().submitButton.setEnabled(chosen);
    if (!chosen) {
      return;
    }
    getBinding().tuvaDetailType.setText(voucher.getName());
    getBinding().tuvaDetailValidity.setText(voucher.getDesc());
    // The price is formatted with the currency symbol and grouping of the in-ID locale.
    getBinding().tuvaDetailPrice.setText(NumberFormat.getCurrencyInstance(
        new Locale("in", "ID")).format(voucher.getVoucherPrice()));
    // Shows the view model's number as it stands when the voucher is chosen. Later edits reach
    // this text only on the next selection.
    getBinding().tuvaDetailPhone.setText(getViewModel().getPhoneNumber());
  }

  private void onOrderResult(Resource<Order> result) {
    switch (result.status) {
      case LOADING:
        showLoading(getString(R.string.tuva_please_wait));
        break;
      case SUCCESS:
        hideLoading();
        // Hands the returned order to openWithOrder, which opens the order screen.
        openWithOrder(result.data);
        break;
      case ERROR:
        hideLoading();
        showMessage(result.message != null ? result.message
            : getString(R.string.tuva_order_error));
        break;
    }
  }

  private void pickContact() {
    Intent intent = new Intent(Intent.ACTION_PICK,
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
    // When no app can handle a pick from phone numbers, the tap does nothing.
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(intent, REQUEST_CONTACT);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Ignores cancelled picks, other request codes and results without a contact URI.
    if (requestCode != REQUEST_CONTACT || resultCode != RESULT_OK || data == null
        || data.getData() == null) {
      return;
    }
    Uri uri = data.getData();
    String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
    // try-with-resources closes the cursor on every path. A null cursor is skipped by both the
    // check below and the close.
    try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        String number = cursor.getString(0);
        // Keeps only digits and '+', so '+62 812-3456-7890' becomes '+6281234567890'. setText then
        // fires the watcher, which stores that number in the view model.
        getBinding().inputField.setText(number == null ? "" : number.replaceAll("[^+\\d]", ""));
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow behaves like the back key.
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
