/*
 * Lets a Cognito AuthenticationHandler be written by overriding only onSuccess. The other four
 * callbacks are final and empty, so a credentials request, a challenge, an MFA request or a
 * failure is ignored.
 */
package kudo.mobile.sdk.phantom.api;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public abstract class AuthenticationHandlerAdapter implements AuthenticationHandler {

    @Override
    public final void getAuthenticationDetails(final AuthenticationContinuation authenticationContinuation, final String userId) {

    }

    @Override
    public final void authenticationChallenge(final ChallengeContinuation challengeContinuation) {

    }

    @Override
    public final void getMFACode(final MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {

    }

    /**
     * Because this is final and empty, a failed getSession in CognitoAuthInterceptor leaves its
     * token fields as they were.
     */
    @Override
    public final void onFailure(final Exception e) {

    }
}
