/*
 * Shows the vouchers for an operator, either as a list or as one voucher's detail, and relays list
 * taps through the greenrobot EventBus. VoucherListHolder events are handed to
 * VoucherListPresenter, held in the field eventBus, which receives this fragment as its view. A
 * tap is checked against the phone number typed in PulsaMenuActivity before a VoucherSelection is
 * posted; this fragment also receives such events and forwards them to the presenter. setupViews
 * must run before any event arrives, because it creates the presenter and adapter that the
 * handlers use.
 */
package kudo.mobile.app.product.pulsa;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.android.support.AndroidSupportInjection;
import de.greenrobot.event.EventBus;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.product.pulsa.backwardcompatibility.LoadingFragment;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;
import kudo.mobile.app.product.pulsa.d.FeatureFlags;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.c.VoucherListHolder;
import kudo.mobile.app.product.pulsa.c.VoucherSelection;
import kudo.mobile.app.util.KeyboardUtils;

public class VoucherFragment extends LoadingFragment implements PulsaContract.View2 {
    View detailView;
    RecyclerView voucherListView;
    View loadingView;
    View rootView;

    TextView titleView;
    TextView descriptionView;
    ImageView iconView;

    TextView nameView;
    TextView priceView;
    TextView commissionView;
    TextView descView;
    TextView selectButton;
    Settings2 pulsaPresenterFlag;
    AnalyticsTracker analyticsTracker;
    int productType;

    private VoucherListPresenter eventBus;

    private VoucherListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before any
        // base-class code in onCreate runs.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Events can arrive from here until the unregister call in onDestroy, and both onEvent
        // handlers dereference eventBus, which setupViews creates.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Clears the presenter's view reference before unregistering from the bus.
        eventBus.clearValue();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void setupViews() {
        eventBus = new VoucherListPresenter(this, productType);
        // List taps go to onVoucherSelected, and the Settings2 flag is passed on to each row
        // holder.
        adapter = new VoucherListAdapter(getContext(), this::onVoucherSelected, pulsaPresenterFlag);
        voucherListView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        voucherListView.setAdapter(adapter);
        voucherListView.setNestedScrollingEnabled(false);
        selectButton.setOnClickListener(this::onChangeDetailClicked);
        ((PulsaMenuActivity) getActivity()).setupTouchToHideKeyboard(rootView);
        // The vouchers that the menu posted before this page registered.
        VoucherListHolder posted = EventBus.getDefault().getStickyEvent(VoucherListHolder.class);
        // register, unlike registerSticky, does not replay sticky events, so the last
        // VoucherListHolder is fetched and applied here by hand.
        if (posted != null) {
            onEvent(posted);
        }
    }

    public void onEvent(VoucherListHolder event) {
        eventBus.showFilteredVouchers(event.getVouchers());
    }

    private void onVoucherSelected(VoucherList pair) {
        PulsaMenuActivity pulsaPresenterActivity = (PulsaMenuActivity) getActivity();
        KeyboardUtils.hideKeyboard(pulsaPresenterActivity);
        String phone;
        // The feature flag picks which of the activity's two number fields is read and which
        // status setter reports a problem.
        if (FeatureFlags.sShowNewPulsaInputNumber) {
            phone = pulsaPresenterActivity
                    .newNumberInput.getText().toString();
        } else {
            phone = pulsaPresenterActivity
                    .numberInput.getText().toString();
        }
        if (phone.length() == 0) {
            pulsaPresenterActivity.setProductStatus(3);
            return;
        }
        // Numbers that are too short for their prefix, or shorter than 9 digits, are rejected.
        boolean phoneExist = !(phone.length() > 1 && phone.charAt(0) == '6' && phone.charAt(1) == '2' && phone.length() < 11)
                && !(phone.length() > 0 && phone.charAt(0) == '0' && phone.length() < 10)
                && phone.length() >= 9;
        // Worked cases: "0812345678" (10 characters, leading 0) passes, "081234567" (9) fails the
        // 10-character minimum for a leading 0, "62812345678" (11) passes, and "812345678" (9, no
        // prefix) passes. A failure sets status 1 on the field in use.
        if (!phoneExist) {
            if (FeatureFlags.sShowNewPulsaInputNumber) {
                pulsaPresenterActivity.setProductStatus(1);
            } else {
                pulsaPresenterActivity.setOperatorStatus(1);
            }
            return;
        }

        // A voucher under maintenance only shows a short snackbar; otherwise the pick is tracked
        // with its id and posted as a VoucherSelection carrying true and this fragment's
        // productType.
        if (pair.getMaintenanceItems().isStatus()) {
            Snackbar.make(rootView, getString(PulsaResources.StringIds.maintenanceMessage), Snackbar.LENGTH_SHORT).show();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("item_reference_id", pair.getId());
            analyticsTracker.trackStateMap("PULSA_SELECT_ITEM", "PULSA_HOME", params);
            EventBus.getDefault().post(new VoucherSelection(true, pair, productType));
        }
    }

