/*
 * Holds one process-wide repository that passes each delivery-detail request on to the remote
 * repository it was first built with, behind the same interface the presenter uses.
 */
package kudo.mobile.app.transactions.tracking;

public final class DelegatingRepository implements DeliveryTrackingRepository {
    private static DelegatingRepository instance;
    private DeliveryTrackingRemoteRepository remoteRepository;

    private DelegatingRepository(DeliveryTrackingRemoteRepository remoteRepository) {
        this.remoteRepository = remoteRepository;
    }

    /**
     * Only the first call's argument is used; later calls return the existing instance and ignore
     * the repository passed in.
     */
    public static synchronized DelegatingRepository getInstance(
            DeliveryTrackingRemoteRepository remoteRepository) {
        if (instance == null) {
            instance = new DelegatingRepository(remoteRepository);
        }

        return instance;
    }

    @Override
    public final void fetchDeliveryDetail(int vendorId, int orderId,
            DeliveryTrackingRepository.Callback callback) {
        remoteRepository.fetchDeliveryDetail(vendorId, orderId, callback);
    }
}
