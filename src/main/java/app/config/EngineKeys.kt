/*
 * Holds the app ID and secret for each real-time engine vendor in memory. loadKeys fills all three
 * values from preferences, using the environment config as the default. getAppId and getSecret
 * then choose a value by vendor code. A private getter rereads preferences when its cached value
 * is still empty. An unknown vendor code throws IllegalArgumentException.
 */
package app.config

import prefs.DefaultPrefs
import com.alvivel.aoc.engine.common.EngineType

object EngineKeys {
    private var agoraAppId = ""
    private var zegoAppId = ""
    private var zegoSecretId = ""

    /**
     * Call this before the getters if the environment-config fallbacks are wanted. The lazy
     * getters reread preferences with an empty default, not the EnvConfig value.
     */
    fun loadKeys() {
        agoraAppId = DefaultPrefs.getString(
            "key_agora_app_id",
            EnvConfig.INSTANCE.appKey
        )
        zegoAppId = DefaultPrefs.getString(
            "key_zego_app_id",
            EnvConfig.INSTANCE.appId
        )
        zegoSecretId = DefaultPrefs.getString(
            "key_zego_secret_id",
            EnvConfig.INSTANCE.appSecret
        )
    }

    /**
     * Matches on the vendor's code string. Any code other than AGORA or ZEGO throws.
     */
    fun getAppId(vendor: String): String {
        return when (vendor) {
            EngineType.AGORA.code -> getAgoraAppId()
            EngineType.ZEGO.code -> getZegoAppId()
            else -> throw IllegalArgumentException("not support vendor type")
        }
    }

    /**
     * Only ZEGO reads a stored secret. AGORA returns an empty byte array without touching
     * preferences.
     */
    fun getSecret(vendor: String): ByteArray {
        return when (vendor) {
            EngineType.AGORA.code -> {
                "".toByteArray()
            }
            EngineType.ZEGO.code -> {
                getZegoSecretId()
            }
            else -> throw IllegalArgumentException("not support vendor type")
        }
    }

    private fun getAgoraAppId(): String {
        // An empty cache triggers a reread each call until preferences hold a non-empty value.
        return if (agoraAppId.isEmpty()) {
            agoraAppId = DefaultPrefs.getString("key_agora_app_id", "")
            agoraAppId
        } else {
            agoraAppId
        }
    }

    private fun getZegoAppId(): String {
        return if (zegoAppId.isEmpty()) {
            zegoAppId = DefaultPrefs.getString("key_zego_app_id", "")
            zegoAppId
        } else {
            zegoAppId
        }
    }

    // The secret is stored as a hex string; each pair of digits becomes one byte.
    private fun getZegoSecretId(): ByteArray {
        return if (zegoSecretId.isEmpty()) {
            zegoSecretId = DefaultPrefs.getString("key_zego_secret_id", "")
            // Hex decoding works like this: "0aff" gives bytes 10 and -1, because 0xff is 255 and
            // wraps to -1 as a Byte. A non-hex character throws NumberFormatException. With odd
            // length, the last single digit becomes its own byte.
            zegoSecretId.chunked(2) { it.toString().toInt(16).toByte() }.toByteArray()
        } else {
            zegoSecretId.chunked(2) { it.toString().toInt(16).toByte() }.toByteArray()
        }
    }
}
