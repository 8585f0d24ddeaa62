/*
 * Decrypts Base64 AES/CBC/PKCS5 ciphertext into a UTF-8 string. decrypt first calls deriveKey,
 * which splices secretSalt and timestamp into nonce and hashes the result with SHA-256 to get a
 * 32-byte AES key. It then decodes the Base64 text and passes it to crypt, which uses the UTF-8
 * bytes of secretSalt + timestamp as the IV. Checked exceptions from the cipher and digest APIs
 * are rethrown through sneakyThrow without being wrapped.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesDecryptor {

    private static byte[] crypt(byte[] data, Key key, int mode, String keyStr) {
        try {
            // CBC needs a 16-byte IV, so secretSalt + timestamp must encode to exactly 16 UTF-8
            // bytes or cipher.init throws.
            byte[] iv = keyStr.getBytes(StandardCharsets.UTF_8);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, ivParameterSpec);
            return cipher.doFinal(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String decrypt(String secretSalt, String timestamp, String nonce, String ciphertext) {
        Key key = deriveKey(secretSalt, timestamp, nonce);
        byte[] decodedData = Base64.decode(ciphertext, Base64.DEFAULT);
        byte[] decryptedBytes = crypt(decodedData, key, Cipher.DECRYPT_MODE, secretSalt + timestamp);
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }

    private static Key deriveKey(String secretSalt, String timestamp, String nonce) {
        try {
            // nonce must be at least 28 characters or substring throws; a 32-character nonce
            // contributes characters 0-6, then 7-27, then 28-31, with the salt and timestamp
            // between them.
            String composite = nonce.substring(0, 7)
                    + secretSalt
                    + nonce.substring(7, 28)
                    + timestamp
                    + nonce.substring(28, nonce.length());

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(composite.getBytes());
            byte[] keyBytes = digest.digest();
            return new SecretKeySpec(keyBytes, "AES");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
