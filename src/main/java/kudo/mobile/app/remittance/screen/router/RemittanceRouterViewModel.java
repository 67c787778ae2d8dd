/*
 * Decides which remittance screen follows the router and stores the router's page title and
 * product group id in RemittanceManager. resolveNextScreen checks, in order, the user mode, then
 * the account status, then the tutorial and consent flags. It sets exactly one string event on
 * navigationEvents, which the router activity maps to a screen.
 */
package kudo.mobile.app.remittance.screen.router;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.remittance.repository.RemittanceManager;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class RemittanceRouterViewModel extends BaseViewModel {

    private SingleLiveEvent<String> navigationEvents = new SingleLiveEvent<>();

    private RemittanceManager repository;

    RemittanceRouterViewModel(final RemittanceManager repository) {
        this.repository = repository;
    }

    /**
     * The product group id is stored as the repository's selected position.
     */
    void setProductGroupId(final int productGroupId) {
        repository.setSelectedPosition(productGroupId);
    }

    void setPageTitle(final String pageTitle) {
        repository.setSelectedKey(pageTitle);
    }

    LiveData<String> getNavigationEvents() {
        return navigationEvents;
    }

    void resolveNextScreen() {
        // user mode 0 has to log in first
        if (repository.getUserMode() == 0) {
            navigationEvents.setValue("show_login_page");
            return;
        }
        // Cleared by any status that shows a dialog, so those statuses skip the tutorial, consent
        // and main menu checks; for example, status 4 emits only the pending-approval event.
        boolean directToMainMenu = true;
        // statuses 1, 2 and 5 still need verification, 4 waits for approval
        switch (repository.getAccountStatus()) {
            case 1:
            case 2:
            case 5:
                directToMainMenu = false;
                navigationEvents.setValue("show_verification_pop_up_dialog");
                break;
            case 4:
                directToMainMenu = false;
                navigationEvents.setValue("show_verification_pending_approval_pop_up_dialog");
                break;
            default:
                break;
        }
        if (directToMainMenu) {
            // The tutorial is checked before consent, so when both flags are true only the
            // tutorial event is sent.
            if (repository.isTutorialShown()) {
                navigationEvents.setValue("show_remittance_tutorial");
                return;
            }
            if (repository.isConsentGiven()) {
                navigationEvents.setValue("show_consent_page");
                return;
            }
            navigationEvents.setValue("show_main_menu");
        }
    }

}
