/*
 * Empty module type that several factories here take and store.
 */
package kudo.mobile.app.mainmenu.di;

public final class MainMenuModule {
}
