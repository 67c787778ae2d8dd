package kudo.mobile.app.rest.runtimeconfiguration;

/**
 * ServerHosts returns the host names of the API services for each runtime environment.
 */
public interface ServerHosts {
    /**
     * Returns the default host name for all modules.
     *
     * @return The default host name for all modules.
     */
    String getHost();

    /**
     * Returns the development host name for all modules.
     *
     * @return The development host name for all modules.
     */
    String getDevelopmentHost();

    /**
     * Returns the production host name for all modules.
     *
     * @return The production host name for all modules.
     */
    String getProductionHost();

    /**
     * Returns the staging host name for all modules.
     *
     * @return The staging host name for all modules.
     */
    String getStagingHost();
}
