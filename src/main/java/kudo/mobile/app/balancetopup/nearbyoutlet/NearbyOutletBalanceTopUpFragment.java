/*
 * Shows the nearby-outlet top-up page. It unwraps the top-up detail and bank link, fills titles,
 * descriptions, an info list and a three-column grid of outlet logos from page 1 of the detail,
 * and forwards amount edits and eligibility loading to the presenter. The presenter answers
 * through the view methods here, which toggle the loading bar and content cards, color the range
 * hint, show dialogs or open the detail screen. The presenter must arrive through onResult before
 * populateViews runs, because populateViews calls it directly.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.$Gson$Preconditions;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.detail.TopUpSubDescriptionAdapter;
import kudo.mobile.app.balancetopup.nearbyoutlet.detail.NearbyOutletBalanceTopUpDetailActivity_;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.ui.InsetDecoration;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.listener.CurrencyTextWatcher;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2;

/**
 * Entry page for Nearby Outlet Top Up.
 */

public class NearbyOutletBalanceTopUpFragment
        extends BaseKudoFragment
        implements NearbyOutletContract.View2 {

    /**
     * Set by onResult.
     */
    NearbyOutletContract.Presenter presenter;

    ProgressBar loadingProgress;

    CardView amountCard;

    CardView instructionCard;

    RelativeLayout nextButtonLayout;

    KudoEditText amountInput;

    KudoInputLayout amountInputLayout;

    TextView rangeHintText;

    TextView balanceHintText;

    TextView titleText;

    TextView infoText;

    TextView outletText;

    TextView outletDescText;

    RecyclerView infoList;

    RecyclerView outletList;

    KudoButton howToButton;

    Parcelable topUpData;

    Parcelable bankLinkData;

    private TopUpDetailType2 topUpDetail;
    private BankLink bankLink;

    @Override
    public void onResult(NearbyOutletContract.Presenter presenter) {
        // checkNotNull throws NullPointerException for a null presenter instead of storing it.
        this.presenter = $Gson$Preconditions.checkNotNull(presenter);
    }

    /**
     * Expects the view fields to be bound and topUpData and bankLinkData to be set from the
     * arguments; topUpDetail and its page 1 must be non-null here.
     */
    final void populateViews() {
        this.topUpDetail = (TopUpDetailType2) Parcels.unwrap(topUpData);
        this.bankLink = Parcels.unwrap(bankLinkData);
        new StringBuilder("NearbyOutletBalanceTopUpFragment mBankLink=")
                .append(KudoApi.gson.toJson(bankLink));

        final TopUpDetailType2.Page1 content = topUpDetail.getPage1();
        titleText.setText(content.getTopUpNominal().getTitle());
        rangeHintText.setText(HtmlHelper.fromHtml(
                content.getTopUpNominal().getTopUpDescription()));
        // The balance hint is shown only when the limit notice is non-empty; otherwise its
        // visibility is left untouched.
        if (!TextUtils.isEmpty(topUpDetail.getNotifLimitSaldo())) {
            balanceHintText.setText(topUpDetail.getNotifLimitSaldo());
            balanceHintText.setVisibility(View.VISIBLE);
        }
        infoText.setText(content.getTopUpDescription().getTitle());
        outletText.setText(content.getTopUpNearbyStore().getTitle());
        outletDescText.setText(content.getTopUpNearbyStore().getTopUpDescription());

        howToButton.setText(content.getTopUpHowTo().getTitle());

        infoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        infoList.setAdapter(new TopUpSubDescriptionAdapter(
                getActivity(), content.getTopUpDescription().getTopUpSubDescriptionList()));

        // Three logos per row, each inset by the tiny padding dimension.
        outletList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int _8dp = getActivity().getResources().getDimensionPixelOffset(R.dimen.main_padding_tiny);
        outletList.addItemDecoration(new InsetDecoration(_8dp));
        outletList.setAdapter(new OutletLogoAdapter(content.getTopUpNearbyStore().getIconList()));

        // Validation must reach the presenter before any amount change or Next click, since both
        // compare against its min and max.
        presenter.onValidationLoaded(content.getTopUpNominal().getTopUpValidation());

        // Starts the eligibility check; the presenter shows the loading bar and later the content,
        // a dialog or the detail page.
        presenter.refresh();

        // Each parsed amount goes to the presenter, which recolors the range hint.
        amountInput.addTextChangedListener(new CurrencyTextWatcher(amountInput) {
            @Override
            public void onValueChanged(double amount) {
                presenter.onAmountChanged(amount);
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContent() {
        amountCard.setVisibility(View.VISIBLE);
        instructionCard.setVisibility(View.VISIBLE);
        nextButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGenericError() {
        // Pressing OK ends the host activity, so the page closes after a failed eligibility
        // request.
        showAlertDialog(getString(R.string.oops),
                getString(R.string.generic_error_message),
                getString(R.string.ok),
                "error_dialog",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Same dialog as the generic error but with a given text; it is used for timeout and
     * no-internet, and OK also closes the activity.
     */
    private void showErrorMessage(String message) {
        showAlertDialog(getString(R.string.oops),
                message,
                getString(R.string.ok),
                "error_dialog",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Opens the how-to page from page 1's title and URL, then records an analytics state carrying
     * the top-up method attribute.
     */
    final void openHowTo() {
        WebViewActivity_.intent(this)
                .pageTitle(topUpDetail.getPage1().getTopUpHowTo().getTitle())
                .pageUrl(topUpDetail.getPage1().getTopUpHowTo().getUrl())
                .start();

        final Map<String, Object> attributes = new HashMap<>();
        attributes.put("top_up_method", getString(R.string.analytic_alfamart));

        KudoMobileApplication_
                .cancelNotifications()
                .getAnalyticsTracker()
                .trackStateMap("TOP_UP_VIEW_HOW_TO",
                        "TOP_UP_HOME",
                        attributes);
    }

    @Override
    public void showConfirmation(final int amount) {
        // The message shows the amount formatted as currency.
        showConfirmDialog(getString(R.string.topup_confirmation_dialog_message,
                NumberFormatUtils.formatCurrency((double) amount)),
                getString(R.string.tidak),
                "topup_confirmation_dialog_tag",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button proceeds: the detail screen gets page 2, the
                        // bank link and the amount, and this activity finishes so Back does not
                        // return here; any other button does nothing here.
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            NearbyOutletBalanceTopUpDetailActivity_
                                    .intent(getActivity())
                                    .topUpExtra(Parcels.wrap(topUpDetail.getPage2()))
                                    .bankLinkExtra(Parcels.wrap(bankLink))
                                    .topUpAmount(amount)
                                    .start();
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void showAmountRequired() {
        String required = KudoMobileApplication_
                .cancelNotifications()
                .getString(R.string.required);
        // Marks the field with the required text and focuses it so the user can type an amount.
        amountInputLayout.setError(required);
        amountInput.requestFocus();
    }

    @Override
    public void showAmountInvalid() {
        // An invalid amount turns the range hint negative; showAmountValid sets it back to the
        // normal color.
        rangeHintText.setTextColor(getResources().getColor(R.color.negative));
        amountInput.requestFocus();
    }

    @Override
    public void showAmountValid() {
        rangeHintText.setTextColor(getResources().getColor(R.color.black_opacity_72));
    }

    @Override
    public void navigateToDetail(String message) {
        // Does nothing when isFragmentReady() is false. Otherwise the eligibility message goes as
        // topUpData alongside page 2 and the bank link, and this activity finishes.
        if (isFragmentReady()) {
            NearbyOutletBalanceTopUpDetailActivity_
                    .intent(getActivity())
                    .topUpData(message)
                    .bankLinkExtra(Parcels.wrap(bankLink))
                    .topUpExtra(Parcels.wrap(topUpDetail.getPage2()))
                    .start();
            getActivity().finish();
        }
    }

    @Override
    public void showTimeout() {
        showErrorMessage(KudoMobileApplication_
                .cancelNotifications()
                .getString(R.string.connection_timeout_message));
    }

    @Override
    public void showDialog(CharSequence title, CharSequence message, CharSequence positiveText,
                           String tag) {
        // There is no click listener, so unlike the error dialogs this one leaves the activity
        // open.
        showAlertDialog(
                title,
                message,
                positiveText,
                tag,
                null);
    }

    @Override
    public void showNoInternet() {
        showErrorMessage(KudoMobileApplication_
                .cancelNotifications()
                .getString(R.string.no_internet_access));
    }

}
