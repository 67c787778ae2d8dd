/*
 * Gets a guest session token for an activity that has no signed-in user. The subclass calls
 * requestGuestLogin, which sends a single guest-login request keyed by the device's Android id.
 * Every outcome arrives through onGuestLoginResult as a success flag, token, code and message.
 * With the token in hand, the subclass calls saveGuestSession to store it and optionally open the
 * home screen.
 */
package kudo.mobile.app.base;

import android.os.Bundle;

import kudo.mobile.app.entity.session.Guest;
import kudo.mobile.app.R;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.util.DeviceInfo;

public abstract class KudoGuestActivity extends KudoActivity {

  /**
   * Holds the in-flight guest login request; it is assigned only on the first call to
   * requestGuestLogin.
   */
  private RetryableCall<Guest> loginCall;

  /**
   * Becomes true after the first requestGuestLogin call, so later calls send no new request.
   */
  protected boolean guestRequested;

  private KudoApi loginService;

  /**
   * Receives every guest login outcome. Success gives code 0 and the token. A server error passes
   * its own code and message. The fixed codes are -1 for a thrown failure, -2 for the retry prompt
   * and -3 for a cancel; each carries a message from string resources.
   */
  protected abstract void onGuestLoginResult(boolean success, String token, int errorCode,
      String errorMessage);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected final void requestGuestLogin() {
    // Only the first call reaches the network. The flag is set after this block even when the
    // block is skipped, so any later call does nothing.
    if (!guestRequested) {
      loginService = application.getKudoApi();
      loginCall = loginService.loginAsGuest(DeviceInfo.getAndroidId());
      loginCall.enqueue(new ResultCallback<Guest>() {
        @Override
        public final void onSuccess(Guest result) {
          onGuestLoginResult(true, result.getToken(), 0, null);
        }

        @Override
        public final void onError(int errorCode, String errorMessage) {
          onGuestLoginResult(false, null, errorCode, errorMessage);
        }

        @Override
        public final void onFailure(Throwable throwable) {
          onGuestLoginResult(false, null, -1,
              getString(R.string.generic_error_message));
        }
      }, new RetryCallback() {
        @Override
        public final void onRetry() {
          onGuestLoginResult(false, null, -2,
              getString(R.string.no_internet_access));
        }

        @Override
        public final void onCancel() {
          onGuestLoginResult(false, null, -3,
              getString(R.string.connection_timeout_message));
        }
      });
    }
    guestRequested = true;
  }

  /**
   * Switches the stored user mode to 0 and turns the commission display on. The token is stored as
   * both the session token and the user name. Home opens only when navigate is true.
   */
  protected final void saveGuestSession(String token, boolean navigate) {
    storage.getUserMode().put(0);
    storage.getShowCommission().put(true);
    application.getSessionManager().setToken(token);
    application.getSessionManager().setUserName(token);
    if (navigate) {
      application.openHome(this);
    }
  }
}
