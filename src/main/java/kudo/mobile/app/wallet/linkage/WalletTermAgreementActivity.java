/*
 * Shows the wallet linkage terms in a WebView and lets the user continue only after reading to the
 * end. setupViews runs once the views are bound: it creates the presenter and the loading dialog,
 * loads the agreement, and watches the scroll position to set the agreed flag and the agree
 * button's color. The presenter calls back into the view methods. agreeAndContinue moves on to the
 * loading screen when agreed, and both back and home ask whether to leave the flow.
 */
package kudo.mobile.app.wallet.linkage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.nio.charset.Charset;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public class WalletTermAgreementActivity extends KudoActivity
		implements WalletTermAgreementContract.WalletTermAgreementView {

	RelativeLayout rootLayout;

	RelativeLayout greenDimLayout;

	KudoButton agreeButton;

	NestedScrollView contentScroll;

	RelativeLayout noConnectionLayout;

	KudoTextView titleText;

	WebView webView;

	LoadingDialogFragment loadingDialog;
	/**
	 * Created in setupViews only if it is null, so a second setupViews call keeps the same
	 * presenter.
	 */
	WalletTermAgreementPresenter presenter;

	@Inject
	LinkageRepository repository;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so repository is set before any later setup reads
		// it.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
	}

	protected void setupViews() {
		application.getTracker().advanceTo("OA_MERCHANT_AGREEMENT");
		// Must exist before presenter.loadAgreement below, whose first step calls showLoading on
		// it.
		loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
		if (getSupportActionBar() != null) {
			showActionBarTitle(getResources().getString(R.string.wallet_term_agreement_action_bar), false, true);
		}
		if (presenter == null) {
			presenter = new WalletTermAgreementPresenter(this, repository);
		}
		// Every setup starts in the not-agreed state with a grey button; the scroll and layout
		// checks below switch it on.
		this.resetAgreement();
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		presenter.loadAgreement();
		// The agree button becomes active only once the terms are scrolled to the very bottom.
		contentScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
		    @Override
		    public void onScrollChange(
		            NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the view can no longer scroll down. Any other
                // position, including scrolling back up, resets the agreement.
                if (
						!v.canScrollVertically(1)
				) {
					WalletTermAgreementActivity.this.agreed = true;
					agreeButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
				} else {
					WalletTermAgreementActivity.this.resetAgreement();
				}
            }
        });
		// Text that fits without scrolling fires no scroll event, so the end is also checked
		// after each layout.
		contentScroll.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			// The content-height check keeps an empty WebView, which also cannot scroll, from
			// counting as read on the first layout before the terms have loaded.
			if (webView.getContentHeight() > 0 && !contentScroll.canScrollVertically(1)) {
				agreed = true;
				agreeButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
			} else {
				resetAgreement();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home goes through the same cancel question as the back key instead of closing
				// the screen.
				showCancelDialog();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		showCancelDialog();
	}

	@Override
	public void showAgreement(String agreement) {
		this.noConnectionLayout.setVisibility(View.GONE);
		this.contentScroll.setVisibility(View.VISIBLE);
		// Sent as base64: non-base64 data is read as percent-encoded, so a "%" or "#" in the terms
		// would garble or cut the text.
		this.webView.loadData(Base64.encodeToString(agreement.getBytes(Charset.forName("UTF-8")),
				Base64.NO_WRAP), "text/html; charset=utf-8", "base64");
	}

	@Override
	public void showLoading() {
		// Uses a fixed tag; hideLoading dismisses this same instance.
		loadingDialog.show(this.getSupportFragmentManager(), "loading_dialog_tag");
	}

	@Override
	public void hideLoading() {
		loadingDialog.dismiss();
	}

	private void showCancelDialog() {
		ConfirmDialogFragment dialog = this.showStyledAlertDialog(
				null,
				getResources().getString(R.string.wallet_dialog_cancel_question),
				getResources().getString(R.string.wallet_dialog_cancel_negative),
				getResources().getString(R.string.wallet_dialog_cancel_positive),
				R.style.AppTheme_Kudo_Dialog_Alert_Grabpay, "TAG_ALERT_DIALOG"
		);

		if (dialog != null) {
			dialog.setClickListener((dialog1, which) -> {
				WalletTermAgreementActivity.this.onCancelDialogClick(dialog1, which);
			});
		}
	}

	private void onCancelDialogClick(final DialogInterface dialog, final int which) {
		switch (which) {
			// Only the negative button leaves the flow; any other button just closes the dialog,
			// which is dismissed in both cases.
			case DialogInterface.BUTTON_NEGATIVE:
				application.exitFlow(this);
				break;
			default:
				break;
		}
		dismissDialog(dialog);
	}

	/**
	 * True only while the terms are scrolled to the bottom. The scroll and layout listeners set
	 * it, and resetAgreement clears it.
	 */
	boolean agreed;

	@Override
	public void showAgreeButton() {
		agreeButton.setVisibility(View.VISIBLE);
	}

	public void resetAgreement() {
		agreed = false;
		agreeButton.setBackgroundColor(getResources().getColor(R.color.btn_grey));
	}

	@Override
	public void showNoConnection() {
		this.noConnectionLayout.setVisibility(View.VISIBLE);
		this.contentScroll.setVisibility(View.GONE);
	}

	public void agreeAndContinue() {
		// A tap while agreed is false does nothing; when it is true, the agree event is tracked
		// before LinkageLoadingActivity_ is started.
		if (agreed) {
			application.getTracker().trackStateEvent("OA_AGREE_MERCHANT_AGREEMENT", "OA_MERCHANT_AGREEMENT");
			LinkageLoadingActivity_.intentBuilder(this).start();
		}
	}
}
