/*
 * Drives the wallet deposit screen for OVO. It observes view model LiveData for the OVO balance,
 * the Spp balance card, fund history, account status, OTP results and PIN results, and switches
 * view visibility for each LOADING, ERROR and SUCCESS state. A successful balance stores
 * walletStatus and ovoPinStatus from the first wallet entry. The top-up, fund history and deposit
 * click handlers branch on those two fields, so their behaviour follows the last balance received.
 * Depending on the PIN status, a deposit tap either waits for a location event and then submits an
 * OTP request, starts PIN initialisation, or opens the upgrade path.
 */
package kudo.mobile.app.wallet.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.event.LocationUpdatedEvent;
import kudo.mobile.app.event.RequestLocationEvent;
import kudo.mobile.app.rest.DateParser;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.OvoAccountInfoEntity;
import kudo.mobile.app.wallet.OvoTransactionEntity;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.WalletDepositOvoBinding;
import kudo.mobile.app.wallet.detail.WalletDetailActivity;
import kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletDetailItem;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryActivity;
import kudo.mobile.app.wallet.history.ovo.detail.OvoFundHistoryDetailActivity;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;
import kudo.mobile.app.wallet.ovopin.OvoPinWebViewActivity;
import kudo.mobile.app.wallet.ovoprofile.OvoProfileActivity;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity;
import kudo.mobile.fragment.FragmentFactory;
import kudo.mobile.events.EventBus;

/**
 * Implements the adapter's item click listener so that taps on fund history rows arrive in
 * itemClick.
 */
