/*
 * Shows a bottom sheet that reflects a wallet's enabled, linked and fetch state and sends the user
 * on from there. The constructor inflates the layout, keeps the views and wires the close, banner
 * and refresh taps. bindState must be called after construction to pick which views show and to
 * attach the listeners that depend on that state. Taps that leave the sheet go through the
 * Navigator and then dismiss it. Refresh and retry taps post a WalletRefreshEvent on the default
 * EventBus and switch the state view to state 3.
 */
package kudo.mobile.app.mainmenu;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.menu.WalletRefreshEvent;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.app.wallet.WalletPreferences;

public final class OvoPromoDialog extends BottomSheetDialog {

  private Context context;
  private Navigator navigator;
  private AnalyticsTracker analytics;
  private WalletPreferences walletPreferences;

  private LinearLayout promptLayout;
  private CardView statusCard;
  private KudoButton ovoButton;
  private KudoTextView titleText;
  private KudoTextView descriptionText;
  private MultiStateView stateView;
  private LinearLayout secondaryLayout;
  private ImageView iconImage;
  private ProgressBar progressBar;

  public OvoPromoDialog(Context context, Navigator navigator, AnalyticsTracker analytics,
      WalletPreferences walletPreferences) {
    super(context);
    this.context = context;
    this.navigator = navigator;
    this.analytics = analytics;
    this.walletPreferences = walletPreferences;

    // The view is inflated with no parent and set as the content before any lookup, so every
    // findViewById below searches this tree.
    View rootView = getLayoutInflater().inflate(R.layout.dialog_ovo_promo, null);
    setContentView(rootView);
    ovoButton = (KudoButton) rootView.findViewById(R.id.btn_wallet);
    titleText = (KudoTextView) rootView.findViewById(R.id.tv_login_status);
    descriptionText = (KudoTextView) rootView.findViewById(R.id.tv_balance);
    statusCard = (CardView) rootView.findViewById(R.id.scv_wallet);
    stateView = (MultiStateView) rootView.findViewById(R.id.msv_wallet);
    secondaryLayout = (LinearLayout) rootView.findViewById(R.id.ll_content_failed);
    iconImage = (ImageView) rootView.findViewById(R.id.iv_status);
    promptLayout = (LinearLayout) rootView.findViewById(R.id.ll_content_empty);
    progressBar = (ProgressBar) rootView.findViewById(R.id.pb_refresh_goopay);

    ((ImageView) rootView.findViewById(R.id.iv_close)).setOnClickListener(this::onDismissClicked);
    ((CardView) rootView.findViewById(R.id.cv_banner)).setOnClickListener(this::onBannerClicked);
    // Only these three listeners are fixed here; the card, retry and OVO button listeners are
    // added by bindState.
    promptLayout.setOnClickListener(this::onRefreshTapped);
  }

  private void onDismissClicked(View v) {
    dismiss();
  }

  private void onBannerClicked(View v) {
    this.navigator.openInbox(context);
    dismiss();
  }

  /**
   * The event only asks for a refresh; this method never hides the progress bar again. A later
   * bindState call sets it GONE in both fetchSuccess branches, which ends the loading look.
   */
  private void onRefreshTapped(View v) {
    EventBus.getDefault().post(new WalletRefreshEvent());
    stateView.setViewState(3);
    descriptionText.setVisibility(View.GONE);
    iconImage.setVisibility(View.GONE);
    promptLayout.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * A flag counts as set only when it is non-null and equals "1" ignoring case, so null, "" or "0"
   * all take the else branch. For example, isEnabled "1" and isLinked "0" hides the button, shows
   * state 1 and arms retry, while isEnabled null shows only the OVO button. The two halves of the
   * method run independently, so enabled and fetch flags can combine in any way.
   */
  public final void bindState(String isLinked, String isEnabled, String title, String description, String fetchSuccess) {
    if (isEnabled != null && isEnabled.equalsIgnoreCase("1")) {
      if (isLinked != null && isLinked.equalsIgnoreCase("1")) {
        ovoButton.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateView.setViewState(0);

        // The title is set only in the linked branch and only when non-empty, otherwise the
        // previous text stays.
        if (!TextUtils.isEmpty(title)) {
          titleText.setText(title);
        }
        // Listeners are only ever added, so an earlier bindState's card, retry or button listener
        // stays attached if a later call takes another branch.
        statusCard.setOnClickListener(this::onDetailsClicked);
      } else {
        ovoButton.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateView.setViewState(1);
        secondaryLayout.setOnClickListener(this::onRetryTapped);
      }
    } else {
      stateView.setVisibility(View.GONE);
      ovoButton.setVisibility(View.VISIBLE);
      ovoButton.setOnClickListener(this::onOvoConfirmClicked);
    }

    // An empty or null description keeps whatever text was set before.
    if (!TextUtils.isEmpty(description)) descriptionText.setText(description);
    if (fetchSuccess != null && fetchSuccess.equalsIgnoreCase("1")) {
      descriptionText.setVisibility(View.VISIBLE);
      iconImage.setVisibility(View.VISIBLE);
      promptLayout.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
    } else {
      descriptionText.setVisibility(View.GONE);
      iconImage.setVisibility(View.GONE);
      promptLayout.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
    }
  }

  private void onDetailsClicked(View v) {
    this.navigator.openHistory(context);
    dismiss();
  }

  /**
   * Unlike onRefreshTapped, this changes only the state view and leaves the description, icon,
   * prompt and progress bar as they were.
   */
  private void onRetryTapped(View v) {
    stateView.setViewState(3);
    EventBus.getDefault().post(new WalletRefreshEvent());
  }

  private void onOvoConfirmClicked(View v) {
    analytics.trackStateEvent("GO_TO_OVO_CONFIRMATION_PAGE", "Homescreen");
    // The analytics event and the linkage source 0 are recorded before navigating, so they are in
    // place when the connect screen opens.
    walletPreferences.setOvoLinkageSource(0);
    navigator.openOvoConnect(context);
    dismiss();
  }
}
