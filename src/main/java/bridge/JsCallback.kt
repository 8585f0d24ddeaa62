package bridge

/** Told (written from its callers) the id of each sound effect that has finished playing. */
fun interface JsCallback {
    fun onFinished(soundId: Int)
}
