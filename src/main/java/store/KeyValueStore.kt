/*
 * Untyped in-memory map with string keys; put overwrites, and get returns null for absent keys.
 */
package store

class KeyValueStore {
    private var store:MutableMap<String, Any?> = mutableMapOf()

    companion object {

    }

    fun get(key:String):Any? {
        return store[key]
    }

    fun put(key:String, value:Any?) {
        store[key] = value
    }
}
