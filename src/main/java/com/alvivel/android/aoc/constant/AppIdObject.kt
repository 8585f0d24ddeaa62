/*
 * Resolves credentials for each real-time engine vendor. loadAppIds fills all three caches,
 * preferring stored values over AppIdDefaults. The getters reread storage whenever a cache is
 * still empty. Any vendor other than Agora or ZEGO throws IllegalArgumentException.
 */
package com.alvivel.android.aoc.constant

import prefs.DefaultPrefs
import com.alvivel.aoc.engine.common.EngineType
import app.config.EnvConfig

object AppIdObject {
    private var agoraAppId: String = ""
    private var zegoAppId: String = ""
    private var zegoSecretId: String = ""

    /**
     * If the cache is empty, the getter reads storage with an empty default. If loadAppIds has not
     * run and nothing is stored, the result stays empty and storage is read again on the next
     * call.
     */
    fun getAppId(vendor: String): String {
        return when (vendor) {
            EngineType.AGORA.code -> {
                if (agoraAppId.isEmpty()) {
                    agoraAppId = DefaultPrefs.getString("key_agora_app_id", "")
                }
                agoraAppId
            }

            EngineType.ZEGO.code -> {
                if (zegoAppId.isEmpty()) {
                    zegoAppId = DefaultPrefs.getString("key_zego_app_id", "")
                }
                zegoAppId
            }

            else -> {
                throw IllegalArgumentException("not support vendor type")
            }
        }
    }

    /**
     * Agora takes no secret and gets an empty array. The ZEGO secret is stored as hex text and
     * converted two characters per byte, so "0aff" becomes 0x0A then 0xFF (which is -1 as a signed
     * byte). Text that is not hex throws NumberFormatException.
     */
    fun getSecretId(vendor: String): ByteArray {
        if (vendor == EngineType.AGORA.code) {
            return byteArrayOf()
        } else if (vendor == EngineType.ZEGO.code) {
            if (zegoSecretId.isEmpty()) {
                zegoSecretId = DefaultPrefs.getString("key_zego_secret_id", "")
            }

            // hex string -> bytes
            return zegoSecretId.chunked(2) {
                it.toString().toInt(16).toByte()
            }.toByteArray()
        } else {
            throw IllegalArgumentException("not support vendor type")
        }
    }

    /**
     * Overwrites every cache unconditionally, so calling it again picks up newly stored values.
     */
    fun loadAppIds() {
        agoraAppId = DefaultPrefs.getString("key_agora_app_id", EnvConfig.INSTANCE.appKey)
        zegoAppId = DefaultPrefs.getString("key_zego_app_id", EnvConfig.INSTANCE.appId)
        zegoSecretId = DefaultPrefs.getString("key_zego_secret_id", EnvConfig.INSTANCE.appSecret)
    }
}
