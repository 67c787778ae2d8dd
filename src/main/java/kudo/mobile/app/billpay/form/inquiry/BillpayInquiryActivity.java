/*
 * Shows a bill inquiry result and places the order for it. receiveArguments unpacks the extras
 * into fields, and onCreate passes them to the binding and to BillpayInquiryViewModel. It then
 * observes the view model's LiveData: summary rows fill firstSection, detail rows fill
 * secondSection, the validity flag toggles fifthSection, and the order result drives the loading
 * indicator, dialogs or openOrder. The pay button starts the order through preparePlaceOrder, and
 * the result comes back through handleInquiryState.
 */
package kudo.mobile.app.billpay.form.inquiry;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.R;
import kudo.mobile.app.billpay.base.BillpayBaseActivity;
import kudo.mobile.app.billpay.databinding.BillpayInquiryBinding;
import kudo.mobile.app.billpay.entity.CustomerInputData;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.orderandroid.backwardcompatibility.MessageDialogFragment;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.ArgumentsReceiver;

import org.parceler.Parcels;

/**
 * @kudo.incoming
 * extra_billpay_inquiry_result {@link InquiryResult}
 * extra_billpay_item_utility_grand_child {@link ItemUtilityGrandChild}
 * extra_billpay_customer_input_data {@link CustomerInputData}
 * extra_billpay_layout_type {int} layout tipe
 * extra_billpay_title {string} judul yang digunakan
 * extra_billpay_notification_message_inquiry {string} pesan notification
 * extra_billpay_utility_reference_id {int} utility reference id
 */

