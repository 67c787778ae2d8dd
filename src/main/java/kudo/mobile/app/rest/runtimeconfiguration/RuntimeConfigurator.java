/*
 * Base configuration that stores the chosen runtime environment and the host of each module
 * through RuntimeServerPreferences, then notifies a RuntimeConfigListener after each write. When
 * reading, it maps the stored environment name back to the enum.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import java.util.List;

import kudo.mobile.app.rest.ServiceEndpoint;

public abstract class RuntimeConfigurator {

    private RuntimeConfigListener listener;

    private RuntimeServerPreferences preferences;

    RuntimeConfigurator() {
    }

    public void useProduction() {
        preferences.saveEnvironment(RuntimeEnvironment.PRODUCTION);
        listener.onEnvironmentChanged();
    }

    public void useDevelopment() {
        preferences.saveEnvironment(RuntimeEnvironment.DEVELOPMENT);
        listener.onEnvironmentChanged();
    }

    public void useStaging() {
        preferences.saveEnvironment(RuntimeEnvironment.STAGING);
        listener.onEnvironmentChanged();
    }

    /**
     * Compares the stored name with each constant's toString. The preferences default of
     * lower-case default, or any unknown name, matches none of the three constants and falls
     * through to DEFAULT.
     */
    public RuntimeEnvironment getEnvironment() {
        String environmentName = preferences.getEnvironment();

        if (RuntimeEnvironment.PRODUCTION.toString().equals(environmentName)) {
            return RuntimeEnvironment.PRODUCTION;
        }

        if (RuntimeEnvironment.STAGING.toString().equals(environmentName)) {
            return RuntimeEnvironment.STAGING;
        }

        if (RuntimeEnvironment.DEVELOPMENT.toString().equals(environmentName)) {
            return RuntimeEnvironment.DEVELOPMENT;
        }

        return RuntimeEnvironment.DEFAULT;
    }

    public void saveModules(List<ServiceEndpoint> modules) {
        for (ServiceEndpoint module : modules) {
            preferences.saveModule(module);
        }

        // The listener fires once, after all modules are written, not once per module.
        listener.onModulesChanged();
    }
}
