package viewmodel

import viewmodel.Extras.EmptyExtras
import viewmodel.Extras.ExtrasKey

/**
 * A mutable implementation of [Extras]
 */
class MutableExtras(initialExtras: Extras = EmptyExtras) : Extras() {

    /**
     * Copies only the entries in the source's map, so values a subclass serves from elsewhere are
     * not carried over.
     */
    init {
        getExtras().putAll(initialExtras.getExtras())
    }

    /**
     * Associates the specified value with the specified key in this map.
     */
    fun put(key: ExtrasKey, value: Any?) {
        getExtras().put(key, value)
    }

    /**
     * Reads only this instance's map.
     */
    override fun get(key: ExtrasKey): Any? = getExtras()[key]
}
