package kudo.mobile.sdk.phantom.env;

/**
 * The server environment the SDK talks to. Production builds with the production server switched
 * on use PRODUCTION, other builds STAGING; with the production server switched off, DEVELOPMENT.
 */
public enum EnvironmentType {
    PRODUCTION,
    STAGING,
    DEVELOPMENT
}
