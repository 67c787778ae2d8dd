package kudo.mobile.app.rest.runtimeconfiguration;

import java.util.Locale;

/**
 * Resolves the server host of a service module.
 * <p>
 * A host saved for the module in {@link RuntimeServerPreferences} takes precedence; otherwise the
 * host of the current runtime environment is used.
 */
public final class ServerUrlResolver {

    private final RuntimeServerPreferences preferences;

    private final DefaultRuntimeConfiguration configuration;

    private final ServerHosts hosts;

    public ServerUrlResolver(RuntimeServerPreferences preferences,
                             DefaultRuntimeConfiguration configuration, ServerHosts hosts) {
        this.preferences = preferences;
        this.configuration = configuration;
        this.hosts = hosts;
    }

    /**
     * Resolves the server host of the given service module.
     *
     * @param serviceName Name of the module
     * @return The host used to communicate with the module
     */
    public final String resolve(String serviceName) {
        // The key is lowercased with the default locale, as saveModule does. Both sides must agree
        // or saved hosts are never found.
        String lowerCaseServiceName = serviceName.toLowerCase(Locale.getDefault());

        String moduleUrl = preferences.getString(lowerCaseServiceName.toLowerCase(Locale.getDefault()),
                null);

        // A saved module host overrides the environment.
        if (moduleUrl != null) {
            return moduleUrl;
        }

        RuntimeEnvironment environment = configuration.getEnvironment();
        switch (environment) {
            case DEVELOPMENT:
                return hosts.getDevelopmentHost();
            case STAGING:
                return hosts.getStagingHost();
            case PRODUCTION:
                return hosts.getProductionHost();
            // DEFAULT, or no saved choice, uses the general host.
            default:
                return hosts.getHost();
        }
    }
}
