/*
 * Static helpers to decrypt hex-encoded AES text. decryptText hashes the key string with MD5 and
 * turns the hex ciphertext into bytes. It then decrypts them with AES in CBC mode with PKCS5
 * padding and decodes the result as UTF-8. decryptBytes can also be called directly with raw key
 * and ciphertext bytes.
 */
package app.crypto2;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CipherUtils {

  public static byte[] hexToBytes(String hex) {
    // Two hex characters make one byte, and a trailing odd character is ignored; e.g. "0A1F" gives
    // the bytes 0x0A and 0x1F.
    byte[] result = new byte[hex.length() / 2];
    char[] chars = hex.toCharArray();
    for (int i = 0; i < result.length; i++) {
      result[i] = (byte) ((hexDigitValue(chars[2 * i]) << 4) | hexDigitValue(chars[2 * i + 1]));
    }
    return result;
  }

  private static byte hexDigitValue(char c) {
    // Only uppercase digits are found; any other character, lowercase included, maps to -1.
    return (byte) "0123456789ABCDEF".indexOf(c);
  }

  public static abstract class AesDecryptor {

    public static String decryptText(String key, String encryptedText)
        throws UnsupportedEncodingException,
               InvalidAlgorithmParameterException,
               InvalidKeyException,
               NoSuchAlgorithmException,
               BadPaddingException,
               IllegalBlockSizeException,
               NoSuchPaddingException {
      // MD5 yields 16 bytes, so the key is AES-128 unless the provider's limit is lower.
      byte[] keyBytes = digestMd5(key);
      byte[] encryptedBytes = hexToBytes(encryptedText);
      byte[] msgBytes = decryptBytes(keyBytes, encryptedBytes);
      return new String(msgBytes, "UTF-8");
    }

    public static byte[] decryptBytes(byte[] keyBytes, byte[] encryptedBytes)
        throws InvalidAlgorithmParameterException,
               InvalidKeyException,
               NoSuchAlgorithmException,
               BadPaddingException,
               IllegalBlockSizeException,
               NoSuchPaddingException {
      int maxKeyLength = Cipher.getMaxAllowedKeyLength("AES") / 8;
      // The key bytes are cut to the provider's allowed AES key length, with the limit converted
      // from bits to bytes.
      SecretKeySpec keySpec =
          new SecretKeySpec(keyBytes, 0, Math.min(keyBytes.length, maxKeyLength), "AES");
      final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // the IV is taken from the start of the key bytes
      int ivLength = cipher.getBlockSize();
      // The AES block size is 16 bytes, so keyBytes must hold at least 16 bytes for the IV.
      cipher.init(
          Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(keyBytes, 0, ivLength));
      // A wrong key or damaged data usually shows up here as BadPaddingException, because the
      // padding check then fails.
      return cipher.doFinal(encryptedBytes);
    }

    private static byte[] digestMd5(String string)
        throws UnsupportedEncodingException, NoSuchAlgorithmException {
      byte[] bytes = string.getBytes("UTF-8");
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      return md5.digest(bytes);
    }
  }
}
