/*
 * Stateless holder passed as the module to TrainApiFactory and TrainRemoteSourceFactory.
 */
package kudo.mobile.app.train.di;

public final class TrainModule {

}