public class WalletDepositOvoFragment
    extends KudoBaseFragment<WalletDepositOvoBinding, WalletDepositOvoViewModel>
    implements WalletMenuItemAdapter.ItemClickListener {

  /**
   * Set only in the balance SUCCESS branch from the first wallet. 0 shows the activate button and
   * 1 enables the linked flows. It stays at the default 0 until a balance arrives.
   */
  private int walletStatus;
  /**
   * Also copied from the first wallet on balance SUCCESS. onDepositClick treats 1 as OTP request,
   * 2 as PIN initialisation and 3 as upgrade. renderBalance uses 3 to decide between the set-PIN
   * button and an OVO status refresh.
   */
  private int ovoPinStatus;
  /**
   * Rebuilt from scratch on every Spp card tap.
   */
  private ArrayList<WalletDetailItem> walletDetailItems;
  /**
   * Becomes true on balance SUCCESS and false on ERROR, and is left alone during LOADING. Together
   * with walletStatus == 0, it keeps the activate dialog from appearing when 0 is only the
   * unloaded default.
   */
  private boolean isBalanceLoaded;

  /**
   * Receives the linkage source and the upgrade origin just as the related activities are started.
   */
  @Inject WalletPreferences navigator;

  /**
   * Its getToken() value of 3 sends a PIN-status-3 deposit tap to the upgrade page instead of the
   * not-verified dialog.
   */
  @Inject CounterSource userVerification;

  @Inject AnalyticsTracker analyticsTracker;

  /**
   * Gets itemClickListener wired to itemClick in onActivityCreated, and its items are replaced on
   * every fund history SUCCESS.
   */
  @Inject WalletMenuItemAdapter fundHistoryAdapter;

  /**
   * Opens tracking after a successful OTP submit and favorites from the not-verified dialog's
   * positive button.
   */
  @Inject Navigator appStoreHelper;

  /**
   * Read only in onOvoOtpRequested, for the stored latitude and longitude strings.
   */
  @Inject AppPreferences localStorage;

  @Override
  public final int getBindingVariable() {
    return WalletConstants.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.fragment_wallet_deposit_ovo;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // The observers registered below must exist before the requests further down so that their
    // LOADING states are rendered.
    super.onActivityCreated(savedInstanceState);

    // Setting up observable in view model
    getViewModel().getOvoBalance().observe(this, this::renderBalance);

    // Setting refresh for parent
    ((WalletMenuFragment) getParentFragment()).getVisibleSignal().observe(this, this::onParentRefresh);

    // Trigger loading of data
    getViewModel().requestOvoBalance();
    getViewModel().reloadSppBalance();

    // Setting up click listener in view
    getBinding().ovoActionButton.setOnClickListener(this::onDepositClick);
    getBinding().topUpButton.setOnClickListener(this::onTopUpClick);
    getBinding().fundHistoryButton.setOnClickListener(this::onFundHistoryClick);
    getViewModel().getSppBalance().observe(this, this::renderSppCard);
    getBinding().sppCard.setOnClickListener(this::onDetailClick);
    getBinding().profileButton.setOnClickListener(this::onProfileClick);

    // Setting up fund history list
    fundHistoryAdapter.itemClickListener = this::itemClick;
    getBinding().fundHistoryList.setAdapter(fundHistoryAdapter);

    getViewModel().getPaymentMethods().observe(this, this::renderFundHistory);
    getViewModel().getOvoStatus().observe(this, this::renderClubBadge);
    getViewModel().getOtpResult().observe(this, this::renderSubmitState);
    getViewModel().getPinResult().observe(this, this::handlePinVerification);
  }

  /**
   * Renders the main balance and also sets the top-up and fund history buttons, because both
   * depend on walletStatus. All SUCCESS reads use wallet index 0, so the data must hold at least
   * one wallet.
   */
  private void renderBalance(Resource<WalletBalanceGroup> resource) {
    switch (resource.status) {
      case LOADING:
        getBinding().profileButton.setVisibility(View.INVISIBLE);
        getBinding().balanceProgress.setVisibility(View.VISIBLE);
        getBinding().balanceText.setVisibility(View.GONE);
        getBinding().ovoActionButton.setVisibility(View.GONE);
        getBinding().balanceError.setVisibility(View.GONE);
        // While the balance loads, fund history is also shown as loading, and both action buttons
        // are dimmed and disabled.
        hideEmptyFundHistory();
        getBinding().fundHistoryProgress.setVisibility(View.VISIBLE);
        getBinding().fundHistoryList.setVisibility(View.GONE);
        getBinding().fundHistoryError.setVisibility(View.GONE);
        getBinding().topUpButton.setAlpha(0.5f);
        getBinding().fundHistoryButton.setAlpha(0.5f);
        getBinding().fundHistoryButton.setEnabled(false);
        getBinding().topUpButton.setEnabled(false);
        break;
      case ERROR:
        // Clearing the flag stops top-up and fund history taps from opening the activate dialog
        // after a failed load.
        isBalanceLoaded = false;
        getBinding().profileButton.setVisibility(View.INVISIBLE);
        getBinding().balanceProgress.setVisibility(View.GONE);
        getBinding().balanceText.setVisibility(View.GONE);
        getBinding().ovoActionButton.setVisibility(View.GONE);
        getBinding().balanceError.setVisibility(View.VISIBLE);
        getBinding().fundHistoryError.setVisibility(View.VISIBLE);
        getBinding().fundHistoryProgress.setVisibility(View.GONE);
        getBinding().topUpButton.setAlpha(0.5f);
        getBinding().fundHistoryButton.setAlpha(0.5f);
        getBinding().fundHistoryButton.setEnabled(false);
        getBinding().topUpButton.setEnabled(false);
        break;
      case SUCCESS:
        isBalanceLoaded = true;
        getBinding().balanceError.setVisibility(View.GONE);
        getBinding().balanceProgress.setVisibility(View.GONE);
        getBinding().balanceText.setText(
            NumberFormatUtils.formatCurrency(resource.data.getWallets().get(0).getBalance()));

        // These two fields feed every click handler below, so they must be stored before any
        // button is enabled.
        walletStatus = resource.data.getWallets().get(0).getStatus();
        ovoPinStatus = resource.data.getWallets().get(0).getOvoPin();

        // Both buttons are enabled even for an unlinked wallet so that a tap can open the activate
        // dialog. The 0.5 alpha set below only makes them look inactive.
        getBinding().fundHistoryButton.setEnabled(true);
        getBinding().topUpButton.setEnabled(true);

        if (walletStatus == 0) {
          getBinding().ovoActionButton.setVisibility(View.VISIBLE);
          getBinding().ovoActionButton.setText(getString(WalletResources.StringResources.ovo_activate));
          // With no linked wallet there is no history to show, so the empty state replaces the
          // spinner.
          showEmptyFundHistory();

          getBinding().balanceText.setVisibility(View.VISIBLE);
          getBinding().topUpButton.setAlpha(0.5f);
          getBinding().fundHistoryButton.setAlpha(0.5f);

          getBinding().profileButton.setVisibility(View.INVISIBLE);
        } else if (walletStatus == 1) {
          WalletBalanceGroup walletBalanceGroup = resource.data;
          getBinding().profileButton.setVisibility(View.VISIBLE);
          getBinding().topUpButton.setAlpha(1.0f);
          getBinding().fundHistoryButton.setAlpha(1.0f);

          // A successLoad value other than 1 means the balance amount is swapped for the error
          // view, even though the overall request succeeded.
          if (walletBalanceGroup.getWallets().get(0).getSuccessLoad() == 1) {
            getBinding().balanceError.setVisibility(View.GONE);
            getBinding().balanceText.setVisibility(View.VISIBLE);
          } else {
            getBinding().balanceError.setVisibility(View.VISIBLE);
            getBinding().balanceText.setVisibility(View.GONE);
          }

          // The Spp card is refreshed only for a linked wallet, and the result arrives in
          // renderSppCard.
          getViewModel().refreshSppBalance();

          // Until the PIN status reaches 3, the action button offers PIN setup. At 3, the button
          // is decided by renderClubBadge once refreshOvoStatus returns.
          if (ovoPinStatus != 3) {
            getBinding().ovoActionButton.setVisibility(View.VISIBLE);
            getBinding().ovoActionButton.setText(getString(WalletResources.StringResources.ovo_set_pin));
          } else {
            getViewModel().refreshOvoStatus();
          }
        }
        break;
    }
  }

  /**
   * The Boolean value is ignored: every emission of the parent's signal reloads both balances.
   */
  private void onParentRefresh(Boolean isRefresh) {
    getViewModel().reloadOvoBalance();
    getViewModel().reloadSppBalance();
  }

  private void onProfileClick(View view) {
    startActivity(new Intent(getActivity(), OvoProfileActivity.class));
  }

  /**
   * After a SUCCESS with walletStatus 0, isBalanceLoaded is true, so a tap shows the activate
   * dialog. With 1, a tap opens top-up. If a load has failed, walletStatus still holds its last
   * value, so a previously linked wallet can still open top-up.
   */
  private void onTopUpClick(View view) {
    if (walletStatus == 0 && isBalanceLoaded) {
      showOvoActiveDialog();
    } else if (walletStatus == 1) {
      startActivity(new Intent(getActivity(), OvoBalanceTopUpActivity.class));
    }
  }

  /**
   * Follows the same branching as onTopUpClick, but the linked case opens the fund history list.
   */
  private void onFundHistoryClick(View view) {
    if (walletStatus == 0 && isBalanceLoaded) {
      showOvoActiveDialog();
    } else if (walletStatus == 1) {
      startActivity(new Intent(getActivity(), OvoFundHistoryActivity.class));
    }
  }

  private void onDepositClick(View view) {
    if (walletStatus == 0) {
      // The unlinked path records an analytics event, opens the OTP information page and stores
      // linkage source 0.
      analyticsTracker.trackStateEvent("GO_TO_OVO_CONFIRMATION_PAGE", "WALLET_HOME_DEPOSIT");
      startActivity(new Intent(getActivity(), OvoOtpInformationActivity.class));
      navigator.setOvoLinkageSource(0);
    } else if (walletStatus == 1) {
      // If PIN status is 1 then request an OTP once the location event arrives
      if (ovoPinStatus == 1) {
        // The observer is registered before the location request is posted, so a reply is not
        // missed. The return keeps the later PIN branches from also running.
        EventBus.observe(new LocationUpdatedEvent(), this, this::onOvoOtpRequested);

        de.greenrobot.event.EventBus.getDefault().post(new RequestLocationEvent());
        return;
      }

      if (ovoPinStatus == 2) {
        // The result of this PIN verification is rendered by handlePinVerification, which opens
        // the PIN web page on success.
        OvoPinRequestEntity ovoPinRequestEntity =
            new OvoPinRequestEntity("INIT_PIN", "");
        getViewModel().verifyOvoPin(ovoPinRequestEntity);
        return;
      }

      // With token 3 go to the OVO upgrade page, otherwise show a dialog
      if (ovoPinStatus == 3) {
        // Only a token value of 3 goes to the upgrade page. Every other value gets the
        // not-verified dialog, whose buttons are handled by onUpgradeDialogResult.
        if (userVerification.getToken() == 3) {
          navigator.setOvoUpgradeOrigin("wallet_ovo");
          startActivity(new Intent(getActivity(), OvoUpgradeActivity.class));
        } else {
          SimpleDialog simpleDialog =
              SimpleDialog.newInstance(getString(WalletResources.StringResources.ovo_user_not_verified_title),
                  getString(WalletResources.StringResources.ovo_user_not_verified_message),
                  getString(WalletResources.StringResources.ovo_user_not_verified_confirm),
                  getString(WalletResources.StringResources.dialog_negative),
                  WalletResources.DrawableResources.ovo_dialog);

          simpleDialog.setListener(this::onUpgradeDialogResult);

          simpleDialog.show(getChildFragmentManager(), "ovo_user_not_verified_tag");
        }
      }
    }
  }

  /**
   * Ignores the contents of the event and reads coordinates from localStorage instead. A null or
   * empty string leaves that coordinate unset. A non-numeric string makes Double.parseDouble throw
   * NumberFormatException before the request is sent.
   */
  private void onOvoOtpRequested(LocationUpdatedEvent event) {

    OvoOtpRequestEntity ovoOtpRequestEntity = new OvoOtpRequestEntity();
    ovoOtpRequestEntity.setDeviceId(getDeviceId());
    ovoOtpRequestEntity.setDeviceOs("android");
    ovoOtpRequestEntity.setDeviceModel(Build.MODEL);
    ovoOtpRequestEntity.setDeviceManufacture(Build.MANUFACTURER);
    ovoOtpRequestEntity.setDeviceVersion(Build.VERSION.RELEASE);

    String latitude = localStorage.getString("locationLatitude");
    if (latitude != null && !latitude.isEmpty()) {
      ovoOtpRequestEntity.setLatitude(Double.parseDouble(latitude));
    }

    String longitude = localStorage.getString("locationLongitude");
    if (longitude != null && !longitude.isEmpty()) {
      ovoOtpRequestEntity.setLongitude(Double.parseDouble(longitude));
    }

    getViewModel().verifyOvoOtp(ovoOtpRequestEntity);

    EventBus.unregister(new LocationUpdatedEvent());
  }

  /**
   * Shares actionProgress and ovoActionButton with renderSubmitState. On ERROR the button comes
   * back and the server message is shown. On SUCCESS the web view receives the PIN URL, the PIN
   * status and a from-checkout flag set to true.
   */
  private void handlePinVerification(Resource<VerifyPinEntity> resource) {
    switch (resource.status) {
      case LOADING:
        getBinding().actionProgress.setVisibility(View.VISIBLE);
        getBinding().ovoActionButton.setVisibility(View.GONE);
        break;
      case ERROR:
        showSnackbar(getBinding().container, resource.message);
        getBinding().actionProgress.setVisibility(View.GONE);
        getBinding().ovoActionButton.setVisibility(View.VISIBLE);
        break;
      case SUCCESS:
        getBinding().actionProgress.setVisibility(View.GONE);
        Intent webViewIntent = new Intent(getActivity(), OvoPinWebViewActivity.class);
        webViewIntent.putExtra("key_pin_url", resource.data.getPinUrl());
        webViewIntent.putExtra("key_pin_status", resource.data.isPinStatus());
        webViewIntent.putExtra("key_from_checkout", true);
        startActivity(webViewIntent);
        break;
    }
  }

  /**
   * The card appears only when the first wallet's isShowSppCard() is true. Within it, successLoad
   * == 1 chooses the formatted balance over the error view. LOADING and ERROR both hide the whole
   * card.
   */
  private void renderSppCard(Resource<WalletBalanceGroup> resource) {
    switch (resource.status) {
      case LOADING:
        getBinding().sppCard.setVisibility(View.GONE);
        break;
      case ERROR:
        getBinding().sppCard.setVisibility(View.GONE);
        break;
      case SUCCESS:
        if (resource.data.getWallets().get(0).isShowSppCard()) {
          getBinding().sppCard.setVisibility(View.VISIBLE);
          if (resource.data.getWallets().get(0).getSuccessLoad() == 1) {
            getBinding().sppBalanceError.setVisibility(View.GONE);
            getBinding().sppBalanceText.setText(
                NumberFormatUtils.formatCurrency(resource.data.getWallets().get(0).getBalance()));
            getBinding().sppBalanceText.setVisibility(View.VISIBLE);
            getBinding().sppBalanceLabel.setVisibility(View.VISIBLE);
          } else {
            getBinding().sppBalanceError.setVisibility(View.VISIBLE);
            getBinding().sppBalanceText.setVisibility(View.GONE);
            getBinding().sppBalanceLabel.setVisibility(View.GONE);
          }
        } else {
          getBinding().sppCard.setVisibility(View.GONE);
        }
        break;
    }
  }

  /**
   * Renders the OTP submit result. TextUtils.isEmpty is true for both null and "", so either one
   * falls back to the default error text. Success restores the action button and calls
   * openTracking.
   */
  private void renderSubmitState(Resource<?> resource) {
    switch (resource.status) {
      case LOADING:
        getBinding().actionProgress.setVisibility(View.VISIBLE);
        getBinding().ovoActionButton.setVisibility(View.GONE);
        break;
      case ERROR:
        getBinding().actionProgress.setVisibility(View.GONE);
        getBinding().ovoActionButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(resource.message)) {
          showSnackbar(getBinding().container, resource.message);
        } else {
          showSnackbar(getBinding().container, getString(WalletResources.StringResources.default_error_message));
        }
        break;
      case SUCCESS:
        getBinding().actionProgress.setVisibility(View.GONE);
        getBinding().ovoActionButton.setVisibility(View.VISIBLE);
        appStoreHelper.openTracking(getActivity());
        break;
    }
  }

  @Override
  public void itemClick(OvoTransactionEntity transaction) {
    Intent detailActivity = new Intent(getActivity(), OvoFundHistoryDetailActivity.class);

    FundHistoryEntity fundHistoryEntity = new FundHistoryEntity();
    fundHistoryEntity.setPaymentReference(transaction.getOvoReference());
    fundHistoryEntity.setReference(transaction.getReference());
    fundHistoryEntity.setTotal(transaction.getAmountInWords());
    fundHistoryEntity.setDetailType(transaction.getTransactionType());

    DateParser dateParser = new DateParser(getActivity());

    Date date;
    try {
      date = dateParser.parse(transaction.getTransactionTime(), "yyyy-MM-dd HH:mm");
    } catch (ParseException e) {
      e.printStackTrace();
      date = new Date();
    }

    fundHistoryEntity.setDate(date);

    // Intent.putExtra only accepts this object if FundHistoryEntity implements Serializable or
    // Parcelable.
    detailActivity.putExtra("fund_history_item_extra", fundHistoryEntity);

    startActivity(detailActivity);
  }

  /**
   * The positive button opens favorites and the negative button dismisses the dialog. Any other
   * button value does nothing.
   */
  private void onUpgradeDialogResult(DialogInterface dialogInterface, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      appStoreHelper.openFavorites(getActivity());
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      dialogInterface.dismiss();
    }
  }

  /**
   * Shown for top-up and fund history taps while the loaded wallet is unlinked. Its result goes to
   * onActiveDialogResult.
   */
  private void showOvoActiveDialog() {
    SimpleDialog simpleDialog =
        SimpleDialog.newInstance(getString(WalletResources.StringResources.ovo_active_dialog_title),
            getString(WalletResources.StringResources.ovo_active_dialog_message),
            getString(WalletResources.StringResources.ovo_activate),
            getString(WalletResources.StringResources.ovo_active_dialog_negative),
            WalletResources.DrawableResources.ovo_dialog);

    simpleDialog.setListener(this::onActiveDialogResult);

    simpleDialog.show(getChildFragmentManager(), "ovo_active_dialog_tag");
  }

  /**
   * The positive button follows the same route as the unlinked deposit tap, but without the
   * analytics event. Every other button, neutral included, only dismisses the dialog.
   */
  private void onActiveDialogResult(DialogInterface dialogInterface, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      dialogInterface.dismiss();
      startActivity(new Intent(getActivity(), OvoOtpInformationActivity.class));

      navigator.setOvoLinkageSource(0);
    } else {
      dialogInterface.dismiss();
    }
  }

  /**
   * On SUCCESS the list is made visible and handed the data even when it is empty. The empty state
   * appears only for a non-null empty list, so null data leaves the empty state hidden.
   */
  private void renderFundHistory(Resource<List<OvoTransactionEntity>> resource) {
    switch (resource.status) {
      case LOADING:
        hideEmptyFundHistory();
        getBinding().fundHistoryProgress.setVisibility(View.VISIBLE);
        getBinding().fundHistoryList.setVisibility(View.GONE);
        getBinding().fundHistoryError.setVisibility(View.GONE);
        break;
      case ERROR:
        hideEmptyFundHistory();
        getBinding().fundHistoryProgress.setVisibility(View.GONE);
        getBinding().fundHistoryList.setVisibility(View.GONE);
        getBinding().fundHistoryError.setVisibility(View.VISIBLE);
        break;
      case SUCCESS:
        getBinding().fundHistoryProgress.setVisibility(View.GONE);
        getBinding().fundHistoryList.setVisibility(View.VISIBLE);
        getBinding().fundHistoryError.setVisibility(View.GONE);

        fundHistoryAdapter.setItems(resource.data);

        if (resource.data != null && resource.data.isEmpty()) {
          showEmptyFundHistory();
        } else {
          hideEmptyFundHistory();
        }

        break;
    }
  }

  /**
   * The action button offers the upgrade only when isCanUpgrade() is true and the type equals
   * "CLUB". Checking the type for null first keeps equals from throwing. LOADING and ERROR hide
   * the button.
   */
  private void renderClubBadge(Resource<OvoAccountInfoEntity> resource) {
    switch (resource.status) {
      case LOADING:
        getBinding().ovoActionButton.setVisibility(View.GONE);
        break;
      case ERROR:
        getBinding().ovoActionButton.setVisibility(View.GONE);
        break;
      case SUCCESS:
        if (resource.data.isCanUpgrade() && resource.data.getOvoType() != null
            && resource.data.getOvoType().equals("CLUB")) {
          getBinding().ovoActionButton.setVisibility(View.VISIBLE);
          getBinding().ovoActionButton.setText(getString(WalletResources.StringResources.ovo_upgrade));
        } else {
          getBinding().ovoActionButton.setVisibility(View.GONE);
        }
        break;
    }
  }

  /**
   * Also hides the progress spinner, because callers can reach this from a loading state.
   */
  private void showEmptyFundHistory() {
    getBinding().fundHistoryProgress.setVisibility(View.GONE);
    getBinding().fundHistoryEmpty.setVisibility(View.VISIBLE);
  }

  private void hideEmptyFundHistory() {
    // INVISIBLE, unlike GONE, keeps the empty view's layout space.
    getBinding().fundHistoryEmpty.setVisibility(View.INVISIBLE);
  }

  /**
   * Only a StackOverflowError is caught and reported, and the empty initial value is returned in
   * that case. Other throwables propagate to onOvoOtpRequested.
   */
  private String getDeviceId() {
    String deviceId = "";
    try {
      deviceId =
          Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (StackOverflowError e) {
      CrashReporter.logError(e);
    }
    return deviceId;
  }

  public static WalletDepositOvoFragmentFactory newFactory() {
    return new WalletDepositOvoFragmentFactory();
  }

  /**
   * Opens the detail screen with two items built in this order, wrapped by Parceler, together with
   * type_request 6 and the action bar title.
   */
  private void onDetailClick(View view) {
    Intent intent = new Intent(getActivity(), WalletDetailActivity.class);
    intent.putExtra("type_request", 6);
    walletDetailItems = new ArrayList<>();
    walletDetailItems.add(new WalletDetailItem(2, getString(WalletResources.StringResources.spp_detail_first_title),
        getString(WalletResources.StringResources.spp_detail_first_description),
        WalletResources.ToolbarResources.ic_spp_detail_first));
    walletDetailItems.add(
        new WalletDetailItem(1, getString(WalletResources.StringResources.spp_detail_second_title),
            getString(WalletResources.StringResources.spp_detail_second_description),
            WalletResources.ToolbarResources.ic_spp_detail_second));
    intent.putExtra("detail_data", Parcels.wrap(walletDetailItems));
    intent.putExtra("action_bar_title",
        getString(WalletResources.StringResources.spp_detail_action_bar_title));
    startActivity(intent);
  }

  /**
   * Adds nothing to FragmentFactory; newFactory returns a new instance on each call.
   */
  public static final class WalletDepositOvoFragmentFactory
      extends FragmentFactory<WalletDepositOvoFragment> {

  }
}
