package kudo.mobile.antiabuse.sncb;

import com.google.a.a.c.i;

/**
 * Payload of a SafetyNet attestation JWS.
 */
public class AttestationPayload extends com.google.a.a.a.b.b_2.b_3 {

  /** Encoded certificate digests read from the "apkCertificateDigestSha256" entry. */
  @i(a = "apkCertificateDigestSha256")
  String[] apkCertificateDigests;

  /**
   * Decodes the certificate digest strings of the payload.
   *
   * @return the decoded digests, in the order of the payload
   */
  public byte[][] decodeApkCertificateDigests() {
    byte[][] decoded = new byte[apkCertificateDigests.length][];
    for (int i = 0; i < apkCertificateDigests.length; ++i) {
      decoded[i] = com.google.a.a.b.b.a.a.a.a.a_2.a(apkCertificateDigests[i]);
    }
    return decoded;
  }
}
