/*
 * Defines the contact-us view and presenter pair: the presenter loads contact channels and reports
 * through the view's loading toggle, channel list and four error displays.
 */
package kudo.mobile.app.help.contactus;

import kudo.mobile.app.help.entity.ContactChannel;

public interface HelpZendeskContactUsContract {

    interface ContactUsView {

        void showContactChannels(ContactChannel contactChannel);

        void setLoading(boolean isLoading);

        void showServerError(int code, String message);

        void showNetworkError();

        void showTimeoutError();

        void showEmptyError();
    }

    interface ContactUsPresenter {

        void loadContacts();
    }

}
