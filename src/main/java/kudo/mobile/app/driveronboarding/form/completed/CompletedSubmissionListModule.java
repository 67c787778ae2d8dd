/*
 * Holds no members; CompletedSubmissionAdapterFactory is created with an instance of it.
 */
package kudo.mobile.app.driveronboarding.form.completed;

public final class CompletedSubmissionListModule {
}
