/*
 * Shows the store types for onboarding and records the chosen one in the onboarding data. The
 * subclass fills the extras and views, and then initPresenter sets the token and starts a
 * StoreTypePresenter. The presenter calls setupToolbar and setupRecyclerView before it fetches
 * store types, and it answers through showStoreTypes or one of the error methods. A row click
 * stores that row's tag as the store type, passes the wrapped data to the phone number screen and
 * finishes this screen.
 */
package kudo.mobile.sdk.phantom.onboarding.type;

import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.StoreType;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.phonenumber.StoreInputPhoneNumberActivity_;

import org.parceler.Parcels;

public class StoreTypeActivity extends PhantomActivity implements StoreTypeContract.StoreTypeView {

	/**
	 * Wrapped OnboardingData read from the extras; parseOnboardingData unwraps it into
	 * onboardingData.
	 */
	Parcelable onboardingDataParcel;

	String authToken;

	View rootView;
	ImageView closeButton;
	KudoTextView titleView;
	RecyclerView recyclerView;

	// presenter
	private StoreTypePresenter presenter;

	//adapter
	private StoreTypeAdapter adapter;

	private OnboardingData onboardingData;

	/**
	 * When no parcel was passed, onboardingData is left unchanged, so it keeps its earlier value,
	 * which is null on first load.
	 */
	final void parseOnboardingData() {
		if (onboardingDataParcel != null) {
			onboardingData = Parcels.unwrap(onboardingDataParcel);
		}
	}

	/**
	 * Initialize Presenter
	 */
	public final void initPresenter() {
		// The token is set before the service is built, so the fetch started by presenter.start()
		// already runs with it.
		PhantomSdk.setToken(authToken);
		presenter = new StoreTypePresenter(
				this,
				OnboardingServiceImpl.getInstance(
						PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()
				)
		);
		presenter.start();
	}

	@Override public final void setupToolbar() {
		titleView.setText(getString(Resources2.ResourceStrings.store_type_toolbar_title));
		closeButton.setOnClickListener(this::onBackClicked);
	}

	private void onBackClicked(View view) {
		finish();
	}

	@Override public final void setupRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new StoreTypeAdapter(this, itemClickListener);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * One listener serves every row; the adapter puts the parsed store type id in each row's tag,
	 * and onItemClicked reads that tag.
	 */
	View.OnClickListener itemClickListener = this::onItemClicked;

	private void onItemClicked(View view) {
		// The tag is the Integer set in StoreTypeAdapter.onBindViewHolder; this expects
		// onboardingData to have been unwrapped from the extras already.
		onboardingData.setStoreType((Integer) view.getTag());
		StoreInputPhoneNumberActivity_.intent(this)
				.wrapOnboardingData(Parcels.wrap(onboardingData))
				.start();
		// Finishing removes this screen, so Back from the phone number screen does not come back
		// here.
		finish();
	}

	@Override public final void showStoreTypes(List<StoreType> storeTypes) {
		adapter.setStoreTypes(storeTypes);
	}

	@Override public final void showProgress() {
		super.showLoading((CharSequence) getString(Resources2.ResourceStrings.store_type_loading));
	}

	@Override public final void hideProgress() {
		super.hideLoading();
	}

	/**
	 * A null or empty message falls back to the default error text.
	 */
	@Override public final void showError(String message) {
		if (TextUtils.isEmpty(message)) {
			message = getString(Resources2.ResourceStrings.error_default);
		}
		showMessage(rootView, message);
	}

	@Override public final void showTimeoutError() {
		showMessage(rootView, getString(Resources2.ResourceStrings.error_timeout));
	}

	@Override public final void showConnectionError() {
		showMessage(rootView, getString(Resources2.ResourceStrings.error_connection));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void onDestroy() {
		// After detaching, the presenter's fetch callbacks return early if they arrive once the
		// activity is destroyed.
		presenter.detachView();
		super.onDestroy();
	}
}
