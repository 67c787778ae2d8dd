/*
 * Registers a JCA provider named AndroidKeyStore whose key generator and key store share one
 * static map from alias to secret key. install must run before the app asks for either service.
 * The generator puts each key it makes for an aliased spec into the map, and the store's lookups,
 * writes, deletions and listings all go through that same map. Nothing shown clears the map, so
 * keys outlive a single test in the same JVM.
 */
package kudo.mobile.app.start;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's "AndroidKeyStore", which the host JVM lacks (Robolectric has none): AES keys made
 * by KeyGenerator("AES", "AndroidKeyStore") for a KeyGenParameterSpec's alias, kept in memory and
 * read back through KeyStore("AndroidKeyStore"). The Cognito SDK the grovo SDK signs in with
 * stores its tokens under such a key.
 */
public final class FakeAndroidKeyStore extends Provider {
  /**
   * ConcurrentHashMap is thread-safe and rejects null keys, so a null alias makes a lookup throw
   * NullPointerException rather than return null.
   */
  static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  private FakeAndroidKeyStore() {
    super("AndroidKeyStore", "1.0", "In-memory AndroidKeyStore for tests");
    // JCA builds these classes by name through reflection, so Store and Generator must stay public
    // with no-argument constructors.
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", Generator.class.getName());
  }

  /** Installs the provider once per JVM. */
  public static void install() {
    // Checking by name makes repeated calls do nothing, so each test can call install.
    if (Security.getProvider("AndroidKeyStore") == null) {
      Security.addProvider(new FakeAndroidKeyStore());
    }
  }

  public static final class Generator extends KeyGeneratorSpi {
    private String alias;
    /**
     * With no size given, the key is 256 bits, which is 32 random bytes.
     */
    private int size = 256;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(SecureRandom random) {
      this.random = random;
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      try {
        // The spec is read by method name, so any object with these two methods works. A spec
        // lacking either method makes init fail with IllegalArgumentException.
        alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
        int keySize = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
        // A spec with no key size set (zero or less) keeps the current size, for example 256.
        if (keySize > 0) {
          size = keySize;
        }
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(e);
      }
      if (random != null) {
        this.random = random;
      }
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
      size = keysize;
    }

    @Override
    protected SecretKey engineGenerateKey() {
      // For example, a size of 128 gives 16 bytes.
      byte[] bytes = new byte[size / 8];
      random.nextBytes(bytes);
      SecretKey key = new SecretKeySpec(bytes, "AES");
      // A key made without a spec alias is returned to the caller but never stored.
      if (alias != null) {
        KEYS.put(alias, key);
      }
      return key;
    }
  }

  public static final class Store extends KeyStoreSpi {
    @Override
    public Key engineGetKey(String alias, char[] password) {
      return KEYS.get(alias);
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      // No creation time is recorded, so the current time stands in for an entry that exists.
      return KEYS.containsKey(alias) ? new Date() : null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      // Only secret keys fit the map; any other key type throws ClassCastException.
      KEYS.put(alias, (SecretKey) key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    /**
     * Loading does nothing, so load(null) succeeds as it does on a device, and the entries live
     * only in KEYS.
     */
    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
  }
}
