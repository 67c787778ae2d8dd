package kudo.mobile.antiabuse.sncb;

import com.google.api.client.json.webtoken.JsonWebToken;
import com.google.api.client.util.Base64;
import com.google.api.client.util.Key;

/**
 * Payload of a SafetyNet attestation JWS.
 */
public class AttestationPayload extends JsonWebToken.Payload {

  /** Encoded certificate digests read from the "apkCertificateDigestSha256" entry. */
  @Key("apkCertificateDigestSha256")
  String[] apkCertificateDigests;

  /** Encoded nonce read from the "nonce" entry. */
  @Key("nonce")
  String nonce;

  /**
   * Decodes the certificate digest strings of the payload.
   *
   * @return the decoded digests, in the order of the payload
   */
  public byte[][] decodeApkCertificateDigests() {
    byte[][] decoded = new byte[apkCertificateDigests.length][];
    for (int i = 0; i < apkCertificateDigests.length; ++i) {
      decoded[i] = Base64.decodeBase64(apkCertificateDigests[i]);
    }
    return decoded;
  }

  /** Decodes the nonce string of the payload, or returns null if it has none. */
  public byte[] decodeNonce() {
    return Base64.decodeBase64(nonce);
  }
}
