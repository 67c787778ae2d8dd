/*
 * Shows the result of a utility bill inquiry and turns it into a one-item order. bindInquiry takes
 * the selected product from the launching intent and parses the inquiryResult JSON into an
 * InquiryUtility, then fills the merchant, customer-data grid, price and billing views. If parsing
 * or binding throws, an error dialog appears and its button closes the screen. createTransaction
 * is reached through confirmTransaction and uses the parsed inquiry, the product and the raw JSON
 * to build a CartItem and a PlaceOrderBody, which it submits. The views and the inquiryResult
 * string must be set before bindInquiry runs, and bindInquiry must succeed before a transaction is
 * created, because createTransaction reads inquiry and selectedProduct.
 */
package kudo.mobile.app.product.utility;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.android.AndroidInjection;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivity;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;
import kudo.mobile.app.product.utility.model.UtilityLabels;
import kudo.mobile.app.product.utility.entity.InquiryUtility;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.ui.ExpandableGridView;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;

public class UtilityInquiryActivity extends KudoActivity {

  AnalyticsTracker analyticsTracker;
  String vendor;
  /**
   * Raw inquiry response JSON, parsed twice: into InquiryUtility for display, and into a
   * JsonObject whose text becomes the cart item's attributes.
   */
  String inquiryResult;
  String phoneNumber;
  int categoryType;
  ResizableImageView productImage;
  KudoTextView merchantNameText;
  KudoTextView merchantDescText;
  KudoTextView merchantDetailText;
  LinearLayout merchantContainer;
  ExpandableGridView customerDataContainer;
  LinearLayout loadingContainer;
  KudoTextView customerTitleText;
  KudoTextView productNameText;
  LinearLayout priceRow1;
  KudoTextView priceLabel1;
  KudoTextView priceValue1;
  LinearLayout priceRow2;
  KudoTextView priceLabel2;
  KudoTextView priceValue2;
  LinearLayout priceRow3;
  KudoTextView priceLabel3;
  KudoTextView priceValue3;
  LinearLayout priceRow4;
  KudoTextView priceLabel4;
  KudoTextView priceValue4;
  LinearLayout priceRow5;
  KudoTextView billPriceText;
  KudoTextView adminPriceText;
  KudoTextView totalPriceText;
  LinearLayout billingContainer;
  ListView billingList;
  LinearLayout billingEmptyContainer;
  KudoTextView billingEmptyText;
  KudoButton cancelButton;
  KudoButton confirmButton;
  LinearLayout buttonContainer;
  View anchorView;
  Gson gson;
  private ProductsUtilityGrandChild selectedProduct;
  /**
   * Null until bindInquiry parses inquiryResult, and still null if that parse throws.
   */
  private InquiryUtility inquiry;
  UtilityHistoryDao legacyLogger;
  UtilityLabels userSession;
  /**
   * Empty until bindInquiry copies the inquiry's merchant detail. It is appended to both the item
   * reference id and the item description.
   */
  private String merchantDetail = "";
  /**
   * Fixed on a fresh start and hashed with the user code into the cart id, so repeated confirms on
   * the same screen produce the same cart id.
   */
  long inquiryTimestamp;

  /**
   * Uses the launch phone number and the session label as the order's phone and email.
   */
  protected final void confirmTransaction() {
    createTransaction(phoneNumber, userSession.getLabel());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    // Only a fresh start takes a new timestamp; with saved state this method leaves the field
    // unchanged.
    if (savedInstanceState == null) {
      inquiryTimestamp = System.currentTimeMillis();
    }
  }

