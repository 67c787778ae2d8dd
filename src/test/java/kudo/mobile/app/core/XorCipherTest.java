package kudo.mobile.app.core;

import static org.junit.Assert.assertEquals;

import kudo.mobile.app.crypto.XorCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ciphers that keep the session token and the phantom SDK's secure values: what encrypt
 * writes, decrypt reads back whole.
 */
@RunWith(RobolectricTestRunner.class)
public class XorCipherTest {

  @Test
  public void storedValuesReadBackAsWritten() throws Exception {
    String token = "0f8e2c1a-5b7d-4e21-9c3f-a1b2c3d4e5f6";
    assertEquals(token, XorCipher.decrypt(XorCipher.encrypt(token, "device"), "device"));
    assertEquals(token, kudo.mobile.sdk.phantom.crypto.XorCipher.decrypt(
        kudo.mobile.sdk.phantom.crypto.XorCipher.encrypt(token, "device"), "device"));
  }
}
