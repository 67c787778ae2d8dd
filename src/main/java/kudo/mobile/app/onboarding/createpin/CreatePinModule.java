/*
 * Empty class whose instances are passed to both provider factories' create methods.
 */
package kudo.mobile.app.onboarding.createpin;

public final class CreatePinModule {
}
