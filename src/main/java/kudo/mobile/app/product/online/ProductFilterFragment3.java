/*
 * Binds the product filter screen's views to fields inherited from ProductFilterFragment2 and
 * connects each clickable container and button to a handler there. onCreate registers this
 * fragment on its own notifier, and onViewCreated fires it. onViewChanged then looks up every view
 * by id, attaches listeners and finally calls updateViews. Lookups go through rootView, which is
 * set only between onCreateView and onDestroyView.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductFilterFragment3 extends ProductFilterFragment2
	implements HasViews, OnViewChangedListener {

	@Override
	public final void showApiErrorDialog(final String message, final int typeDialog) {
		// Dialogs are shown on the main thread, so calls from other threads are posted there with
		// no delay. The qualified ProductFilterFragment3.super is needed inside the Runnable,
		// where a plain super would refer to the Runnable's own superclass.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showApiErrorDialog(message, typeDialog);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ProductFilterFragment3.super.showApiErrorDialog(message, typeDialog);
				}
			}
				, 0L
			);
		}
	}

	private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
	private View rootView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was current, and that notifier is put back
		// after super.onCreate. Registering between the two calls ties this fragment to
		// lifecycleHelper without affecting other notifiers.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// app is assigned before super.onCreate, so it is already set while the parent's creation
		// runs.
		app = KudoMobileApplication_.getInstance();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {
		// Before the view exists or after it is destroyed, every lookup in onViewChanged yields
		// null, and the listener setup below then skips those views.
		if (rootView == null) {
			return null;
		} else {
			return (T) rootView.findViewById(id);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view takes priority. Only when the parent returns null is
		// fragment_main_filter inflated, without attaching it to container.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_filter, container, false);
		}
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing the root after the view is destroyed stops lookups from reaching into a
		// detached hierarchy.
		rootView = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onViewChanged is fired with this fragment as the lookup source, and only after
		// super.onViewCreated has finished.
		lifecycleHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public final void onViewChanged(HasViews injector) {
		// Each field is assigned even when its id is absent from the layout, which leaves it null.
		// A view of a different type would fail the cast here.
		sizeLayout = (RelativeLayout) injector.internalFindViewById(R.id.filter_rl_sizes_container);
		sizeText = (TextView) injector.internalFindViewById(R.id.filter_tv_sizes);
		brandLayout = (RelativeLayout) injector.internalFindViewById(R.id.filter_rl_brand_container);
		brandText = (TextView) injector.internalFindViewById(R.id.filter_tv_brands);
		vendorLayout = (RelativeLayout) injector.internalFindViewById(R.id.filter_rl_seller_container);
		sellerText = (TextView) injector.internalFindViewById(R.id.filter_tv_seller);
		minPriceEdit = (KudoEditText) injector.internalFindViewById(R.id.filter_et_max_price);
		maxPriceEdit = (KudoEditText) injector.internalFindViewById(R.id.filter_et_min_price);
		wholesaleSwitch = (SwitchCompat) injector.internalFindViewById(R.id.filter_wholesale_only_toggle_sw);
		wholesaleLabel = (KudoTextView) injector.internalFindViewById(R.id.filter_wholesale_only_tv);
		categoryText = (KudoTextView) injector.internalFindViewById(R.id.filter_tv_categories);
		provinceText = (KudoTextView) injector.internalFindViewById(R.id.filter_tv_location);
		brandDivider = injector.internalFindViewById(R.id.filter_rl_category_container);
		sizeDivider = injector.internalFindViewById(R.id.filter_ll_wholesale_container);
		wholesaleLayout = injector.internalFindViewById(R.id.filter_rl_location_container);
		supplierLayout = injector.internalFindViewById(R.id.filter_rl_supplier_name_container);
		supplierText = (KudoTextView) injector.internalFindViewById(R.id.filter_tv_supplier_name);
		// The action buttons stay local because only their listeners are needed after binding.
		View applyButton = injector.internalFindViewById(R.id.filter_btn_apply);
		View resetButton = injector.internalFindViewById(R.id.filter_btn_reset);
		View decreaseMaxButton = injector.internalFindViewById(R.id.filter_btn_decrease_max);
		View increaseMaxButton = injector.internalFindViewById(R.id.filter_btn_increase_max);
		View decreaseMinButton = injector.internalFindViewById(R.id.filter_btn_decrease_min);
		View increaseMinButton = injector.internalFindViewById(R.id.filter_btn_increase_min);
		// Each listener is attached only if its view was found, so a missing container simply
		// stays unclickable. Each one dispatches to a handler in the parent.
		if (vendorLayout != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onPickVendor();
				}
			}
				;
			vendorLayout.setOnClickListener(listener);
		}
		if (brandLayout != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onPickBrand();
				}
			}
				;
			brandLayout.setOnClickListener(listener);
		}
		if (sizeLayout != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onPickCategory();
				}
			}
				;
			sizeLayout.setOnClickListener(listener);
		}
		if (brandDivider != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onPickSize();
				}
			}
				;
			brandDivider.setOnClickListener(listener);
		}
		if (wholesaleLayout != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onPickSupplier();
				}
			}
				;
			wholesaleLayout.setOnClickListener(listener);
		}
		if (supplierLayout != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onPickProvince();
				}
			}
				;
			supplierLayout.setOnClickListener(listener);
		}
		// Apply and reset hand off to the parent's applyFilter and resetFilter.
		if (applyButton != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					applyFilter();
				}
			}
				;
			applyButton.setOnClickListener(listener);
		}
		if (resetButton != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					resetFilter();
				}
			}
				;
			resetButton.setOnClickListener(listener);
		}
		// The four price buttons step the limits through the parent's increment and decrement
		// methods, one method per button.
		if (decreaseMaxButton != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					decrementMaxPrice();
				}
			}
				;
			decreaseMaxButton.setOnClickListener(listener);
		}
		if (increaseMaxButton != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					incrementMaxPrice();
				}
			}
				;
			increaseMaxButton.setOnClickListener(listener);
		}
		if (decreaseMinButton != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					decrementMinPrice();
				}
			}
				;
			decreaseMinButton.setOnClickListener(listener);
		}
		if (increaseMinButton != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					incrementMinPrice();
				}
			}
				;
			increaseMinButton.setOnClickListener(listener);
		}
		// updateViews runs last, after every field and listener is in place, so it sees all the
		// bound views.
		updateViews();
	}

}
