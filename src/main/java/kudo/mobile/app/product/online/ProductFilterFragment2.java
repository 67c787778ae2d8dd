/*
 * Holds the product filter form: a price range, a wholesale switch, and labels for seller, brand,
 * size, category, supplier and province. newInstance fills the fields, updateViews copies them
 * into widgets that are already bound and attaches listeners that write edits back, and the step
 * methods change prices in fixed increments. Choices for list-based options are delegated to
 * ProductFilterListener through onPickOption codes, while applyFilter and resetFilter report the
 * price range and wholesale flag. The min edit box is tied to maxPrice and the max edit box to
 * minPrice throughout: in updateViews, in the text watchers and in every step method.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.Vendor;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.CurrencyTextWatcher;

public class ProductFilterFragment2 extends BaseKudoFragment {

  protected ProductFilterListener listener;

  RelativeLayout sizeLayout;
  TextView sizeText;

  RelativeLayout brandLayout;
  TextView brandText;

  RelativeLayout vendorLayout;
  TextView sellerText;

  KudoEditText minPriceEdit;
  KudoEditText maxPriceEdit;

  protected String sellerName;
  protected String categoryName;
  protected String supplierName;
  protected String provinceName;

  protected List<Vendor> vendors;
  protected List<String> brands;
  protected List<String> sizes;
  protected List<String> suppliers;
  protected double minPrice;
  protected double maxPrice;
  protected int wholesaleFlag;

  protected String brand;
  protected String size;

  SwitchCompat wholesaleSwitch;
  KudoTextView wholesaleLabel;

  KudoTextView categoryText;
  KudoTextView provinceText;

  View brandDivider;
  View sizeDivider;
  View wholesaleLayout;
  /**
   * Set only by hideFilters and read only by updateViews.
   */
  private boolean hidden;
  View supplierLayout;
  KudoTextView supplierText;

  /**
   * Stored in onAttach and null until then, which makes hideKeyboard do nothing.
   */
  private Context context;

  /**
   * Creates a ProductFilterFragment3 and fills its fields directly. A null minPrice or maxPrice
   * leaves that field at 0; a maxPrice of 0 makes applyFilter skip its range check.
   */
  public static ProductFilterFragment3 newInstance(ProductFilterListener listener,
      Double minPrice, Double maxPrice, String brand, String size, String sellerName,
      String supplierName, List<String> brands, List<String> sizes, List<Vendor> vendors,
      List<String> suppliers, int wholesaleFlag, String category, String province) {
    ProductFilterFragment3 fragment = new ProductFilterFragment3();
    fragment.listener = listener;
    fragment.vendors = vendors;
    fragment.sizes = sizes;
    fragment.brands = brands;
    fragment.brand = brand;
    fragment.size = size;
    fragment.sellerName = sellerName;
    fragment.categoryName = category;
    fragment.supplierName = supplierName;
    fragment.provinceName = province;
    fragment.suppliers = suppliers;

    if (minPrice != null) {
      fragment.minPrice = minPrice;
    }

    if (maxPrice != null) {
      fragment.maxPrice = maxPrice;
    }

    fragment.wholesaleFlag = wholesaleFlag;

    return fragment;
  }

  public void updateViews() {
    // Hides option rows that have nothing to choose from; null and empty lists are treated alike.
    if (vendors == null || vendors.isEmpty()) {
      vendorLayout.setVisibility(View.GONE);
    }

    if (sizes == null || sizes.isEmpty()) {
      sizeLayout.setVisibility(View.GONE);
    }

    if (brands == null || brands.isEmpty()) {
      brandLayout.setVisibility(View.GONE);
    }

    if (suppliers == null || suppliers.isEmpty()) {
      supplierLayout.setVisibility(View.GONE);
    }

    // The int cast drops any fraction before formatting, so a price of 12500.75 is formatted as
    // 12500.
    minPriceEdit.setText(NumberFormatUtils.formatNumber((int) maxPrice));
    maxPriceEdit.setText(NumberFormatUtils.formatNumber((int) minPrice));

    // Every call adds another watcher, so calling updateViews again attaches a second watcher to
    // each box.
    minPriceEdit.addTextChangedListener(new CurrencyTextWatcher(minPriceEdit) {
      @Override public void onValueChanged(double val) {
        maxPrice = val;
      }
    });

    maxPriceEdit.addTextChangedListener(new CurrencyTextWatcher(maxPriceEdit) {
      @Override public void onValueChanged(double val) {
        minPrice = val;
      }
    });

    // A flag of 1 shows the switch checked and any other value shows it unchecked; the switch
    // listener writes back only 0 or 1.
    wholesaleSwitch.setChecked(wholesaleFlag == 1);

    wholesaleSwitch.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            wholesaleFlag = b ? 1 : 0;
          }
        });

    if (!KudoLeanplumVariables.sShowWholesale) {
      wholesaleLabel.setVisibility(View.GONE);
      wholesaleSwitch.setVisibility(View.GONE);
    } else {
      wholesaleLabel.setVisibility(View.VISIBLE);
      wholesaleSwitch.setVisibility(View.VISIBLE);
    }

    // A null or empty value shows the matching "all" label instead.
    setBrandText(TextUtils.isEmpty(brand) ? getString(R.string.product_filter_all_brand) : brand);

    setSizeText(TextUtils.isEmpty(size) ? getString(R.string.product_filter_all_size) : size);

    setSellerText(TextUtils.isEmpty(sellerName) ? getString(R.string.product_filter_all_seller) : sellerName);

    setCategoryText(TextUtils.isEmpty(categoryName) ? getString(R.string.all_categories) : categoryName);

    setSupplierText(TextUtils.isEmpty(supplierName) ? getString(R.string.all_supplier) : supplierName);

    setProvinceText(TextUtils.isEmpty(provinceName) ? getString(R.string.all_province) : provinceName);

    // hideFilters must be called before this for the extra sections to be hidden.
    if (hidden) {
      brandDivider.setVisibility(View.GONE);
      wholesaleLayout.setVisibility(View.GONE);
      sizeDivider.setVisibility(View.GONE);
      supplierLayout.setVisibility(View.GONE);
    }
  }

  @Override public void onPause() {
    super.onPause();
    hideKeyboard();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * Does nothing before onAttach. Otherwise each bound price box loses focus and the soft keyboard
   * for its window is hidden.
   */
  private void hideKeyboard() {
    if (context != null) {
      InputMethodManager imm =
          (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (minPriceEdit != null) {
        minPriceEdit.clearFocus();
        imm.hideSoftInputFromWindow(minPriceEdit.getWindowToken(), 0);
      }

      if (maxPriceEdit != null) {
        maxPriceEdit.clearFocus();
        imm.hideSoftInputFromWindow(maxPriceEdit.getWindowToken(), 0);
      }
    }
  }

  public void setSellerText(String sellerText) {
    this.sellerText.setText(sellerText);
  }

  public void setCategoryText(String categoryText) {
    this.categoryText.setText(categoryText);
  }

  public void setProvinceText(String categoryText) {
    this.provinceText.setText(categoryText);
  }

  public void setBrandText(String brandText) {
    this.brandText.setText(brandText);
  }

  public void setSizeText(String sizeText) {
    this.sizeText.setText(sizeText);
  }

  public void setSupplierText(String supplierText) {
    this.supplierText.setText(supplierText);
  }

  /**
   * Pick codes are listed on ProductFilterListener.onPickOption. Vendor, brand and category hide
   * the keyboard first; the size, supplier and province pickers do not.
   */
  public void onPickVendor() {
    hideKeyboard();
    if (listener != null) {
      listener.onPickOption(0);
    }
  }

  public void onPickBrand() {
    hideKeyboard();
    if (listener != null) {
      listener.onPickOption(1);
    }
  }

  public void onPickCategory() {
    hideKeyboard();
    if (listener != null) {
      listener.onPickOption(2);
    }
  }

  public void onPickSize() {
    if (listener != null) {
      listener.onPickOption(3);
    }
  }

  public void onPickSupplier() {
    if (listener != null) {
      listener.onPickOption(4);
    }
  }

  public void onPickProvince() {
    if (listener != null) {
      listener.onPickOption(5);
    }
  }

  public void applyFilter() {
    // A maxPrice of 0 skips the check. Example: minPrice 50,000 with maxPrice 20,000 puts an error
    // on maxPriceEdit and nothing is reported, while maxPrice 0 with the same minPrice is applied.
    if (maxPrice > 0 && maxPrice < minPrice) {
      maxPriceEdit.setError(getString(R.string.product_filter_min_price_too_high));
    } else {
      if (listener != null) {
        listener.onApply(minPrice, maxPrice, wholesaleFlag);
      }
    }
  }

  public void resetFilter() {
    wholesaleFlag = 0;
    minPrice = 0;
    maxPrice = 0;
    // categoryName becomes the "all categories" text rather than null. brand, size, sellerName and
    // supplierName keep their old values; only their labels change.
    categoryName = KudoMobileApplication_.cancelNotifications().getString(R.string.all_categories);
    wholesaleSwitch.setChecked(false);
    minPriceEdit.setText("0");
    maxPriceEdit.setText("0");

    // The seller label is reset only when more than one vendor exists.
    if (vendors != null && vendors.size() > 1) {
      setSellerText(getString(R.string.product_filter_all_seller));
    }
    setBrandText(getString(R.string.product_filter_all_brand));
    setSizeText(getString(R.string.product_filter_all_size));
    setCategoryText(getString(R.string.all_categories));
    // The supplier label is set twice, and the second call wins, leaving the all_supplier text.
    setSupplierText(getString(R.string.product_filter_all_seller));
    setSupplierText(getString(R.string.all_supplier));
    setProvinceText(getString(R.string.all_province));

    if (listener != null) {
      listener.onReset();
    }
  }

  // Prices step by 10,000 below 100,000 and by ceil(price / 100,000) * 10,000 from there on.
  public void decrementMaxPrice() {
    // At exactly 0 nothing changes. Example: 250,000 gives ratio 25 and series 3, so 220,000;
    // 100,000 gives ratio 10 and series 1, so 90,000; 5,000 steps to -5,000, which is clamped to
    // 0.
    if (!DoubleUtils.nearlyEqual(maxPrice, 0)) {
      double ratio = maxPrice / 10000;
      double series = ratio < 10 ? 1 : Math.ceil(ratio / 10);
      maxPrice -= series * 10000;
      maxPrice = maxPrice < 0 ? 0 : maxPrice;
      minPriceEdit.setText(String.valueOf((int) maxPrice));
      // Pulls minPrice down, so this step never leaves minPrice above maxPrice.
      if (minPrice > maxPrice) {
        minPrice = maxPrice;
        maxPriceEdit.setText(String.valueOf((int) minPrice));
      }
    }
  }

  /**
   * No order check is needed, since raising the maximum cannot drop it below minPrice. Example:
   * 95,000 gives ratio 9.5 and series 1, so 105,000.
   */
  public void incrementMaxPrice() {
    double ratio = maxPrice / 10000;
    double series = ratio < 10 ? 1 : Math.ceil(ratio / 10);
    maxPrice += series * 10000;
    minPriceEdit.setText(String.valueOf((int) maxPrice));
  }

  public void decrementMinPrice() {
    // Lowering the minimum cannot overtake maxPrice, so only the clamp at 0 is needed.
    if (!DoubleUtils.nearlyEqual(minPrice, 0)) {
      double ratio = minPrice / 10000;
      double series = ratio < 10 ? 1 : Math.ceil(ratio / 10);
      minPrice -= series * 10000;
      minPrice = minPrice < 0 ? 0 : minPrice;
      maxPriceEdit.setText(String.valueOf((int) minPrice));
    }
  }

  public void incrementMinPrice() {
    double ratio = minPrice / 10000;
    double series = ratio < 10 ? 1 : Math.ceil(ratio / 10);
    minPrice += series * 10000;
    maxPriceEdit.setText(String.valueOf((int) minPrice));
    // Raises maxPrice to match when the new minimum passes it. For example, min 100,000 with max
    // 100,000 steps min to 110,000 and sets both to 110,000; a max of 0 is also raised.
    if (minPrice > maxPrice) {
      maxPrice = minPrice;
      minPriceEdit.setText(String.valueOf((int) maxPrice));
    }
  }

  public void hideFilters() {
    // Takes effect only on the next updateViews call.
    hidden = true;
  }

  public interface ProductFilterListener {

    void onReset();

    /**
     * Receives the stored minPrice, maxPrice and wholesaleFlag fields as they are.
     */
    void onApply(double minPrice, double maxPrice, int wholesaleFlag);

    // 0 vendor, 1 brand, 2 category, 3 size, 4 supplier, 5 province
    void onPickOption(int selectedProductFilterOption);
  }
}
