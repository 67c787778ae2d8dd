/*
 * Empty module object that the feature's Dagger factories receive; it holds no state.
 */
package kudo.mobile.app.ovotuva.di;

public final class TuvaModule {
}
