package kudo.mobile.antiabuse;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.api.client.util.Base64;

import java.util.Arrays;

import kudo.mobile.antiabuse.sncb.AttestationVerifier;
import kudo.mobile.antiabuse.sncb.AttestationPayload;

/**
 * Uses SafetyNet attestation and checks the nonce and the certificate digest of the attested app
 * against the expected ones.
 */
public class SafetyNetAttestor implements AttestationCheck {

  private static final String TAG = "b";

  private final SafetyNetClient client;
  private final String nonce;
  private final AttestationVerifier verifier;
  private byte[] builtNonce;
  private RetryingTask<SafetyNetApi.AttestationResponse> attestationTask;
  MutableLiveData<AttestationResult> result;

  public SafetyNetAttestor(
      SafetyNetClient client, String nonce, AttestationVerifier verifier) {
    this.client = client;
    this.nonce = nonce;
    this.verifier = verifier;
  }

  /**
   * @param transactionId value mixed into the attestation nonce
   */
  @Override
  public void attest(String transactionId) {
    final byte[] nonceBytes = verifier.buildNonce(transactionId);
    builtNonce = nonceBytes;
    Task<SafetyNetApi.AttestationResponse> task = client.attest(nonceBytes, nonce);
    attestationTask = new RetryingTask<>(task);
    attestationTask.addSuccessListener(SafetyNetAttestor.this::handleResponse);
    attestationTask.addFailureListener(SafetyNetAttestor.this::handleError);
    attestationTask.taskFactory = new RetryingTask.TaskFactory<SafetyNetApi.AttestationResponse>() {
      @Override
      Task<SafetyNetApi.AttestationResponse> createTask() {
        return client.attest(nonceBytes, nonce);
      }
    };
  }

  /**
   * Checks the verified payload of the success response against the nonce built in attest and the
   * expected certificate digest.
   */
  private void handleResponse(SafetyNetApi.AttestationResponse response) {
    String result = response.getJwsResult();
    AttestationPayload payload = verifier.verifyJws(result);
    byte[] signatureSha256Expected =
        Base64.decodeBase64("NibZsPAKM1T3ejQuwHjZUc6Ms60C9Tysnfs12p0v0s8=");
    // The JWS was verified
    if (payload != null) {
      // verify that the nonce and the certificate digest match
      if (payload.decodeApkCertificateDigests().length > 0
          && Arrays.equals(signatureSha256Expected, payload.decodeApkCertificateDigests()[0])
          && Arrays.equals(builtNonce, payload.decodeNonce())) {
        getResult().setValue(new AttestationResult(AttestationResult.Status.PASSED));
      } else getResult().setValue(new AttestationResult(AttestationResult.Status.FAILED, ""));
    } else {
      // The JWS could not be verified
      getResult().setValue(new AttestationResult(AttestationResult.Status.FAILED, ""));
    }
  }

  /** Accesses the failure response to determine the correct error code. */
  private void handleError(Exception e) {
    if (e instanceof ApiException) {
      ApiException apiException = (ApiException) e;
      Log.d(TAG, "Error: " + CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()) + ": " + apiException.getStatusMessage());
    } else {
      Log.d(TAG, "ERROR! " + e.getMessage());
    }
    getResult().setValue(new AttestationResult(AttestationResult.Status.ERROR));
  }

  @Override
  public synchronized MutableLiveData<AttestationResult> getResult() {
    if (result == null) {
      result = new MutableLiveData<>();
    }
    return result;
  }
}
