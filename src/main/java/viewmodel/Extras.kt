package viewmodel

/**
 * Key-value store of extras handed to view model factories.
 *
 * @see MutableExtras
 */
abstract class Extras {
    /**
     * Subclasses decide where values come from; the map below is only consulted where a subclass
     * reads it.
     */
    abstract fun get(key: ExtrasKey): Any?

    private val extras: MutableMap<ExtrasKey, Any?> = mutableMapOf<ExtrasKey, Any?>()

    /**
     * Returns the live map, not a copy, so callers' changes are seen by this instance.
     */
    fun getExtras(): MutableMap<ExtrasKey, Any?> {
        return extras
    }


    interface ExtrasKey

    /**
     * Single shared instance whose get always returns null, whatever its map holds.
     */
    object EmptyExtras : Extras() {
        override fun get(key: ExtrasKey): Any? {
            return null
        }
    }
}
