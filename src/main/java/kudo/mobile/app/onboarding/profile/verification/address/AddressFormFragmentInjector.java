/*
 * Subclass that supplies the fragment's setup. It reads the construction arguments and saved
 * state, inflates the shipping_address layout, binds views and click handlers, and then starts the
 * form with loadAddress. Binding runs from onViewCreated through an OnViewChangedNotifier that
 * calls back onViewChanged. The nested builder stores arguments under the same keys that onCreate
 * reads, and it always builds this subclass, so this setup runs. API error dialogs are moved onto
 * the main thread.
 */
package kudo.mobile.app.onboarding.profile.verification.address;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class AddressFormFragmentInjector extends AddressFormFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while the listener registers, which ties
        // onViewChanged to this instance; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        // Each argument is read only when its key is present, so a missing key keeps the field's
        // default; addressData is unwrapped from the Parceler wrapper the builder made.
        if (args_ != null) {
            if (args_.containsKey("showLocationAddress")) {
                showLocationAddress = args_.getBoolean("showLocationAddress");
            }
            if (args_.containsKey("addressData")) {
                addressData = (ShippingAddressData) Parcels.unwrap(args_.getParcelable("addressData"));
            }
            if (args_.containsKey("status")) {
                status = args_.getInt("status");
            }
        }
        app = KudoMobileApplication_.getInstance();
        // After recreation, editable is restored from the value that onSaveInstanceState saved
        // under isEditForm.
        if (savedInstanceState != null) {
            editable = savedInstanceState.getBoolean("isEditForm");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int viewId) {
        // Returns null before the view exists or after onDestroyView, which is why onViewChanged
        // checks each view for null.
        if (contentView == null) {
            return null;
        }
        return ((T) (contentView.findViewById(viewId)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, inflates shipping_address without attaching it to
        // the container.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.shipping_address, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups return null until a new view is created.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the source of views.
        injector.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        rootView = hasViews.internalFindViewById(R.id.store_address_root);
        provinceSpinner = ((Spinner) hasViews.internalFindViewById(R.id.shipping_province_sp));
        citySpinner = ((Spinner) hasViews.internalFindViewById(R.id.shipping_city_sp));
        districtSpinner = ((Spinner) hasViews.internalFindViewById(R.id.shipping_district_sp));
        subDistrictSpinner = ((Spinner) hasViews.internalFindViewById(R.id.shipping_subdistrict_sp));
        postcodeEditText = ((KudoEditText) hasViews.internalFindViewById(R.id.store_agent_postcode_et));
        addressText = ((KudoTextView) hasViews.internalFindViewById(R.id.address_map));
        geolocationLayout = hasViews.internalFindViewById(R.id.layout_geolocation);
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.store_address_pb));
        postcodeCheckButton = ((KudoButton) hasViews.internalFindViewById(R.id.store_agent_postcode_check_btn));
        // Only views found in the layout go into enabledViews, so setLoading touches just those;
        // the static map image gets a click handler but is not in the list.
        ArrayList<View> enabledViews_ = new ArrayList<View>();
        View staticMapView = hasViews.internalFindViewById(R.id.static_map_rl_image);
        if (provinceSpinner != null) {
            enabledViews_.add(provinceSpinner);
        }
        if (citySpinner != null) {
            enabledViews_.add(citySpinner);
        }
        if (districtSpinner != null) {
            enabledViews_.add(districtSpinner);
        }
        if (subDistrictSpinner != null) {
            enabledViews_.add(subDistrictSpinner);
        }
        if (postcodeEditText != null) {
            enabledViews_.add(postcodeEditText);
        }
        if (staticMapView != null) {
            staticMapView.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    // Tapping the map asks the presenter for a fresh location.
                    openLocationPicker();
                }

            }
            );
        }
        if (postcodeCheckButton != null) {
            postcodeCheckButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    // The check button waits 500 ms before searching the postcode.
                    scheduleCheckPostcode();
                }

            }
            );
        }
        enabledViews = enabledViews_;
        // Runs last, after every field and enabledViews are set, because the presenter created
        // there calls back into these views.
        loadAddress();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isEditForm", editable);
    }

    @Override
    public final void showApiErrorDialog(final String message, final int responseCode) {
        // On the main thread the dialog is shown directly; from any other thread it is posted to
        // the UI thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, responseCode);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public final void run() {
                AddressFormFragmentInjector.super.showApiErrorDialog(message, responseCode);
            }

        }
        , 0L);
    }

    public static final class AddressFormFragmentBuilder extends FragmentBuilder<AddressFormFragmentInjector.AddressFormFragmentBuilder, AddressFormFragment> {

        @Override
        public final AddressFormFragment build() {
            // Builds this subclass rather than the base fragment, so argument reading and view
            // binding both happen.
            AddressFormFragmentInjector fragment_ = new AddressFormFragmentInjector();
            fragment_.setArguments(args);
            return fragment_;
        }

        public final AddressFormFragmentInjector.AddressFormFragmentBuilder withLocationAddress(boolean locationAddress) {
            args.putBoolean("showLocationAddress", locationAddress);
            return this;
        }

        public final AddressFormFragmentInjector.AddressFormFragmentBuilder withAddressData(ShippingAddressData addressData) {
            args.putParcelable("addressData", Parcels.wrap(addressData));
            return this;
        }

        public final AddressFormFragmentInjector.AddressFormFragmentBuilder withStatus(int status) {
            args.putInt("status", status);
            return this;
        }

    }

}
