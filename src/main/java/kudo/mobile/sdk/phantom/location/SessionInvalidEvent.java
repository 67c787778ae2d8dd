/*
 * Empty marker event that CognitoAuthInterceptor posts on EventBus when a response carries API
 * code 2019.
 */
package kudo.mobile.sdk.phantom.location;

public final class SessionInvalidEvent {
}