public class BillpayInquiryActivity
    extends BillpayBaseActivity<BillpayInquiryBinding, BillpayInquiryViewModel>
    implements BillpayInquiryView, ArgumentsReceiver {

  /**
   * This field and the six below are filled only by receiveArguments and read in onCreate. Missing
   * extras leave null entities and title, 0 for the ints, and an empty string for
   * notificationMessage.
   */
  private InquiryResult inquiryResult;

  private ItemUtilityGrandChild itemUtilityGrandChild;

  private CustomerInputData customerInputData;

  private int layoutType;

  private String title;

  private String notificationMessage;

  private int utilityReferenceId;

  /**
   * Package-private so that BillpayInquiryActivity_MembersInjector.injectAnalytics can assign it
   * directly.
   */
  @Inject
  AnalyticsTracker analytics;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(title, false, true);
    getBinding().setLifecycleOwner(this);
    final Map<String, Object> params = new HashMap<>();
    params.put("utility_reference_id", utilityReferenceId);
    analytics.advanceToWithParams("BILLPAY_RESULT", params);
    getBinding().setInquiryPresenter(this);
    getBinding().setCustomerInputData(customerInputData);
    getBinding().setInquiryResult(inquiryResult);
    getBinding().setItemUtilityGrandChild(itemUtilityGrandChild);
    // setInquiryData must run before the calls below, because updateSectionVisibility,
    // onPhoneChanged and both build methods read the layoutType, inquiryResult, billpayCode or
    // referenceId it stores.
    getViewModel().setInquiryData(title, utilityReferenceId, inquiryResult, itemUtilityGrandChild,
        customerInputData, layoutType);
    getViewModel().updateSectionVisibility();
    // Sets the first inquiryValid value from the notification message and the stored input count,
    // and the observer added next turns that value into fifthSection visibility.
    getViewModel().onPhoneChanged(notificationMessage);
    // The observers are attached before buildAdditionalData and buildSummaryData publish their
    // lists.
    getViewModel().getInquiryValid().observe(this, this::setNotificationVisible);
    getViewModel().getOrderResult().observe(this, this::handleInquiryState);
    getViewModel().getAdditionalData().observe(this, this::addDetailViews);
    getViewModel().buildAdditionalData();
    // Only layout types 1 and 2 show fourthLabel in capitals; every other type keeps its text as
    // given.
    if (layoutType == 1 || layoutType == 2) {
      getBinding().fourthLabel.setAllCaps(true);
    }
    getViewModel().getSummaryData().observe(this, this::addTotalViews);
    getViewModel().buildSummaryData();
    getBinding().executePendingBindings();
  }

  private void setNotificationVisible(Boolean valid) {
    getBinding().fifthSection.setVisibility(valid ? View.VISIBLE : View.GONE);
  }

  private void handleInquiryState(Resource<Order> orderResource) {
    switch (orderResource.status) {
      case SUCCESS:
        hideLoading();
        Order order = orderResource.data;
        // Clears the repository header signature that requestOrder read for this order.
        getViewModel().resetPhoneInput();
        // A null or empty item list counts as an empty cart. Either that or isvHide shows a dialog
        // whose OK button finishes this activity instead of opening the order.
        boolean emptyCart = order.getOrderItems() == null || order.getOrderItems().isEmpty();
        if (order.isvHide() || emptyCart) {
          showAlertDialog(getString(R.string.billpay_stringBillerNotAvailableTitle),
              getString(R.string.billpay_stringBillerNotAvailable),
              getString(R.string.billpay_stringButtonTextOK),
              "dialog_product_not_available", this::onCloseDialog);
        } else {
          openOrder(order);
        }
        break;
      case LOADING:
        showLoading((CharSequence) getString(R.string.billpay_stringPleaseWait));
        break;
      case ERROR:
        hideLoading();
        // A null code is handled as a connection failure with no server code to show.
        if (orderResource.code == null) {
          showInfoDialog(getString(R.string.billpay_stringErrorConnectionTitle),
              getString(R.string.billpay_stringErrorConnectionMessage),
              getString(R.string.billpay_stringButtonTextOK), "ERROR_DIALOG_TAG");
        } else {
          // Code 2037 calls navigator.openRequest instead of showing a dialog; the next branches
          // give 2008, 2055 and 9001 their own handling.
          if (orderResource.code.intValue() == 2037) {
            navigator.openRequest((ActivityHost) this);
          } else if (orderResource.code.intValue() == 2008) {
            showInfoDialog(getString(R.string.billpay_stringOrder),
                getString(R.string.billpay_stringOrderValidationError),
                getString(R.string.billpay_stringButtonTextOK), "ERROR_DIALOG_TAG");
          } else if (orderResource.code.intValue() == 2055) {
            // Unlike the other dialogs, OK here runs onRetryDialog, which calls goToHome.
            showInfoDialogWithListener(getString(R.string.billpay_stringErrorConnectionTitle),
                getString(R.string.billpay_stringTicketBridgeErrorMessage),
                getString(R.string.billpay_stringButtonTextOK), "ERROR_DIALOG_TAG",
                this::onRetryDialog);
          } else if (orderResource.code.intValue() == 9001) {
            final String title = getString(R.string.error_code_http_424);
            final String button = getString(R.string.billpay_stringErrorDialogButton);
            // Showing a DialogFragment after the state is saved would throw IllegalStateException,
            // so in that case the message is dropped. Otherwise the server message is rendered as
            // HTML.
            if (!isStateSaved()) {
              MessageDialogFragment.newInstance(title,
                  Html.fromHtml(orderResource.message.toString()), button)
                  .show(getSupportFragmentManager(), "ERROR_DIALOG_TAG");
            }
          } else {
            // Any other code shows the connection dialog with the numeric code and the message
            // formatted into its text.
            showInfoDialog(getString(R.string.billpay_stringErrorConnectionTitle),
                getString(R.string.billpay_stringErrorConnectionMessage,
                    orderResource.code.intValue(), orderResource.message),
                getString(R.string.billpay_stringButtonTextOK), "ERROR_DIALOG_TAG");
          }
        }
        hideLoading();
        break;
    }
  }

  /**
   * Appends the bill and admin-fee rows from buildSummaryData to firstSection. Each emission adds
   * views without removing earlier ones.
   */
  private void addTotalViews(List<AdditionalCustomerData> totalData) {
    for (AdditionalCustomerData data : totalData) {
      getBinding().firstSection.addView(createFieldView(data));
    }
  }

  private void addDetailViews(List<AdditionalCustomerData> additionalData) {
    for (AdditionalCustomerData data : additionalData) {
      getBinding().secondSection.addView(createFieldView(data));
    }
  }

  /**
   * Inflates one name/value row with no parent, and the caller's addView attaches it. The title
   * goes through capitalizeCase; the value is shown as given.
   */
  private View createFieldView(AdditionalCustomerData data) {
    View view = View.inflate(this, R.layout.billpay_item_billpay_inquiry_name_value, null);
    TextView title = view.findViewById(R.id.textTitle);
    title.setText(capitalizeCase(data.getTitle()));
    TextView value = view.findViewById(R.id.textValue);
    value.setText(data.getValue());
    return view;
  }

  /*Capitalize Word like Hello World */
  private static String capitalizeCase(String str) {
    if (str == null) {
      return null;
    }
    final StringBuilder result = new StringBuilder(str);
    final int strLen = result.length();
    // capitalizeNext starts true, so the first non-space character is title-cased, and any
    // whitespace sets it again. For example, "hELLO  wORLD" becomes "Hello  World", with the
    // spaces kept.
    boolean capitalizeNext = true;
    for (int i = 0; i < strLen; i++) {
      final char ch = result.charAt(i);
      if (capitalizeNext) {
        if (!Character.isWhitespace(ch)) {
          capitalizeNext = false;
          result.setCharAt(i, Character.toTitleCase(ch));
        }
      } else if (Character.isWhitespace(ch)) {
        capitalizeNext = true;
      } else {
        // Every later letter in a word is forced to lower case, so an all-caps title such as
        // "BIAYA ADMIN" shows as "Biaya Admin".
        result.setCharAt(i, Character.toLowerCase(ch));
      }
    }
    return result.toString();
  }

  @Override
  public final int getBindingVariable() {
    return BillpayBindingIds.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.billpay_activity_billpay_inquiry;
  }

  /**
   * Reads every extra listed in the class comment, and Parcels.unwrap turns the Parceler wrappers
   * back into entities.
   */
  @Override
  public final void receiveArguments(Bundle arguments) {
    inquiryResult =
        Parcels.unwrap(arguments.getParcelable("extra_billpay_inquiry_result"));
    itemUtilityGrandChild = Parcels.unwrap(arguments.getParcelable(
        "extra_billpay_item_utility_grand_child"));
    customerInputData =
        Parcels.unwrap(arguments.getParcelable("extra_billpay_customer_input_data"));
    layoutType = arguments.getInt("extra_billpay_layout_type", 0);
    title = arguments.getString("extra_billpay_title");
    notificationMessage = arguments.getString(
        "extra_billpay_notification_message_inquiry", "");
    utilityReferenceId = arguments.getInt("extra_billpay_utility_reference_id", 0);
  }

  /**
   * Only starts the order; its outcome arrives later through getOrderResult into
   * handleInquiryState. The analytics event is sent right away, whatever the order's result.
   */
  @Override
  public final void onPayClick() {
    getViewModel().preparePlaceOrder();
    final Map<String, Object> params = new HashMap<>();
    params.put("utility_reference_id", utilityReferenceId);
    analytics.trackStateSourceMap("BILLPAY_RESULT_CREATE_TRANSACTION",
        params);
  }

  /**
   * Increments the stored notification count, then hides fifthSection directly. inquiryValid
   * itself is not recomputed here.
   */
  @Override
  public final void onRefreshClick() {
    getViewModel().checkPaymentStatus();
    getBinding().fifthSection.setVisibility(View.GONE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void onRetryDialog(DialogInterface dialog, int which) {
    goToHome();
  }

  private void onCloseDialog(DialogInterface dialog, int which) {
    finish();
  }

}
