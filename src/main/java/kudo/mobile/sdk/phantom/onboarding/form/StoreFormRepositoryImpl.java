/*
 * Adapts StoreApi calls to the presenter's ResultCallback, funnelling every outcome into either
 * onSuccess or onError. Each method enqueues one request with a result callback and a
 * RetryCallback. Results and server errors pass straight through, a transport failure becomes code
 * 5 with the throwable's message, and a retry becomes 7 and a cancel 504, both with a null
 * message. Image uploads wrap raw bytes as an image/jpeg request body. getInstance hands out one
 * shared instance.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import java.util.List;


import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.sdk.phantom.api.StoreApi;
import kudo.mobile.sdk.phantom.base.ResultCallback;
import kudo.mobile.sdk.phantom.entity.GeneralApiResponse;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreAddress;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreData;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreDocument;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreInformation;
import kudo.mobile.sdk.phantom.entity.PersonalIdentity;
import kudo.mobile.sdk.phantom.entity.StoreType;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class StoreFormRepositoryImpl implements StoreFormApi {

  /**
   * Created on the first getInstance call and shared afterwards.
   */
  private static StoreFormRepositoryImpl instance;
  private StoreApi api;

  /**
   * Private, so instances come only from getInstance.
   */
  private StoreFormRepositoryImpl(StoreApi api) {
    this.api = api;
  }

  /**
   * Synchronized so that two threads cannot each create an instance. The api passed on later calls
   * is ignored, so the first caller's StoreApi serves every request.
   */
  public static synchronized StoreFormRepositoryImpl getInstance(StoreApi api) {
    if (instance == null) {
      instance = new StoreFormRepositoryImpl(api);
    }
    return instance;
  }

  @Override
  public void getAgentIdentity(int agentId, final ResultCallback<PersonalIdentity>
      callback) {
    api.getAgentIdentity(agentId).enqueue(
        new kudo.mobile.app.rest.ResultCallback<PersonalIdentity>() {
          @Override
          public void onSuccess(PersonalIdentity identity) {
            callback.onSuccess(identity);
          }

          @Override
          public void onError(int code, String message) {
            // Passes the code and message through unchanged; the presenter's switch then picks the
            // branch from the code.
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            // failures are reported with code 5
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            // The presenter maps 7 to showValidationMessage and 504 to closeForm, so the null
            // message is never shown for either.
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void getStoreData(int agentId, final ResultCallback<KuffidoStoreData> callback) {
    // Store data is the first of the presenter's two chained calls; store types are fetched only
    // after this succeeds.
    api.getStoreData(agentId).enqueue(
        new kudo.mobile.app.rest.ResultCallback<KuffidoStoreData>() {
          @Override
          public void onSuccess(KuffidoStoreData storeData) {
            callback.onSuccess(storeData);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            // getMessage returns null for a throwable built without a message, so the presenter's
            // default branch can receive null.
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  /**
   * Takes no agent id, and the list is forwarded as received; a null list leaves the presenter's
   * selection at 0.
   */
  @Override
  public void getStoreTypes(final ResultCallback<List<StoreType>> callback) {
    api.getStoreTypes().enqueue(
        new kudo.mobile.app.rest.ResultCallback<List<StoreType>>() {
          @Override
          public void onSuccess(List<StoreType> types) {
            callback.onSuccess(types);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void markIdentityInvalid(int agentId, final
      ResultCallback<GeneralApiResponse> callback) {
    // Sends the fixed value 82 ahead of the agent id; it does not come from any argument.
    api.processIdentityInvalid(82, agentId).enqueue(
        new kudo.mobile.app.rest.ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            callback.onSuccess(generalApiResponse);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void uploadConfirmImage(int agentId, byte[] byteArray,
      final ResultCallback<GeneralApiResponse> callback) {
    // RequestBody.create sends the byte array unchanged as the body under the parsed media type,
    // and an empty array gives an empty body.
    api.uploadConfirmImage(agentId, RequestBody.create(
        MediaType.parse("image/jpeg"), byteArray)).enqueue(
        new kudo.mobile.app.rest.ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            callback.onSuccess(generalApiResponse);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void uploadConfirmStoreImage(int agentId, byte[] byteArray,
      final ResultCallback<GeneralApiResponse> callback) {
    // Uses the same JPEG wrapping as uploadConfirmImage but sends it to the store image call.
    api.uploadConfirmStoreImage(agentId, RequestBody.create(
        MediaType.parse("image/jpeg"), byteArray)).enqueue(
        new kudo.mobile.app.rest.ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            callback.onSuccess(generalApiResponse);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void uploadBusinessLicense(int agentId, byte[] byteArray,
      final ResultCallback<GeneralApiResponse> callback) {
    // The presenter calls this only when license image bytes are present, and only before
    // uploadStoreInformation.
    api.uploadBusinessLicenseImage(agentId, RequestBody.create(
        MediaType.parse("image/jpeg"), byteArray)).enqueue(
        new kudo.mobile.app.rest.ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            callback.onSuccess(generalApiResponse);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void uploadStoreInformation(int agentId, KuffidoStoreInformation storeInformation,
      final ResultCallback<GeneralApiResponse> callback) {
    // Sends only the name and the store type id; the license image goes separately through
    // uploadBusinessLicense.
    api.uploadStoreInformation(agentId, storeInformation.getName(),
        storeInformation.getStoreTypeId()).enqueue(
        new kudo.mobile.app.rest.ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            callback.onSuccess(generalApiResponse);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void uploadStoreAddress(int agentId, KuffidoStoreAddress storeAddress,
      final ResultCallback<GeneralApiResponse> callback) {
    // Passes the address fields in this order: street, postal code, the four region ids, latitude,
    // longitude, then the full address text.
    api.uploadStoreAddress(agentId, storeAddress.getStreet(), storeAddress.getPostalCode(),
        storeAddress.getProvinceId(), storeAddress.getCityId(), storeAddress.getDistrictId(),
        storeAddress.getSubDistrictId(), storeAddress.getLatitude(), storeAddress.getLongitude(),
        storeAddress.getAddress()).enqueue(
        new kudo.mobile.app.rest.ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            callback.onSuccess(generalApiResponse);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void uploadStoreEvidence(int agentId, KuffidoStoreDocument storeDocument,
      final ResultCallback<GeneralApiResponse> callback) {
    // Sends only the document's image bytes; the presenter calls this only when they are non-null.
    api.uploadStoreEvidence(agentId, RequestBody.create(
        MediaType.parse("image/jpeg"), storeDocument.getImageData())).enqueue(
        new kudo.mobile.app.rest.ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            callback.onSuccess(generalApiResponse);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }

  @Override
  public void validateStore(int agentId, final ResultCallback<GeneralApiResponse>
      callback) {
    // The last call in the form flow, made after any evidence upload; its success lets the
    // presenter close the form with the store name.
    api.validateStore(agentId).enqueue(
        new kudo.mobile.app.rest.ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            callback.onSuccess(generalApiResponse);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, null);
          }

          @Override
          public void onCancel() {
            callback.onError(504, null);
          }
        });
  }
}
