/*
 * Wraps a SubmissionService so the repository can reach it through the package-private api field.
 */
package kudo.mobile.app.driveronboarding.factory;

import kudo.mobile.app.driveronboarding.api.SubmissionService;

public final class SubmissionApiHolder {
    SubmissionService api;

    public SubmissionApiHolder(SubmissionService api) {
        this.api = api;
    }
}
