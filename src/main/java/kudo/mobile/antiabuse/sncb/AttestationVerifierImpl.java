package kudo.mobile.antiabuse.sncb;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Random;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.DefaultHostnameVerifier;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;

/**
 * Builds attestation nonces and verifies the JWS signature of SafetyNet responses.
 */
public class AttestationVerifierImpl implements AttestationVerifier {

  private static final String TAG = "c";

  private final Random random;

  public AttestationVerifierImpl() {
    this.random = new SecureRandom();
  }

  @Override
  public byte[] buildNonce(String transactionId) {
    ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
    byte[] bytes = new byte[24];
    random.nextBytes(bytes);
    try {
      byteArrayStream.write(bytes);
      byteArrayStream.write(transactionId.getBytes());
    } catch (IOException e) {
      return null;
    }

    return byteArrayStream.toByteArray();
  }

  /**
   * Parses the JWS, verifies its signature and checks that the signing certificate is issued for
   * the hostname <code>attest.android.com</code>.
   *
   * @param result The entire JWS response from SafetyNet
   * @return Payload of JWS if signature and jwsResult verified, otherwise null
   */
  @Override
  public AttestationPayload verifyJws(String result) {
    JsonWebSignature verifier;
    try {
      GsonFactory jwsFactory = GsonFactory.getDefaultInstance();
      verifier = new JsonWebSignature.Parser(jwsFactory).setPayloadClass(AttestationPayload.class)
          .parse(result);
    } catch (IOException | IllegalArgumentException e) {
      Log.e(TAG, "Failure: " + result + " is not valid JWS format.");
      return null;
    }

    X509Certificate x509Cert;
    try {
      x509Cert = verifier.verifySignature();
    } catch (GeneralSecurityException e) {
      Log.e(TAG, "Failure: Error during cryptographic verification of the JWS signature.");
      return null;
    }

    if (x509Cert == null) {
      Log.e(TAG, "Failure: Signature verification failed.");
      return null;
    }

    String hostName = "attest.android.com";
    if (!isHostnameValid(hostName, x509Cert)) {
      Log.e(TAG, "Failure: Certificate isn't issued for the hostname " + hostName + ".");
      return null;
    }

    return (AttestationPayload) verifier.getPayload();
  }

  /**
   * Verifies if an SSL cert matches a certain hostname.
   *
   * @param hostName the hostname to match the cert against
   * @param x509Cert the certificate to check
   * @return true if the cert matches the hostname
   */
  private static boolean isHostnameValid(String hostName, X509Certificate x509Cert) {
    try {
      DefaultHostnameVerifier hostnameVerifier = new DefaultHostnameVerifier();
      hostnameVerifier.verify(hostName, x509Cert);
      return true;
    } catch (SSLException e) {
      e.printStackTrace();
    } catch (VerifyError e) {
      e.printStackTrace();
      // the hostname verifier could not be loaded, so the check fails
      return false;
    }

    return false;
  }
}
