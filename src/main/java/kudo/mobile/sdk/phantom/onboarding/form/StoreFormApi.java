/*
 * Declares the asynchronous calls of the store form. None returns a value; each answers through
 * its ResultCallback. All of them except getStoreTypes are keyed by the agent's id. Every mark,
 * upload and validate call yields a GeneralApiResponse, which has no fields, so those calls tell
 * the caller only whether they succeeded.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import java.util.List;

import kudo.mobile.sdk.phantom.base.ResultCallback;
import kudo.mobile.sdk.phantom.entity.GeneralApiResponse;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreAddress;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreData;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreDocument;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreInformation;
import kudo.mobile.sdk.phantom.entity.PersonalIdentity;
import kudo.mobile.sdk.phantom.entity.StoreType;

/**
 * The field officer's store form calls: read an agent's identity and store data, mark or confirm
 * it, and upload each store section. Every call reports through its callback.
 */
public interface StoreFormApi {

    void getAgentIdentity(int agentId, ResultCallback<PersonalIdentity> callback);

    void getStoreData(int agentId, ResultCallback<KuffidoStoreData> callback);

    /**
     * The only call that takes no agentId; it returns the whole list of store types.
     */
    void getStoreTypes(ResultCallback<List<StoreType>> callback);

    void markIdentityInvalid(int agentId, ResultCallback<GeneralApiResponse> callback);

    /**
     * Each photo upload takes the image as a raw byte array rather than a URL.
     */
    void uploadConfirmImage(int agentId, byte[] byteArray,
        ResultCallback<GeneralApiResponse> callback);

    void uploadConfirmStoreImage(int agentId, byte[] byteArray,
        ResultCallback<GeneralApiResponse> callback);

    void uploadBusinessLicense(int agentId, byte[] byteArray,
        ResultCallback<GeneralApiResponse> callback);

    void uploadStoreInformation(int agentId, KuffidoStoreInformation storeInformation,
        ResultCallback<GeneralApiResponse> callback);

    void uploadStoreAddress(int agentId, KuffidoStoreAddress storeAddress,
        ResultCallback<GeneralApiResponse> callback);

    /**
     * The document can hold both an image URL (getImage) and newly captured bytes (getImageData);
     * only the image field is mapped to JSON.
     */
    void uploadStoreEvidence(int agentId, KuffidoStoreDocument storeDocument,
        ResultCallback<GeneralApiResponse> callback);

    void validateStore(int agentId, ResultCallback<GeneralApiResponse> callback);
}
