/*
 * Lists passenger categories. toString gives a localized label from string resources, and
 * asPaxType gives a short code.
 */
package kudo.mobile.app.entity.ticket.flight;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

public enum FlightTypePassenger {
    ADULT, CHILD, INFANT;

    @Override
    public String toString() {
        switch (this) {
            case ADULT:
                // Labels come from getString on the object that
                // KudoMobileApplication_.cancelNotifications() returns, so they follow the device
                // language.
                return KudoMobileApplication_.cancelNotifications().getString(R.string.adult);
            case CHILD:
                return KudoMobileApplication_.cancelNotifications().getString(R.string.child);
            case INFANT:
                return KudoMobileApplication_.cancelNotifications().getString(R.string.infant);
            default:
                return super.toString();
        }
    }

    /**
     * Any value other than CHILD or INFANT, which here means ADULT, maps to "ADT".
     */
    public String asPaxType() {
        switch(this) {
            case CHILD:
                return "CHD";
            case INFANT:
                return "INF";
            default:
                return "ADT";
        }
    }
}