    /**
     * Every VoucherSelection on the default bus, including the ones this fragment posts, reaches
     * this handler and is passed to the presenter with its quantity.
     */
    public void onEvent(VoucherSelection event) {
        eventBus.selectVoucher(event.getVoucher(), event.getQuantity());
    }

    @Override
    public final void showVouchers(List<VoucherList> productList) {
        // The adapter copies the entries, so later changes to productList do not show until the
        // next call.
        adapter.setVoucherLists(productList);
        showVoucherList();
        ((PulsaMenuActivity) getActivity()).setSubmitVisibility(View.GONE);
    }

    @Override
    public final void showEmpty() {
        rootView.setBackgroundColor(getResources().getColor(PulsaResources.ColorIds.emptyBackground));
        titleView.setText(getString(PulsaResources.StringIds.emptyTitle));
        descriptionView.setText(getString(PulsaResources.StringIds.emptyDescription));
        iconView.setImageDrawable(getResources().getDrawable(PulsaResources.DrawableIds.emptyIcon));
        // The empty and error states reuse showLoading to hide the list and detail and reveal
        // loadingView, after filling in the title, description and icon.
        showLoading();
        ((PulsaMenuActivity) getActivity()).setSubmitVisibility(View.GONE);
    }

    @Override
    public final void showError() {
        rootView.setBackgroundColor(getResources().getColor(PulsaResources.ColorIds.emptyBackground));
        titleView.setText(getString(PulsaResources.StringIds.errorTitle));
        descriptionView.setText(getString(PulsaResources.StringIds.errorDescription));
        iconView.setImageDrawable(getResources().getDrawable(PulsaResources.DrawableIds.errorIcon));
        showLoading();
        ((PulsaMenuActivity) getActivity()).setSubmitVisibility(View.GONE);
    }

    private void showLoading() {
        voucherListView.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showVoucherList() {
        rootView.setBackgroundColor(getResources().getColor(PulsaResources.ColorIds.listBackground));
        detailView.setVisibility(View.GONE);
        voucherListView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        ((PulsaMenuActivity) getActivity()).setSubmitVisibility(View.GONE);
    }

    @Override
    public final void showVoucherDetail(VoucherList productDetail) {
        nameView.setText(productDetail.getName());
        // The price is converted to double and formatted into the localized price template.
        priceView.setText(String.format(getString(PulsaResources.StringIds.priceFormat), NumberFormatUtils.formatNumber((double) productDetail.getPrice())));
        // Commission is shown only when the settings flag is on and its value truncated to int is
        // nonzero, so any amount below one counts as none; INVISIBLE keeps its space, unlike the
        // description, which uses GONE.
        if (pulsaPresenterFlag.isNotificationEnabled() && (int) productDetail.getCommissionDetails() != 0) {
            commissionView.setVisibility(View.VISIBLE);
            commissionView.setText(getContext().getString(PulsaResources.StringIds.commissionFormat, NumberFormatUtils.formatNumber(productDetail.getCommissionDetails())));
        } else {
            commissionView.setVisibility(View.INVISIBLE);
        }
        if (productDetail.getDesc() == null || productDetail.getDesc().isEmpty()) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(productDetail.getDesc());
            descView.setVisibility(View.VISIBLE);
        }
        detailView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        voucherListView.setVisibility(View.GONE);
    }

    private void onChangeDetailClicked(View view) {
        // Going back to the list posts a VoucherSelection with false and no voucher, which this
        // fragment's own onEvent passes to the presenter with a null voucher.
        analyticsTracker.trackStateEvent("PULSA_CHANGE_DETAIL", "PULSA_HOME");
        showVoucherList();
        EventBus.getDefault().post(new VoucherSelection(false, null, productType));
    }
}