  /**
   * The product image is sized to a quarter of the display width, e.g. 270 px on a 1080 px-wide
   * screen.
   */
  protected final void bindInquiry() {
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;

    selectedProduct = Parcels.unwrap(getIntent().getExtras().getParcelable("grand-child"));
    int productImageWidth = width / 4;
    productImage.getLayoutParams().width = productImageWidth;

    // The product's name and description show first, and the inquiry's merchant values below
    // overwrite them once parsing succeeds.
    merchantNameText.setText(selectedProduct.getName());
    merchantDescText.setText(selectedProduct.getDesc());
    try {
      inquiry = gson.fromJson(inquiryResult, InquiryUtility.class);

      merchantDetail = inquiry.getMerchantDetail();
      merchantNameText.setText(inquiry.getMerchantName());
      merchantDescText.setText(inquiry.getMerchantDesc());
      merchantDetailText.setText(inquiry.getMerchantDetail());

      loadingContainer.setVisibility(View.GONE);
      customerDataContainer.setVisibility(View.VISIBLE);
      CustomerDataAdapter customerDataAdapter =
              new CustomerDataAdapter(this, inquiry.getCustomerData());
      customerDataContainer.setAdapter(customerDataAdapter);
      customerDataContainer.setExpanded();

      billPriceText.setText(NumberFormatUtils.formatCurrency((double) inquiry.getBillPrice()));
      adminPriceText.setText(NumberFormatUtils.formatCurrency((double) inquiry.getAdminPrice()));
      totalPriceText.setText(NumberFormatUtils.formatCurrency((double) inquiry.getTotalPrice()));

      // Only a non-empty billing list gets an adapter. The list is disabled so its rows do not
      // react to touch.
      if (inquiry.getBillingDetail() != null && !inquiry.getBillingDetail().isEmpty()) {
        BillingDetailAdapter billingListAdapter =
                new BillingDetailAdapter(getApplicationContext(), inquiry.getBillingDetail());
        billingList.setAdapter(billingListAdapter);
        billingList.setEnabled(false);
      } else {
        billingEmptyContainer.setVisibility(View.GONE);
      }
    } catch (RuntimeException ex) {
      // Any RuntimeException from parsing or binding lands here, such as a Gson syntax error on
      // malformed JSON. The dialog's button calls onAmountErrorDismiss, which closes the screen.
      UtilityInquiryActivity activity = this;
      showDialogWithListener(getString(AppResources.Strings.amount_error_title),
          getString(AppResources.Strings.amount_error_message),
          getString(AppResources.Strings.amount_error_button), "amount_error_dialog",
          (dialog, which) -> activity.onAmountErrorDismiss(dialog, which));
    }

    // Runs after success or failure; when no adapter was set, the helper returns without resizing.
    ListViewHeightHelper.fitListViewHeight(billingList);
    productImage.getLayoutParams().width = productImageWidth;
    ImageLoader.loadImageDefault(selectedProduct.getImage(), productImage);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(AppResources.Strings.utility_inquiry_title));
    }

    Map<String, Object> params = new HashMap<>();
    params.put("category_level_0", selectedProduct.getName());
    analyticsTracker.advanceTo("UTILITY_INQUIRY", params);
  }

  /**
   * Closes the screen whichever button was pressed, since no valid inquiry could be shown.
   */
  private void onAmountErrorDismiss(DialogInterface dialog, int which) {
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    switch (itemId) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Needs a successful bindInquiry first, because it reads inquiry, selectedProduct and
   * merchantDetail. The phoneNumber and email arguments go straight into the order body.
   */
  protected void createTransaction(String phoneNumber, String email) {
    showLoading("Loading ... ");

    int price = inquiry.getTotalPrice();
    // For example, reference "INV9" and detail "123" give "INV9_123". The same id is sent to
    // analytics below.
    String itemReferenceId = inquiry.getItemReferenceId() + "_" + merchantDetail;
    int shopItemId = inquiry.getShopItemId();

    CartItem cartItem = new CartItem(shopItemId, itemReferenceId,
        selectedProduct.getImage(), selectedProduct.getDesc()
            + " (" + merchantDetail + ")", price, selectedProduct.getVendorId(),
            1, 1, 1, 1);

    // Reparsing the raw string keeps every field of the response, including ones InquiryUtility
    // does not map, and purchase_referral is then added beside them.
    JsonObject inquiryResultJson = new JsonParser().parse(inquiryResult).getAsJsonObject();

    inquiryResultJson.add("purchase_referral", gson.toJsonTree(new PurchaseReferral("tagihan")));
    cartItem.setAttributes(inquiryResultJson.toString());

    List<CartItem> items = new ArrayList<>();
    items.add(cartItem);

    PlaceOrderBody placeOrder = new PlaceOrderBody();
    // long + String concatenates as text, so timestamp 1700000000000 and code "A7" hash the string
    // "1700000000000A7".
    placeOrder.setCartId(HashUtils.sha256(inquiryTimestamp + userSession.getCode()));
    placeOrder.setPhone(phoneNumber);
    placeOrder.setEmail(email);
    placeOrder.setItems(items);
    placeOrder.setCategoryType(categoryType);
    submitOrder(anchorView, placeOrder, false);

    Map<String, Object> params = new HashMap<>();
    params.put("item_reference_id", itemReferenceId);
    // The transaction event uses vendor as category_level_0, while the inquiry event used the
    // product name.
    params.put("category_level_0", vendor);
    analyticsTracker.trackStateWithSource("UTILITY_CREATE_TRANSACTION_FROM_INQUIRY",
        "UTILITY_INQUIRY", params);
  }

  /**
   * Sizes a list view to the summed height of all its items so it can sit inside a scrolling
   * parent without scrolling on its own.
   */
  public static final class ListViewHeightHelper {

    /**
     * Sets the height to the list's vertical padding plus every row's measured height plus one
     * divider between each pair of rows. For example, three 40 px rows with 8 px top and bottom
     * padding and 2 px dividers give 16 + 120 + 4 = 140 px. A list with no adapter is left
     * unchanged.
     */
    public static void fitListViewHeight(ListView listView) {
      ListAdapter adapter = listView.getAdapter();
      if (adapter == null) {
        return;
      }
      int height = listView.getPaddingTop() + listView.getPaddingBottom();
      for (int i = 0; i < adapter.getCount(); i++) {
        // Each row is built fresh, with no convert view, only so it can be measured.
        View listItem = adapter.getView(i, null, listView);
        // Rows that are ViewGroups get wrap-content params so their measurement follows their
        // content.
        if (listItem instanceof ViewGroup) {
          listItem.setLayoutParams(
              new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A measure spec of 0 is UNSPECIFIED, so each row reports its natural size with no limit.
        listItem.measure(0, 0);
        height += listItem.getMeasuredHeight();
      }
      ViewGroup.LayoutParams params = listView.getLayoutParams();
      params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
      listView.setLayoutParams(params);
    }
  }
}
