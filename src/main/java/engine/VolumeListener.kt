package engine

/**
 * Receives the local capture volume (0-255) each time the engine reports it.
 */
interface VolumeListener {
    fun onVolume(volume: Int)
}
