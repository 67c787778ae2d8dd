package kudo.mobile.app.base;

/**
 * Checks whether the app has to be force updated.
 */
public interface ForceUpdateChecker {
    /**
     * Runs the force update check.
     */
    void check();

    /**
     * Set callback to be notified if should update app.
     *
     * @param listener activity or fragment that should be notified.
     */
    void setUpdateListener(ForceUpdateListener listener);

    /**
     * Implemented by the activity or fragment passed to setUpdateListener. It is notified with the
     * outcome of check().
     */
    interface ForceUpdateListener {
        /**
         * Called with the result of the force update check.
         *
         * @param should whether the app has to be updated
         */
        void onShouldForceUpdate(boolean should);
    }
}
