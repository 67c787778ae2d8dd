package kudo.mobile.antiabuse;

import android.arch.lifecycle.l;
import android.util.Log;

import com.google.android.gms.d.h;

import java.util.Arrays;

import kudo.mobile.antiabuse.sncb.AttestationVerifier;
import kudo.mobile.antiabuse.sncb.AttestationPayload;

/**
 * Uses SafetyNet attestation and checks the certificate digest of the attested app against the
 * expected one.
 */
public class SafetyNetAttestor implements AttestationCheck {

  private static final String TAG = "b";

  private final com.google.android.gms.safetynet.c_2 client;
  private final String nonce;
  private final AttestationVerifier verifier;
  private RetryingTask<com.google.android.gms.safetynet.b_2.a_2> attestationTask;
  l<AttestationResult> result;

  public SafetyNetAttestor(
      com.google.android.gms.safetynet.c_2 client, String nonce, AttestationVerifier verifier) {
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
    h<com.google.android.gms.safetynet.b_2.a_2> task = client.a(nonceBytes, nonce);
    attestationTask = new RetryingTask<>(task);
    attestationTask.addSuccessListener(SafetyNetAttestor.this::handleResponse);
    attestationTask.addFailureListener(SafetyNetAttestor.this::handleError);
    attestationTask.taskFactory = new RetryingTask.TaskFactory<com.google.android.gms.safetynet.b_2.a_2>() {
      @Override
      h<com.google.android.gms.safetynet.b_2.a_2> createTask() {
        return client.a(nonceBytes, nonce);
      }
    };
  }

  /** Checks the verified payload of the success response against the expected certificate digest. */
  private void handleResponse(com.google.android.gms.safetynet.b_2.a_2 response) {
    String result = response.b();
    AttestationPayload payload = verifier.verifyJws(result);
    byte[] signatureSha256Expected =
        com.google.a.a.b.b.a.a.a.a.a_2.a("NibZsPAKM1T3ejQuwHjZUc6Ms60C9Tysnfs12p0v0s8=");
    // The JWS was verified
    if (payload != null) {
      // verify that the certificate digest matches
      if (payload.decodeApkCertificateDigests().length > 0
          && Arrays.equals(signatureSha256Expected, payload.decodeApkCertificateDigests()[0])) {
        getResult().b(new AttestationResult(AttestationResult.Status.PASSED));
      } else getResult().b(new AttestationResult(AttestationResult.Status.FAILED, ""));
    } else {
      // The JWS could not be verified
      getResult().b(new AttestationResult(AttestationResult.Status.FAILED, ""));
    }
  }

  /** Accesses the failure response to determine the correct error code. */
  private void handleError(Exception e) {
    if (e instanceof com.google.android.gms.common.api.b_2) {
      com.google.android.gms.common.api.b_2 apiException = (com.google.android.gms.common.api.b_2) e;
      Log.d(TAG, "Error: " + com.google.android.gms.common.api.d_2.a(apiException.a()) + ": " + apiException.b());
    } else {
      Log.d(TAG, "ERROR! " + e.getMessage());
    }
    getResult().b(new AttestationResult(AttestationResult.Status.ERROR));
  }

  @Override
  public synchronized l<AttestationResult> getResult() {
    if (result == null) {
      result = new l<>();
    }
    return result;
  }
}
