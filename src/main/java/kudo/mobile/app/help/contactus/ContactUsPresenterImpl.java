/*
 * Loads the contact channels from the data source and forwards the outcome to the contact-us view.
 * The view is the inherited value set in the constructor, and every callback clears the loading
 * state before it calls a show method.
 */
package kudo.mobile.app.help.contactus;

import kudo.mobile.app.help.backwardcompatibility.ValueHolder;
import kudo.mobile.app.help.data.HelpDataSource;
import kudo.mobile.app.help.entity.ContactChannel;

public final class ContactUsPresenterImpl extends ValueHolder<HelpZendeskContactUsContract.ContactUsView> implements HelpZendeskContactUsContract.ContactUsPresenter {

    private HelpDataSource repository;

    public ContactUsPresenterImpl(HelpZendeskContactUsContract.ContactUsView contactUsView, HelpDataSource repository) {
        setValue(contactUsView);
        this.repository = repository;
    }

    @Override
    public void loadContacts() {
        // The indicator goes on before the request so it stays visible while the repository works.
        value.setLoading(true);
        repository.loadContactChannel(new HelpDataSource.HelpCallback<ContactChannel>() {
            @Override
            public void onSuccess(ContactChannel data) {
                value.setLoading(false);
                value.showContactChannels(data);
            }

            @Override
            public void onServerError(int code, String message) {
                // Server errors keep their code and message for the view, while onFailure maps to
                // the network error.
                value.setLoading(false);
                value.showServerError(code, message);
            }

            @Override
            public void onFailure() {
                value.setLoading(false);
                value.showNetworkError();
            }

            @Override
            public void onLoadingStarted() {
                value.setLoading(false);
                value.showEmptyError();
            }

            @Override
            public void onLoadingFinished() {
                value.setLoading(false);
                value.showTimeoutError();
            }
        });
    }
}
