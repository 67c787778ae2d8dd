package kudo.mobile.app.help.api;

import kudo.mobile.app.help.entity.ContactChannel;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.http.GET;

/**
 * Contact API for retrieving support contact.
 */
public interface HelpContactApi {
    /**
     * Retrieves support contact.
     *
     * @return contact channel of support
     */
    @GET("users/help")
    @MethodOption(2)
    RetryableCall<ContactChannel> helpContact();
}
