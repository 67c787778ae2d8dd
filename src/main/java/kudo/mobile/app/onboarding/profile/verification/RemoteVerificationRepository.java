/*
 * Implements VerificationRepository over two HTTP APIs. Image bytes are wrapped as JPEG request
 * bodies, revamp step payloads are routed to an endpoint by their runtime type, and the detail,
 * confirmation, job-type and store-type requests are all enqueued asynchronously. Each request is
 * enqueued with a ResultCallback and a RetryCallback, and their outcomes are folded into the
 * caller's two-method Callback. onError passes through with its code, onFailure becomes code 5
 * with the throwable's message, and a retry or a cancel becomes code 7 or code 1 with an empty
 * message. getUser is not supported and throws.
 */
package kudo.mobile.app.onboarding.profile.verification;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationConfirmation;
import kudo.mobile.app.entity.verification.VerificationKtp;
import kudo.mobile.app.entity.verification.VerificationResponse;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.rest.AgentApi;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.sdk.phantom.entity.RegistrationConfirmation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RemoteVerificationRepository implements VerificationRepository {

    /**
     * Lazily created singleton shared by every caller of getInstance.
     */
    private static RemoteVerificationRepository instance = null;

    /**
     * verificationApi serves image upload, image verification, agent detail and confirmation.
     * commonApi serves revamp steps and the job and store type lists. Both are assigned only in
     * the constructor.
     */
    private AgentApi verificationApi;
    private KudoApi commonApi;

    private RemoteVerificationRepository(AgentApi verificationApi, KudoApi commonApi) {
        this.verificationApi = verificationApi;
        this.commonApi = commonApi;
    }

    /**
     * Synchronized lazy creation. APIs passed on any call after the first are ignored, because the
     * existing instance is returned as is.
     */
    public static synchronized RemoteVerificationRepository getInstance(AgentApi verificationApi,
                                                                  KudoApi commonApi) {
        if (instance == null) {
            instance = new RemoteVerificationRepository(verificationApi, commonApi);
        }
        return instance;
    }

    @Override
    public void uploadImage(byte[] image, final Callback<String> callback) {
        // The bytes are labelled image/jpeg whatever their real format, and the array is sent as
        // given with no size or content check.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), image);
        verificationApi.uploadImage(requestBody).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // onFailure carries a Throwable rather than a code, so it is mapped to code 5.
                // Throwable.getMessage may be null, so the caller can receive a null message here.
                callback.onError(5, throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // A retry request is not acted on in this layer. It is reported to the caller as
                // code 7, leaving any resend to the caller.
                callback.onError(7, "");
            }

            @Override
            public void onCancel() {
                // A cancel is likewise turned into an error, code 1, so the caller's callback is
                // still invoked exactly once for this path.
                callback.onError(1, "");
            }
        });
    }

    @Override
    public void verifyKtpImage(byte[] image, final Callback<VerificationKtp> callback) {
        // Same JPEG wrapping as uploadImage, but sent to verifyImage, whose response is parsed as
        // VerificationKtp.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), image);
        verificationApi.verifyImage(requestBody).enqueue(new ResultCallback<VerificationKtp>() {
            @Override
            public void onSuccess(VerificationKtp verificationKtp) {
                callback.onSuccess(verificationKtp);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(5, throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(7, "");
            }

            @Override
            public void onCancel() {
                callback.onError(1, "");
            }
        });
    }

    /**
     * Picks the endpoint from the payload's runtime class, testing in this order: agent steps 1 to
     * 3, then store steps 1 to 3. Anything that matches none of these, including null, goes to
     * submitStoreRevampStep4. For example, a VerificationStoreStep2 fails the first four
     * instanceof tests and matches the fifth. The object itself is passed unchanged to whichever
     * call is chosen.
     */
    @Override
    public void submitRevampStep(Object object, final Callback<String> callback) {
        (object instanceof VerificationAgentStep1 ? commonApi.submitAgentRevampStep1(object)
                : object instanceof VerificationAgentStep2 ? commonApi.submitAgentRevampStep2(object)
                : object instanceof VerificationAgentStep3 ? commonApi.submitAgentRevampStep3(object)
                : object instanceof VerificationStoreStep1 ? commonApi.submitStoreRevampStep1(object)
                : object instanceof VerificationStoreStep2 ? commonApi.submitStoreRevampStep2(object)
                : object instanceof VerificationStoreStep3 ? commonApi.submitStoreRevampStep3(object)
                : commonApi.submitStoreRevampStep4(object))
                .enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Same failure mapping as the other requests: code 5 with the throwable's message.
                callback.onError(5, throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(7, "");
            }

            @Override
            public void onCancel() {
                callback.onError(1, "");
            }
        });
    }

    @Override
    public void getAgentDetail(long agentId, String phoneNumber, int isRevamp, final Callback<VerificationResponse> callback) {
        // The three arguments go straight to agentDetail, and the reply is delivered as a
        // VerificationResponse without inspection.
        verificationApi.agentDetail(agentId, phoneNumber, isRevamp)
                .enqueue(new ResultCallback<VerificationResponse>() {
                    @Override
                    public void onSuccess(VerificationResponse verificationResponse) {
                        callback.onSuccess(verificationResponse);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onError(5, throwable.getMessage());
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        callback.onError(7, "");
                    }

                    @Override
                    public void onCancel() {
                        callback.onError(1, "");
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
        // The arguments are wrapped in RegistrationConfirmation in the same order they were
        // received, so callers must keep the ids in order.
        verificationApi.submitConfirmation(
                new RegistrationConfirmation(storeOwnerId, phoneNumber, procCode, fullName, nis, agentId))
                .enqueue(new ResultCallback<VerificationConfirmation>() {
                    @Override
                    public void onSuccess(VerificationConfirmation verificationConfirmation) {
                        callback.onSuccess(verificationConfirmation);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failures during confirmation map to code 5 just like the other requests,
                        // so callers cannot tell them apart by code alone.
                        callback.onError(5, throwable.getMessage());
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        callback.onError(7, "");
                    }

                    @Override
                    public void onCancel() {
                        callback.onError(1, "");
                    }
                });
    }

    /**
     * Always throws UnsupportedOperationException. LocalVerificationRepository answers getUser
     * from its user data source and never calls this method.
     */
    @Override
    public void getUser(Callback<User> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getJobTypes(final Callback<List<JobType>> callback) {
        // Uses commonApi.getJobsType and forwards the list as received, without copying or
        // filtering it.
        commonApi.getJobsType().enqueue(new ResultCallback<List<JobType>>() {
            @Override
            public void onSuccess(List<JobType> jobTypeList) {
                callback.onSuccess(jobTypeList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(5, throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(7, "");
            }

            @Override
            public void onCancel() {
                callback.onError(1, "");
            }
        });
    }

    @Override
    public void getStoreTypes(final Callback<List<StoreType>> callback) {
        // Uses commonApi.getStoreType and forwards the store type list exactly as received.
        commonApi.getStoreType().enqueue(new ResultCallback<List<StoreType>>() {
            @Override
            public void onSuccess(List<StoreType> storeTypes) {
                callback.onSuccess(storeTypes);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(5, throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(7, "");
            }

            @Override
            public void onCancel() {
                callback.onError(1, "");
            }
        });
    }

}
