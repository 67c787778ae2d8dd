/*
 * Callbacks a configurator fires after it stores a new environment or a new set of module hosts.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

public interface RuntimeConfigListener {

    void onEnvironmentChanged();

    void onModulesChanged();
}
