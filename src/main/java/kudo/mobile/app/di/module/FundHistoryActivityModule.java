/*
 * Declares the Dagger Android subcomponent injecting FundHistoryActivity_, whose nested Builder
 * yields an injector for each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.transactions.FundHistoryActivity_;

public abstract class FundHistoryActivityModule
{
  public interface FundHistoryActivitySubcomponent extends AndroidInjector<FundHistoryActivity_>
  {
    abstract class Builder extends AndroidInjector.Builder<FundHistoryActivity_> {}
  }
}
