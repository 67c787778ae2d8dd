/*
 * Empty module class whose instance the factories in this package receive.
 */
package kudo.mobile.app.salesperformance.di;

public final class ServiceModule {
}
