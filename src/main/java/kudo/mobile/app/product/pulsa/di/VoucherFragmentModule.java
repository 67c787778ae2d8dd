/*
 * Declares the Dagger AndroidInjector subcomponent for VoucherFragment2, the fragment subclass,
 * together with its abstract builder type.
 */
package kudo.mobile.app.product.pulsa.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.pulsa.VoucherFragment2;

public abstract class VoucherFragmentModule {

  public interface VoucherFragmentSubcomponent extends AndroidInjector<VoucherFragment2> {
    abstract class VoucherFragmentSubcomponentBuilder extends AndroidInjector.Builder<VoucherFragment2> {
    }

  }
}
