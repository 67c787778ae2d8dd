/*
 * Fills a registration detail view from a StatusRegistrationItem and starts registration with the
 * item's access token when an option is chosen. bindItem must run before onOptionSelected, which
 * reads the stored item.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;

public final class RegistrationPresenter extends ValueHolder<RegistrationContract.RegistrationView> {

    private StatusRegistrationItem registrationItem;

    public RegistrationPresenter(RegistrationContract.RegistrationView registrationView) {
        setValue(registrationView);
    }

    public final void bindItem(StatusRegistrationItem statusRegistrationItem) {
        registrationItem = statusRegistrationItem;
        // The subtitle is the service name, a space, then updatedAt, so "Car" and "today" give
        // "Car today".
        value.showHeader(registrationItem.getFullName(),
            registrationItem.getGrabServiceName().concat(" ")
                .concat(registrationItem.getUpdatedAt()));
        // A null or empty status skips showStatus, leaving the view's status as it was.
        if (registrationItem.getStatus() != null && !registrationItem.getStatus().isEmpty()) {
            value.showStatus(registrationItem.getStatusColor(),
                registrationItem.getStatus());
        }

        // A zero or negative commission shows the literal "Rp0" instead of a formatted amount.
        if (registrationItem.getCommision() > 0) {
            value.showCommission(
                NumberFormatUtils.formatCurrency(registrationItem.getCommision()));
        } else {
            value.showCommission("Rp0");
        }
    }

    public final void onOptionSelected(StatusRegistrationItem.OptionsBean option) {
        if (option != null) {
            value.startRegistration(registrationItem.getAccessToken());
        }
    }

    public final void onTitleChanged(String title) {
        value.showTitle(title);
    }

    public final void onPhoneChanged(String phoneNumber) {
        value.showPhone(phoneNumber);
    }
}
