/*
 * Empty class; this package's factories take it as a constructor argument.
 */
package kudo.mobile.app.analytic.di;

public final class ServiceModule {
}
