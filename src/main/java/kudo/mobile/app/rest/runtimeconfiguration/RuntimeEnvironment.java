/*
 * Environments the configurator can report. DEFAULT means no explicit choice was read back.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

public enum RuntimeEnvironment {
    PRODUCTION,
    STAGING,
    DEVELOPMENT,
    DEFAULT
}
