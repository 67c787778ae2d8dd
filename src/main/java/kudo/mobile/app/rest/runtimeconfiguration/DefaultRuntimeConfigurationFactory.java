/*
 * Dagger factory for DefaultRuntimeConfiguration. The factory itself is a shared singleton, while
 * each get call builds a new configuration through the package-private constructor.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import dagger.internal.Factory;

public final class DefaultRuntimeConfigurationFactory implements Factory<DefaultRuntimeConfiguration> {

    private static final DefaultRuntimeConfigurationFactory INSTANCE = new DefaultRuntimeConfigurationFactory();

    public static DefaultRuntimeConfigurationFactory create() {
        return INSTANCE;
    }

    @Override
    public final DefaultRuntimeConfiguration get() {
        return new DefaultRuntimeConfiguration();
    }
}
