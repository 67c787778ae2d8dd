/*
 * Puts a RemoteQrCodeDataSource into the activity's remoteDataSource field. injectMembers takes it
 * from presenterProvider, while the static injectDataSource sets the field from the instance
 * passed in.
 */
package kudo.mobile.app.wallet.grabreceive;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrabpayReceivePresenterInjector implements MembersInjector<GrabpayReceiveFeatureActivity> {

  private Provider<RemoteQrCodeDataSource> presenterProvider;

  @Override public final void injectMembers(GrabpayReceiveFeatureActivity instance) {
    instance.remoteDataSource = this.presenterProvider.get();
  }

  public static void injectDataSource(GrabpayReceiveFeatureActivity instance,
                                       RemoteQrCodeDataSource dataSource) {
    instance.remoteDataSource = dataSource;
  }

}
