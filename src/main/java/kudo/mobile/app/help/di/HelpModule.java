/*
 * Empty module object handed to each HelpModule factory, which only stores it.
 */
package kudo.mobile.app.help.di;

public final class HelpModule {
}
