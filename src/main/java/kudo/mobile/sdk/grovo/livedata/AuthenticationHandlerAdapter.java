/*
 * Turns Cognito's AuthenticationHandler into a type with a single callback to supply. The details,
 * challenge, MFA and failure callbacks are final no-ops, so a subclass provides only onSuccess, as
 * AuthInterceptor does. Because these methods are final, a subclass cannot react to a failure; a
 * failed session lookup leaves onSuccess uncalled and nothing else happens.
 */
package kudo.mobile.sdk.grovo.livedata;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

/**
 * Adapter to ignore some of the handlers for Cognito.
 */
public abstract class AuthenticationHandlerAdapter implements AuthenticationHandler {
    @Override
    public final void getAuthenticationDetails(
            AuthenticationContinuation authenticationContinuation,
            String username) {
        // Not used
    }

    @Override
    public final void authenticationChallenge(ChallengeContinuation continuation) {
        // Not used
    }

    /**
     * Do nothing for MFA
     */
    @Override
    public final void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
    }

    /**
     * Ignore
     */
    @Override
    public final void onFailure(Exception exception) {
    }

}
