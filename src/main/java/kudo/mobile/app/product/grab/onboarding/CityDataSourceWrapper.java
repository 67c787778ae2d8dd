/*
 * Keeps one process-wide instance that hands every city load straight to the remote city source,
 * so the callback sees the remote outcome as it is.
 */
package kudo.mobile.app.product.grab.onboarding;

/**
 * Data source connector
 */
public final class CityDataSourceWrapper implements CityDataSource {
  private static CityDataSourceWrapper instance;

  private final CityRemoteDataSource remoteSource;

  private CityDataSourceWrapper(CityRemoteDataSource remoteSource) {
    this.remoteSource = remoteSource;
  }

  /**
   * The argument is used only on the first call; later calls return the existing instance and
   * ignore what they pass.
   */
  public static CityDataSourceWrapper getInstance(CityRemoteDataSource cityRemoteDataSourceParam) {
    if (instance == null) {
      instance = new CityDataSourceWrapper(cityRemoteDataSourceParam);
    }
    return instance;
  }

  public void loadCities(CityLoadCallback callback) {
    remoteSource.loadCities(callback);
  }
}
