package crypto

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Opens the vendor app list that the auth service returns encrypted for one request. The key is
 * the SHA-256 of "clientNonce:serverNonce:token"; the content is Base64 of a 16-byte IV followed
 * by the AES/CBC/PKCS5 ciphertext of the JSON text. A server that answers vendor-info requests
 * must encrypt the same way.
 */
object VendorInfoDecoder {

    @JvmStatic
    fun decode(clientNonce: String, serverNonce: String?, token: String, content: String): String {
        val key = MessageDigest.getInstance("SHA-256")
            .digest("$clientNonce:${serverNonce ?: ""}:$token".toByteArray(Charsets.UTF_8))
        val bytes = Base64.decode(content, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
