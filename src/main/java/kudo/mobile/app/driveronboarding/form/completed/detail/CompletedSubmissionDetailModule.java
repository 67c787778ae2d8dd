/*
 * Empty holder type passed to MilestonesAdapterFactory; it declares no members.
 */
package kudo.mobile.app.driveronboarding.form.completed.detail;

public final class CompletedSubmissionDetailModule {}
