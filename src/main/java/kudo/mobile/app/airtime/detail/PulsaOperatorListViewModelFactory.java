/*
 * Stateless Dagger factory shared as a single instance, and each get call still returns a new view
 * model.
 */
package kudo.mobile.app.airtime.detail;

import dagger.internal.Factory;

public final class PulsaOperatorListViewModelFactory implements Factory {
  private static final PulsaOperatorListViewModelFactory INSTANCE = new PulsaOperatorListViewModelFactory();

  public static PulsaOperatorListViewModelFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object get() {
    return new PulsaOperatorListViewModel();
  }
}
