/*
 * Configurator whose environment is fixed at DEFAULT. It overrides the environment switches and
 * module saving with empty bodies, so calls made through it write no preferences and fire no
 * listener callbacks.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import java.util.List;

import kudo.mobile.app.rest.ServiceEndpoint;

public final class DefaultRuntimeConfiguration extends RuntimeConfigurator {
    DefaultRuntimeConfiguration() {
    }

    @Override
    public final RuntimeEnvironment getEnvironment() {
        return RuntimeEnvironment.DEFAULT;
    }

    @Override
    public final void useProduction() {
    }

    @Override
    public final void saveModules(List<ServiceEndpoint> modules) {
    }

    @Override
    public final void useDevelopment() {
    }

    @Override
    public final void useStaging() {
    }
}
