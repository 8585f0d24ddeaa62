package stats

/**
 * speaker info
 *
 * @property streamId
 * @property volume
 */
data class Speaker(val streamId: String, val volume: Int) {

    /**
     * The output matches the data class default, so it stays stable if fields change.
     */
    override fun toString() = "Speaker(streamId=$streamId, volume=$volume)"
}
