/*
 * Entry screen for remittance that works out where the user should go and then closes itself. It
 * takes a page title and product group id from launch arguments. When launched by a deep link with
 * the remittance scheme, it takes them from the link instead, and it hands both to
 * RemittanceRouterViewModel. Unless the agent is flagged as blacklisted, it observes the view
 * model's navigation events and asks it to resolve the next screen. Each event either starts
 * another screen, opens login, or shows a verification dialog, and the activity finishes once the
 * user leaves that path.
 */
package kudo.mobile.app.remittance.screen.router;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import kudo.mobile.app.base.MessageDialogFragment;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.remittance.R;
import kudo.mobile.app.remittance.config.RemittanceFlags;
import kudo.mobile.app.remittance.databinding.RemittanceRouterBinding;
import kudo.mobile.app.remittance.dialog.SimpleConfirmDialogFragment;
import kudo.mobile.app.remittance.navigation.RemittanceNavigator;
import kudo.mobile.app.remittance.screen.consent.RemittanceConsentActivity;
import kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuActivity;
import kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialActivity;
import kudo.mobile.base.ArgumentsReceiver;

public class RemittanceRouterActivity extends KudoBaseActivity<RemittanceRouterBinding, RemittanceRouterViewModel> implements ArgumentsReceiver {

    /**
     * Stays null when neither the arguments nor a deep link supply it, and is passed to the view
     * model as is.
     */
    private String pageTitle;

    /**
     * Stays 0 when neither the arguments nor a deep link supply it.
     */
    private int productGroupId;

    @Override
    public int getLayoutId() {
        return R.layout.remittance_router_activity;
    }

    @Override
    public void receiveArguments(final Bundle savedState) {
        // Each key is read only when present, so a missing key leaves the field at its current
        // value instead of resetting it.
        if (savedState.containsKey("pageTitle")) {
            pageTitle = savedState.getString("pageTitle");
        }
        if (savedState.containsKey("productGroupId")) {
            productGroupId = savedState.getInt("productGroupId");
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A deep link with the remittance scheme overrides any values from receiveArguments; a
        // missing URI or another scheme keeps them.
        Uri data = getIntent().getData();
        if (data != null && getString(R.string.remittance_deeplink_scheme).equals(data.getScheme())) {
            pageTitle = getString(R.string.remittance_deeplink_page_title);

            // Stays "0" when the URI has no path segment. Otherwise the last path segment is used,
            // e.g. "/groups/12" gives 12. A non-numeric segment gives 0.
            String lastSegmentProductGroupId = "0";
            String path = data.getPath();
            if (path != null) {
                String[] segments = path.split("/");
                // A path of "/" splits into zero segments, so this check keeps the "0" default; an
                // empty path yields a single empty segment, which then fails to parse.
                if (segments.length > 0) {
                    lastSegmentProductGroupId = segments[segments.length - 1];
                }
            }

            try {
                productGroupId = Integer.parseInt(lastSegmentProductGroupId);
            } catch (NumberFormatException e) {
                productGroupId = 0;
            }
        }

        // Values go to the view model before any navigation is resolved, so the screens that
        // follow can read them from the repository.
        getViewModel().setPageTitle(pageTitle);
        getViewModel().setProductGroupId(productGroupId);
        // block agent if it is blacklisted
        if (RemittanceFlags.sBlacklistedAgent) {
            // A shown dialog fragment survives activity recreation, so looking it up by tag keeps
            // a second copy from being stacked on top.
            if (getSupportFragmentManager().findFragmentByTag("blacklisted_dialog_tag") == null) {
                SimpleConfirmDialogFragment.newInstance(getString(R.string.remittance_blacklisted_title),
                        getString(R.string.remittance_blacklisted_message),
                        getString(R.string.remittance_blacklisted_button),
                        this::onBlacklistDialogDismissed)
                        .show(getSupportFragmentManager(), "blacklisted_dialog_tag");
            }
        } else {
            // The observer is registered only on the non-blacklisted path, so a blacklisted agent
            // never reaches resolveNextScreen and leaves only through the dialog callback.
            getViewModel()
                    .getNavigationEvents()
                    .observe(this, this::navigateTo);
            // The view model sets exactly one navigation event per call, and that event arrives in
            // navigateTo.
            getViewModel().resolveNextScreen();
        }
    }

    /**
     * A null event is ignored. Unknown values share the default label with show_main_menu, so
     * anything unexpected opens the main menu. Screen-starting cases finish the router at once,
     * while the dialog cases keep it open until the dialog is dismissed or acted on.
     */
    private void navigateTo(String screentype) {
        if (screentype != null) {
            switch (screentype) {
                case "show_main_menu":
                default:
                    RemittanceMainMenuActivity.createIntent(this)
                            .start();
                    finish();
                    break;
                case "show_login_page":
                    AppNavigator.openLogin(this, false, 9999);
                    finish();
                    break;
                case "show_verification_pop_up_dialog":
                    // Passes true for the two-button layout here, while pending approval passes
                    // false.
                    showVerificationDialog(getString(R.string.remittance_verification_title),
                            getString(R.string.remittance_verification_message),
                            true);
                    break;
                case "show_verification_pending_approval_pop_up_dialog":
                    showVerificationDialog(getString(R.string.remittance_pending_approval_title),
                            getString(R.string.remittance_pending_approval_message),
                            false);
                    break;
                case "show_remittance_tutorial":
                    RemittanceTutorialActivity.createIntent(this)
                            .start();
                    finish();
                    break;
                case "show_consent_page":
                    RemittanceConsentActivity.createIntent(this)
                            .start();
                    finish();
                    break;
            }
        }
    }

    private void showVerificationDialog(final String title,
                                        final String message,
                                        final boolean useTwoButton) {
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(title,
                message,
                useTwoButton,
                this::onVerificationActionClick);
        // Dismissing the dialog without acting also finishes, so the router never stays open
        // behind a closed dialog.
        messageDialogFragment.setDismissListener(this::finish);
        messageDialogFragment.show(getSupportFragmentManager(), "verification");
    }

    private void onVerificationActionClick(View view) {
        // Opens account verification and then finishes, so back navigation does not return to the
        // router.
        AppNavigator.openAccountVerification(this);
        finish();
    }

    /**
     * Ignores which button was used and always finishes the activity.
     */
    private void onBlacklistDialogDismissed(DialogInterface dialog, int which) {
        finish();
    }

    public static RouterIntentBuilder createIntent(final Context context) {
        return new RouterIntentBuilder(context);
    }

    @Override
    public int getBindingVariable() {
        return -1;
    }

    /**
     * The private constructor means instances come only from createIntent, which binds the
     * navigator to this activity class.
     */
    public static final class RouterIntentBuilder extends RemittanceNavigator {

        private RouterIntentBuilder(Context context) {
            super(context, RemittanceRouterActivity.class);
        }

    }

}
