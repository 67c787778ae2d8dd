/*
 * Member-less class passed to the provider factories when they are created.
 */
package kudo.mobile.app.common.di;

public final class NetworkModule {
}
