/*
 * Implements VerificationRepository as a pure relay. Every method except getUser forwards its
 * arguments to the RemoteVerificationRepository and passes onSuccess and onError straight through
 * to the caller's callback. getUser goes to the RemoteUserDataSource instead and adapts its
 * UserCallback to the generic Callback. No result is cached or changed, so the only state is the
 * two collaborators. Callbacks fire on whatever thread the delegate reports on. One shared
 * instance is obtained through getInstance.
 */
package kudo.mobile.app.onboarding.profile.verification;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.RemoteUserDataSource;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.verification.VerificationConfirmation;
import kudo.mobile.app.entity.verification.VerificationKtp;
import kudo.mobile.app.entity.verification.VerificationResponse;

public final class LocalVerificationRepository implements VerificationRepository {

    /**
     * Process-wide singleton, created lazily by the first getInstance call and never replaced
     * afterwards.
     */
    private static LocalVerificationRepository instance = null;

    private final RemoteUserDataSource userManager;
    /**
     * Handles every operation except getUser. Its own getUser throws
     * UnsupportedOperationException, so user lookup is routed to userManager instead.
     */
    private final RemoteVerificationRepository remoteRepository;

    private LocalVerificationRepository(RemoteUserDataSource userManager,
                                       RemoteVerificationRepository remoteRepository) {
        this.userManager = userManager;
        this.remoteRepository = remoteRepository;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance. The arguments
     * matter only on the first call; later calls return that instance and ignore what they pass.
     * The parameter order here is remote repository then user source, the reverse of the
     * constructor's order.
     */
    public static synchronized LocalVerificationRepository getInstance(
            RemoteVerificationRepository remoteRepository,
            RemoteUserDataSource userManager) {
        if (instance == null) {
            instance = new LocalVerificationRepository(userManager, remoteRepository);
        }
        return instance;
    }

    @Override
    public void uploadImage(byte[] image, final Callback<String> callback) {
        // Both branches relay values, error codes and messages untouched. Codes produced by the
        // remote layer, such as its retry and cancel codes, therefore reach the caller exactly as
        // the remote layer set them.
        remoteRepository.uploadImage(image, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void verifyKtpImage(byte[] image, final Callback<VerificationKtp> callback) {
        remoteRepository.verifyKtpImage(image, new Callback<VerificationKtp>() {
            @Override
            public void onSuccess(VerificationKtp verificationKtp) {
                callback.onSuccess(verificationKtp);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void submitRevampStep(Object object, final Callback<String> callback) {
        remoteRepository.submitRevampStep(object, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getAgentDetail(long agentId, String phoneNumber, int isRevamp, final Callback<VerificationResponse> callback) {
        // isRevamp is an int that this layer does not read; it reaches the remote call unchanged.
        remoteRepository.getAgentDetail(agentId, phoneNumber, isRevamp, new Callback<VerificationResponse>() {
            @Override
            public void onSuccess(VerificationResponse verificationResponse) {
                callback.onSuccess(verificationResponse);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void submitConfirmation(long storeOwnerId,
                                   String phoneNumber,
                                   int procCode,
                                   String fullName,
                                   long nis,
                                   long agentId,
                                   final Callback<VerificationConfirmation> callback) {
        // Arguments are forwarded in the received order, and nis and agentId must keep
        // their positions.
        remoteRepository.submitConfirmation(storeOwnerId,
                phoneNumber,
                procCode,
                fullName,
                nis,
                agentId,
                new Callback<VerificationConfirmation>() {
            @Override
            public void onSuccess(VerificationConfirmation verificationConfirmation) {
                callback.onSuccess(verificationConfirmation);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getUser(final Callback<User> callback) {
        // UserDataSource.UserCallback is a different type from Callback<User>, so this adapter is
        // needed. It forwards the user, or the error code and message, without changing them.
        userManager.getUser(new UserDataSource.UserCallback() {
            @Override
            public void onSuccess(User user) {
                callback.onSuccess(user);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getJobTypes(Callback<List<JobType>> callback) {
        // The callback parameter is not declared final. Capturing it in the anonymous class relies
        // on it being effectively final, so it must not be reassigned in this method.
        remoteRepository.getJobTypes(new Callback<List<JobType>>() {
            @Override
            public void onSuccess(List<JobType> jobTypes) {
                callback.onSuccess(jobTypes);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getStoreTypes(Callback<List<StoreType>> callback) {
        // Same relay shape as getJobTypes, with the same effectively-final requirement on the
        // non-final callback parameter.
        remoteRepository.getStoreTypes(new Callback<List<StoreType>>() {
            @Override
            public void onSuccess(List<StoreType> storeTypes) {
                callback.onSuccess(storeTypes);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

}
