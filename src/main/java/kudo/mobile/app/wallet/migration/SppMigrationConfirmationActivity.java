/*
 * Shows the migration consent screen. The screen has a description whose fixed character range
 * links to the OVO terms page, and a balance lookup whose result decides the next step. A
 * successful lookup whose first wallet has status 1 opens SppMigrationProcessActivity. Any other
 * status asks the user to activate OVO; on confirmation the screen stores linkage source 1 and
 * opens the OTP information screen. A failed lookup offers a retry through the view model, and the
 * back button asks for confirmation before leaving, reporting the chosen button to analytics.
 */
package kudo.mobile.app.wallet.migration;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.databinding.SppMigrationConfirmationBinding;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;
import kudo.mobile.app.wallet.link.OvoTncWebViewActivity;

public class SppMigrationConfirmationActivity extends KudoBaseActivity<SppMigrationConfirmationBinding, SppMigrationConfirmationViewModel> {

    /**
     * Package-private so ConfirmationActivityMembersInjector can assign them; onCreate and the
     * dialog handlers use them without null checks.
     */
    AnalyticsTracker analytics;
    WalletPreferences walletPrefs;

    @Override
    public int getBindingVariable() {
        // Binds the view model to the layout variable named viewModel.
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spp_migration_confirmation;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is started and stop when it is destroyed.
        getViewModel().getBalanceResult().observe(this, this::handleBalanceResult);

        // Copies the description's current text into a span-capable string; the copy replaces the
        // original text further down.
        SpannableString spannableString =
                new SpannableString(getBinding().descriptionText.getText().toString());
        // Characters 104 to 124 of the description open the OVO terms page
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SppMigrationConfirmationActivity.this,
                        OvoTncWebViewActivity.class);
                startActivity(intent);
            }

            // Forces an underline and blue text so the link looks the same whatever the theme's
            // link color is.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.BLUE);
            }
        }, 104, 124, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setSpan needs the copied text to be at least 124 characters long; a shorter description
        // makes it throw before this line.
        getBinding().descriptionText.setText(spannableString);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan.
        getBinding().descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

        // Recorded after the view is set up, so every create, including a recreation, reports the
        // consent page again.
        analytics.advanceTo("MIGRATION_CONSENT_PAGE");
    }

    /**
     * Maps each Resource state to the UI: LOADING shows a spinner, while SUCCESS and ERROR first
     * hide it and then branch.
     */
    private void handleBalanceResult(Resource<WalletBalanceGroup> walletBalanceGroupResource) {
        switch (walletBalanceGroupResource.status) {
            case LOADING:
                showLoading((CharSequence) getString(R.string.text_loading));
                break;
            case SUCCESS:
                hideLoading();
                // Only the first wallet of the group decides the branch, so on SUCCESS the data
                // and its wallet list must be non-empty.
                int walletStatus = walletBalanceGroupResource.data.getWallets()
                        .get(0).getStatus();
                // Status 1 means the OVO wallet is active
                if (walletStatus == 1) {
                    Intent intent = new Intent(this, SppMigrationProcessActivity.class);
                    startActivity(intent);
                } else {
                    // The negative label is null, so the dialog offers only OK; its click goes to
                    // onActivateOvoConfirmed.
                    SimpleDialog.newInstance(getString(R.string.activate_ovo_dialog_title),
                            getString(R.string.ovo_not_active_message),
                            getString(R.string.label_ok),
                            null, (dialogInterface, i) -> onActivateOvoConfirmed(dialogInterface, i))
                            .show(getSupportFragmentManager(), "ovo_not_active");
                }
                break;
            case ERROR:
                hideLoading();
                // The retry action calls onRetryClicked, which fires a new balance request.
                showSnackbarWithAction(getBinding().contentLayout,
                        getString(R.string.migration_confirmation_retrieve_balance_error),
                        getString(R.string.retry), this::onRetryClicked);
                break;
        }
    }

    /**
     * Setting the view model's trigger makes switchMap call the repository again; the new result
     * comes back through handleBalanceResult.
     */
    private void onRetryClicked(View v) {
        getViewModel().refreshBalance();
    }

    private void onActivateOvoConfirmed(DialogInterface dialog, int which) {
        // Only the positive button acts. The linkage source is stored before the OTP screen
        // starts, so that screen can already read it.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            analytics.trackStateEvent("PROCEED_OVO_ACTIVATION_MIGRATION",
                    "MIGRATION_CONSENT_PAGE");
            walletPrefs.setOvoLinkageSource(1);
            Intent otpIntent = new Intent(SppMigrationConfirmationActivity.this,
                    OvoOtpInformationActivity.class);
            startActivity(otpIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // A new map is made on each back press and captured by the dialog lambda, so each dialog
        // reports only its own click.
        Map<String, Object> source = new HashMap<>();
        // super.onBackPressed is not called, so the activity stays open until the user picks the
        // negative button.
        SimpleDialog.newInstance(getString(R.string.spp_migration_cancel_dialog_title),
                getString(R.string.spp_migration_cancel_dialog_desc),
                getString(R.string.label_cancel),
                getString(R.string.exit),
                (dialog, which) -> onCancelDialogClicked(source, dialog, which))
                .show(getSupportFragmentManager(), "spp_migration_cancel");
    }

    private void onCancelDialogClicked(Map<String, Object> source, DialogInterface dialogInterface,
                                       int i) {
        // BUTTON_POSITIVE reports "1" and keeps the user on the page. BUTTON_NEGATIVE reports "2"
        // and then finishes the activity. Any other value does nothing.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            source.put("button", "1");
            dialogInterface.dismiss();
            analytics.trackStateSourceMap("PROMPT_RESPONSE", source);
        } else if (i == DialogInterface.BUTTON_NEGATIVE) {
            source.put("button", "2");
            dialogInterface.dismiss();
            analytics.trackStateSourceMap("PROMPT_RESPONSE", source);
            finish();
        }
    }
}
