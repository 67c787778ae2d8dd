/*
 * Mutable holder for the user last loaded by ReferralPresenter; user stays null until a load
 * succeeds.
 */
package kudo.mobile.app.referralagent;

import kudo.mobile.app.entity.session.User;

public final class ReferralState {

    User user;
}
