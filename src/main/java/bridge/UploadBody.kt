package bridge

/**
 * Told (written from its callers: EffectPlayer.prepare, AudioEffectBridge's preloadFile) whether
 * preloading an effect file succeeded, why not, and its size.
 */
fun interface UploadBody {
    fun onResult(isSucceed: Boolean, errorMsg: String, size: Long)
}
