/*
 * Member-less class that StringModuleProvideFactory takes when it is created.
 */
package kudo.mobile.app.common.di;

public final class StringModule {
}
