package kudo.mobile.antiabuse.sncb;

public interface AttestationVerifier {

  byte[] buildNonce(String transactionId);

  /** Returns the verified payload, or null if the JWS could not be verified. */
  AttestationPayload verifyJws(String result);
}
