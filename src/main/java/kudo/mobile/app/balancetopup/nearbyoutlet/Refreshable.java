package kudo.mobile.app.balancetopup.nearbyoutlet;

/**
 * Common behavior for refreshable presenter.
 */

public interface Refreshable {
    /**
     * Reloads the page data; the presenter here reruns the eligibility check.
     */
    void refresh();
}
