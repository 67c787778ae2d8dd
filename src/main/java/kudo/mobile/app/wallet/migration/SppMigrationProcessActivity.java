/*
 * Runs the migration request on screen creation while showing an animation, then routes the
 * result. On success it opens SppMigrationSuccessActivity with the migrated OVO Cash and Denarii
 * amounts as extras. Error codes 7404 and 7417 prompt OVO activation, and 7409 and 7422 show the
 * server message under a back-only dialog. Any other error offers a retry or a return to the
 * campaign page, and the back button also goes to the campaign page through the injected
 * navigator.
 */
package kudo.mobile.app.wallet.migration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.databinding.OvoPlayGifBinding;
import kudo.mobile.app.wallet.entity.SppMigrationEntity;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;

public class SppMigrationProcessActivity extends KudoBaseActivity<OvoPlayGifBinding,
        SppMigrationProcessViewModel> {

    /**
     * Package-private so ProcessActivityMembersInjector can assign them; they are used without
     * null checks.
     */
    AnalyticsTracker analytics;
    Navigator appNavigator;
    WalletPreferences walletPrefs;

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spp_migration_process;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBinding().gifView.setGifResource(R.raw.migration_process);

        analytics.advanceTo("MIGRATION_PROCESS");

        // The observer is attached before startMigration, so the first result of this request is
        // observed by this activity.
        getViewModel().getMigrationResult().observe(this, this::handleMigrationResult);
        // Each call, including recreation after rotation, sets the trigger again and so issues a
        // fresh migration request.
        getViewModel().startMigration();
    }

    private void handleMigrationResult(Resource<SppMigrationEntity> sppMigrationEntityResource) {
        switch (sppMigrationEntityResource.status) {
            case SUCCESS:
                // Go to success page. Display amount migrated from Denarii and OVO Cash.
                double ovoCash = sppMigrationEntityResource.data.getOvoAmount();
                // These extra keys must match the ones SppMigrationSuccessActivity reads, or the
                // amounts arrive there as 0.
                double denariiCash = sppMigrationEntityResource.data.getDenariAmount();
                Intent intent = new Intent(this, SppMigrationSuccessActivity.class);
                intent.putExtra("ovo_cash_amount_migrated", ovoCash);
                intent.putExtra("denarii_amount_migrated", denariiCash);
                startActivity(intent);
                break;
            case ERROR:
                switch (sppMigrationEntityResource.code) {
                    // Only these four codes get dedicated dialogs: 7404 and 7417 both show the
                    // activation prompt, while 7409 and 7422 differ only in the dialog title.
                    case 7404:
                        showOvoNotActiveDialog();
                        break;
                    case 7409:
                        showFailureDialog(getString(R.string.ovo_topup_failure_dialog_title),
                                sppMigrationEntityResource.message);
                        break;
                    case 7417:
                        showOvoNotActiveDialog();
                        break;
                    case 7422:
                        showFailureDialog(getString(R.string.failed_migration_dialog_title),
                                sppMigrationEntityResource.message);
                        break;
                    default:
                        // Any other error lets the user retry the migration
                        SimpleDialog retryDialog = SimpleDialog.newInstance(
                                getString(R.string.failed_migration_dialog_title),
                                getString(R.string.failed_migration_dialog_body),
                                getString(R.string.retry),
                                getString(R.string.label_back),
                                R.drawable.ic_redeem_denari_bouncing);
                        // The listener is set after construction instead of through newInstance,
                        // unlike the other dialogs here.
                        retryDialog.setListener(this::onRetryDialogClicked);
                        retryDialog.show(getSupportFragmentManager(), "failed_migration_dialog_tag");
                        break;
                }
                break;
            // LOADING changes nothing on screen; the animation set in onCreate is what the user
            // sees while waiting.
            case LOADING:
            default:
                break;
        }
    }

    /**
     * The positive button dismisses the dialog and reruns the migration. Every other button,
     * including the negative one, sends the user to the campaign page.
     */
    private void onRetryDialogClicked(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            dialogInterface.dismiss();
            getViewModel().startMigration();
        } else {
            dialogInterface.dismiss();
            appNavigator.openCampaign(this);
        }
    }

    /**
     * The null negative label leaves a single OK button, whose click goes to
     * onOvoActivationConfirmed.
     */
    private void showOvoNotActiveDialog() {
        SimpleDialog.newInstance(getString(R.string.activate_ovo_dialog_title),
                getString(R.string.ovo_not_active_message),
                getString(R.string.label_ok),
                null, (dialogInterface, i) -> onOvoActivationConfirmed(dialogInterface, i))
                .show(getSupportFragmentManager(), "ovo_not_active");
    }

    private void onOvoActivationConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            analytics.trackStateEvent("PROCEED_OVO_ACTIVATION_MIGRATION",
                    "MIGRATION_CONSENT_PAGE");
            // The linkage source is set before the OTP screen starts, so that screen can already
            // read it.
            walletPrefs.setOvoLinkageSource(1);
            Intent otpIntent = new Intent(SppMigrationProcessActivity.this,
                    OvoOtpInformationActivity.class);
            startActivity(otpIntent);
        }
    }

    private void showFailureDialog(String title, String body) {
        // Show failure dialog; its button goes back to the campaign page.
        SimpleDialog failureDialog = SimpleDialog.newInstance(
                title,
                body, getString(R.string.label_back), null,
                (dialogInterface, i) -> onFailureDialogClosed(dialogInterface, i));
        failureDialog.show(getSupportFragmentManager(), "failed_migration_dialog_bounce_tag");
    }

    /**
     * Only the positive button navigates; other button values leave the screen as it is.
     */
    private void onFailureDialogClosed(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            dialogInterface.dismiss();
            appNavigator.openCampaign(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the campaign page instead of the previous screen, and super is not called.
        appNavigator.openCampaign(this);
    }
}
