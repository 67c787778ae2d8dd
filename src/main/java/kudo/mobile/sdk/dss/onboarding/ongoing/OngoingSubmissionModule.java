/*
 * An empty class with no members; OngoingSubmissionModuleAdapterFactory keeps an instance of it.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

public final class OngoingSubmissionModule {

}
