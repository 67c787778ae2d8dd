/*
 * Adds view wiring to the address form. onCreate copies the builder's arguments into the parent's
 * fields, and onCreateView inflates fragment_address_form when the parent supplies no view.
 * onViewCreated then triggers onViewChanged, which looks up every view by id, wires the location
 * and search buttons to reload and searchAfterDelay, and calls setupPresenter last so the
 * presenter sees bound views and argument fields. The nested builder stores arguments under the
 * same keys that onCreate reads.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class AddressFormFragment_
		extends AddressFormFragment
		implements HasViews, OnViewChangedListener {

	/**
	 * Holds this fragment as its listener and fires it once for each created view.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
	private View rootViewCache;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// The static notifier is swapped so that registerOnViewChangedListener attaches this
		// fragment to viewHelper; the previous notifier is restored after super.onCreate.
		OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		presenter = new AppPreferences(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		// Arguments go into fields before super.onCreate, which registers the fragment on
		// EventBus. Absent keys leave the defaults in place: false, null and 0.
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("showLocationAddress")) {
				showLocationAddress = args.getBoolean("showLocationAddress");
			}

			if (args.containsKey("addressData")) {
				addressData = Parcels.unwrap(args.getParcelable("addressData"));
			}

			if (args.containsKey("status")) {
				status = args.getInt("status");
			}
		}

		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewHelper);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {

		// The cache is null before onCreateView and after onDestroyView, so lookups outside the
		// view's lifetime return null.
		if (rootViewCache == null) {
			return null;
		}
		return (T) rootViewCache.findViewById(id);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootViewCache = super.onCreateView(inflater, container, savedInstanceState);

		if (rootViewCache == null) {
			rootViewCache = inflater.inflate(R.layout.fragment_address_form, container, false);
		}

		return rootViewCache;
	}

	@Override
	public final void onDestroyView() {

		super.onDestroyView();
		rootViewCache = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// Binding happens here, once the view exists, and not in onCreateView.
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {

		rootView = hasViews.internalFindViewById(R.id.layout_address_form);
		provinceSpinner = hasViews.internalFindViewById(R.id.spinner_province);
		citySpinner = hasViews.internalFindViewById(R.id.spinner_city);
		districtSpinner = hasViews.internalFindViewById(R.id.spinner_district);
		subDistrictSpinner = hasViews.internalFindViewById(R.id.spinner_sub_district);
		addressEditText = hasViews.internalFindViewById(R.id.edit_address_search);
		addressTextView = hasViews.internalFindViewById(R.id.text_address_location);
		optionsView = hasViews.internalFindViewById(R.id.layout_address_location);
		progressBar = hasViews.internalFindViewById(R.id.progress_address_search);

		View view_location = hasViews.internalFindViewById(R.id.button_address_location);
		View view_search = hasViews.internalFindViewById(R.id.button_address_search);

		// Either button may be missing from the layout, and only buttons that are present get a
		// click listener.
		if (view_location != null) {
			view_location.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View view) {

					reload();
				}
			});
		}

		if (view_search != null) {
			view_search.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View view) {

					searchAfterDelay();
				}
			});
		}

		// setupPresenter needs optionsView and the spinners bound, hence it comes after all
		// lookups.
		setupPresenter();
	}

	public static AddressFormFragmentBuilder builder() { return new AddressFormFragmentBuilder();}

	public static final class AddressFormFragmentBuilder extends FragmentBuilder<AddressFormFragmentBuilder, AddressFormFragment> {

        @Override
        public AddressFormFragment build() {

			AddressFormFragment_ fragment = new AddressFormFragment_();
			// The keys put into args by the methods below must match the ones read in onCreate.
			fragment.setArguments(args);
			return fragment;
		}

        public AddressFormFragmentBuilder showLocationAddress(boolean showLocationAddress) {
			args.putBoolean("showLocationAddress", showLocationAddress);
			return this;
		}

		public AddressFormFragmentBuilder addressData(ShippingAddressData addressData) {
			// Wrapped with Parcels so the entity can travel in the Bundle; onCreate unwraps it.
			args.putParcelable("addressData", Parcels.wrap(addressData));
			return this;
		}

		public AddressFormFragmentBuilder status(int status) {
			args.putInt("status", status);
			return this;
		}

	}

}
