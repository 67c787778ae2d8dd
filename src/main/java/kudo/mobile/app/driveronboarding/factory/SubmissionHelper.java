/*
 * Empty class with no fields or methods, built by SubmissionHelperFactory.
 */
package kudo.mobile.app.driveronboarding.factory;

public final class SubmissionHelper {
}
