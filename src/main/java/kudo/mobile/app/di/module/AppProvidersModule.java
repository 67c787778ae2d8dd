/*
 * Declares an empty module type whose instances most provides factories here hold.
 */
package kudo.mobile.app.di.module;

public final class AppProvidersModule {

}
