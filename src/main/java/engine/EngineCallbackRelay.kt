/*
 * Forwards listener registration and recording start and stop calls unchanged to the EngineObject
 * given at construction.
 */
package engine

class EngineCallbackRelay(private val engineObject: EngineObject) {
    fun addCallback(callback: VolumeListener) {
        engineObject.addCallback(callback)
    }



    fun removeCallback(callback: VolumeListener) {
        engineObject.removeCallback(callback)
    }



    fun startRecording(path: String) {
        engineObject.startRecording(path)
    }

    fun stopRecording() {
        engineObject.stopRecording()
    }
}
