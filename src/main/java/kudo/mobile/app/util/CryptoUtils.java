/*
 * Builds QR code bitmaps, and encrypts and decrypts barcode strings with AES in CBC mode without
 * padding. The key, IV and cipher are static fields that encryptBytes and decryptBytes reset
 * through initCipher before every use, so neither depends on the mode the other left behind.
 * encryptToHex turns cipher output into lower-case hex, and decryptBytes reads such hex back.
 * generateCodes either rebuilds codes from an encrypted list or makes fresh ones from randomToken.
 * Failures in QR encoding and in encryption are swallowed and give null.
 */
package kudo.mobile.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kudo.mobile.app.R;

public final class CryptoUtils {
  private static SecretKeySpec key;
  private static IvParameterSpec iv;
  private static Cipher cipher;

  /**
   * Builds the key and IV from fixed 16-byte string literals, which means AES-128, and gets a new
   * Cipher. If the algorithm is unavailable, the exception is dropped and cipher keeps its
   * previous value, which is null on first use.
   */
  private static void initCipher() {
    iv = new IvParameterSpec("AES_IV_16_BYTES_".getBytes());
    key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
    try {
      cipher = Cipher.getInstance("AES/CBC/NoPadding");
    } catch (NoSuchAlgorithmException | NoSuchPaddingException ignored) {
    }
  }

  /**
   * Encodes the text as a 200 by 200 QR matrix. Each set module is painted black and each clear
   * one white, using the app's colour resources. Returns null if encoding fails.
   */
  public static Bitmap createQrCode(String bitmapText, Context context) {
    MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
    Bitmap bmp = null;
    try {
      BitMatrix bm = qrCodeWriter.encode(bitmapText, BarcodeFormat.QR_CODE, 200, 200, null);
      int width = bm.getWidth();
      int height = bm.getHeight();
      // Pixels are stored row by row, so module (x, y) goes to index y * width + x.
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        int offset = y * width;
        for (int x = 0; x < width; x++) {
          pixels[offset + x] =
              bm.get(x, y) ? context.getResources().getColor(R.color.black) :
                  context.getResources().getColor(R.color.white);
        }
      }
      bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      // The row stride is fixed at 200, which matches the requested width.
      bmp.setPixels(pixels, 0, 200, 0, 0, width, height);
    } catch (ArrayIndexOutOfBoundsException | WriterException ignored) {
      bmp = null;
    }
    return bmp;
  }

  /**
   * Gives two lower-case hex digits per cipher byte, so bytes 0x0A and 0xFF give "0aff" and the
   * string is twice the byte length. Returns null when encryption failed.
   */
  public static String encryptToHex(String unencrypted) {
    byte[] encrypted = encryptBytes(unencrypted);
    if (encrypted == null) {
      return null;
    }
    String hex = "";
    int i;
    for (i = 0; i < encrypted.length; ++i) {
      // Integer.toHexString drops the leading zero for values below 0x10, so the zero is added
      // here.
      if ((encrypted[i] & 0xFF) < 0x10) {
        hex = hex + "0" + Integer.toHexString((0xFF & encrypted[i]));
      } else {
        hex = hex + Integer.toHexString((0xFF & encrypted[i]));
      }
    }
    return hex;
  }

  private static byte[] encryptBytes(String unencrypted) {

    initCipher();

    byte[] encrypted = null;

    // A null input, or a cipher that failed to load, throws NullPointerException inside this
    // block. It is caught, and the result stays null.
    try {
      cipher.init(Cipher.ENCRYPT_MODE, key, iv);

      // The cipher has no padding, so the text is filled up with spaces to a whole block
      int i;
      // Always adds 1 to 16 spaces. With 20 bytes, 20 % 16 = 4, so 12 spaces make 32 bytes; 16
      // bytes get a whole extra block of 16. The count uses the byte length in the default
      // charset.
      int padding_length = 16 - ((unencrypted.getBytes().length % 16));
      for (i = 0; i < padding_length; i++) {
        unencrypted += " ";
      }
      encrypted = cipher.doFinal(unencrypted.getBytes());
    } catch (IllegalArgumentException | BadPaddingException | InvalidKeyException |
        IllegalBlockSizeException | InvalidAlgorithmParameterException | NullPointerException
        ignored) {

    }

    return encrypted;
  }

  /**
   * Reads the hex string two characters at a time into bytes, then decrypts them with the shared
   * key and IV. An odd last character is ignored, because the array is half the length rounded
   * down.
   */
  private static byte[] decryptBytes(String encrypted) {

    initCipher();

    byte[] decrypted = null;

    try {

      cipher.init(Cipher.DECRYPT_MODE, key, iv);

      // Hex string to bytes
      if (encrypted == null || encrypted.length() < 2) {
        decrypted = null;
      } else {
        decrypted = new byte[encrypted.length() / 2];

        int i;
        for (i = 0; i < decrypted.length; i++) {
          decrypted[i] = (byte) Integer.parseInt(encrypted.substring(i * 2, i * 2 + 2), 16);
        }
      }
      // Without padding, the input must be a whole number of 16-byte blocks. The decrypted bytes
      // still end with any spaces that encryptBytes added.
      decrypted = cipher.doFinal(decrypted);
    } catch (IllegalArgumentException | BadPaddingException | InvalidKeyException |
        IllegalBlockSizeException | InvalidAlgorithmParameterException ignored) {
    }

    return decrypted;
  }

  /**
   * Builds a 16-character token; SecureRandom picks each character uniformly from the 62 digits
   * and ASCII letters.
   */
  private static String randomToken() {
    final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    final int N = alphabet.length();
    final int LENGTH = 16;

    SecureRandom random = new SecureRandom();

    StringBuilder token = new StringBuilder(LENGTH);

    int i;
    for (i = 0; i < LENGTH; i++) {
      token.append(alphabet.charAt(random.nextInt(N)));
    }

    return token.toString();
  }

  /**
   * Returns an 11-slot array where only slots 0 to 9 are filled, so index 10 stays null. With
   * reuse, items come from the decrypted qrcodes list and get the prefix "N|". Without reuse, or
   * when decryption gives null, each item is "F|" + mppan + "|" + a new random token.
   */
  public static String[] generateCodes(String mppan, String qrcodes, boolean reuse) {

    String[] barcodes = new String[11];

    String[] qrzz = new String[11];

    if (reuse) {

      // Decrypted form is a JSON-like array of strings: ["...","..."]
      byte[] dcrBytes = CryptoUtils.decryptBytes(qrcodes);
      if (dcrBytes == null) {
        // Falls back to fresh codes. Reuse is false in this call, so it recurses only once.
        return generateCodes(mppan, qrcodes, false);
      }
      String dcr = new String(dcrBytes);

      // Strips the outer brackets and quotes, so ["ab","cd"] becomes ab","cd and the split then
      // gives ab and cd.
      dcr = dcr.replace("[\"", "");
      dcr = dcr.replace("\"]", "");

      qrzz = dcr.split("\",\"");
    }

    int i;
    for (i = 0; i < 10; i++) {

      if (reuse) {

        // The list needs at least ten items, and the tenth needs at least 12 characters, or the
        // index or substring call throws. Only the first 12 characters of the tenth item are kept.
        if (i == 9) {
          barcodes[i] = "N|" + qrzz[i].substring(0, 12);
        } else {
          barcodes[i] = "N|" + qrzz[i];
        }
      } else {
        barcodes[i] = "F|" + mppan + "|" + CryptoUtils.randomToken();
      }
    }
    return barcodes;
  }
}
