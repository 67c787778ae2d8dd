/*
 * Supplies fixed host names for the development, production and staging environments. The default
 * host is taken from a scheme string with any http or https prefix stripped, and a fixed host is
 * used instead when that string is the placeholder none.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

public final class DefaultServerHosts implements ServerHosts {

    @Override
    public final String getHost() {
        String scheme = "none";

        // Removing both prefixes leaves a bare host name with no scheme.
        String cleanHost = scheme.replaceAll("http://", "")
                .replaceAll("https://", "");

        // No host configured: release builds use production, others staging
        if ("none".equals(cleanHost)) {
            if ("release".contains("release")) {
                cleanHost = "api.production.example";
            } else {
                cleanHost = "api.staging.example";
            }
        }

        return cleanHost;
    }

    @Override
    public final String getDevelopmentHost() {
        return "api.development.example";
    }

    @Override
    public final String getProductionHost() {
        return "api.production.example";
    }

    @Override
    public final String getStagingHost() {
        return "api.staging.example";
    }
}
