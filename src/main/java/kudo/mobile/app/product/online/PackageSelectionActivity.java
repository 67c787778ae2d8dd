/*
 * Package-picking screen for one shop item that implements the SelectPackageContract view and
 * leaves decisions to SelectPackagePresenterImpl. The item and referral come from Parceler-wrapped
 * extras, and the presenter built from them loads the package list. Quantity events and the buy
 * and cancel buttons are forwarded to the presenter, which answers through the show and set
 * callbacks below. PackageSelectionActivity_ assigns the three view fields and calls
 * loadIntentExtras and startPresenter.
 */
package kudo.mobile.app.product.online;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopPackage;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.event.ShopPackageQuantity;
import org.parceler.Parcels;

public class PackageSelectionActivity extends KudoActivity
		implements SelectPackageContract.View {

	View rootLayout;
	RecyclerView itemList;
	TextView totalText;

	private OnlineShopItem shopItem;
	private PurchaseReferral purchaseReferral;

	private SelectPackageContract.Presenter presenter;
	private PackageListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.showActionBarTitle(this.getString(R.string.package_select_package), false, true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public void onEvent(ShopPackageQuantity event) {
		presenter.onPackageQuantityChanged(event.getShopPackage(), event.getQuantity());
	}

	/**
	 * Requires the launching intent to carry extras. If getExtras returns null, this throws
	 * NullPointerException before either value is unwrapped.
	 */
	final void loadIntentExtras() {
		shopItem = Parcels.unwrap(this.getIntent().getExtras().getParcelable("onlineShop"));
		purchaseReferral = Parcels.unwrap(this.getIntent().getExtras().getParcelable("purchaseReferral"));
	}

	/**
	 * Must follow loadIntentExtras, since the presenter is built from shopItem and
	 * purchaseReferral. The view fields should be set first, because the callbacks below use them.
	 */
	final void startPresenter() {
		presenter = new SelectPackagePresenterImpl(this, shopItem, purchaseReferral);
		presenter.onLoad();
	}

	final void onBuyClicked() {
		presenter.onConfirm();
	}

	final void onCancelClicked() {
		presenter.onCancel();
	}

	/**
	 * Finishes without setting a result, so a caller that started this for a result gets
	 * RESULT_CANCELED, unlike with showSuccess.
	 */
	@Override
	public final void dismiss() {
		finish();
	}

	@Override
	public final void showPackages(List<OnlineShopPackage> packages) {
		adapter = new PackageListAdapter(this, packages);
		itemList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		itemList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		itemList.setAdapter(adapter);
	}

	@Override
	public final void hideLoading() {
		Snackbar.make(rootLayout, application.getSettingsStore().getMessageDifferentCourier().get(), Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	public final void showError() {
		Snackbar.make(rootLayout, application.getSettingsStore().getMessageDifferentSeller().get(), Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	public final void showNoInternet() {
		Snackbar.make(rootLayout, R.string.max_qty_reached_dialog_message, Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	public final void showTimeout() {
		Snackbar.make(rootLayout, R.string.max_sku_exceeded_error, Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	public final void showOutOfStock() {
		Snackbar.make(rootLayout, R.string.multi_vendor_add_to_cart_error, Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	public final void showEmpty() {
		Snackbar.make(rootLayout, this.getString(R.string.package_no_package_selected_error), Snackbar.LENGTH_SHORT)
				.show();
	}

	/**
	 * The count is substituted into the string resource's placeholder; for example, count 3
	 * produces the message with 3 in it.
	 */
	@Override
	public final void setCount(int count) {
		Snackbar.make(rootLayout, this.getString(R.string.min_qty_reached_dialog_message, count), Snackbar.LENGTH_SHORT)
				.show();
	}

	/**
	 * RESULT_OK is set before finishing, so the caller's onActivityResult can tell this outcome
	 * from dismiss.
	 */
	@Override
	public final void showSuccess() {
		this.setResult(Activity.RESULT_OK);
		this.finish();
	}

	/**
	 * Records the current time in milliseconds as the cart-modified timestamp in storage; nothing
	 * is shown on screen.
	 */
	@Override
	public final void showLoading() {
		this.storage.getCartModifiedTimestamp().put(System.currentTimeMillis());
	}

	@Override
	public final void setTotalPrice(double price) {
		totalText.setText(NumberFormatUtils.formatCurrency(price));
	}

}
