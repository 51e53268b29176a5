/*
 * Passes every remote-control key-value call straight to a platform KeyValueStore with the same
 * key and default value. It adds no caching or checks of its own.
 */
package com.galvemex.remotecontrol

import java.util.Date

class GlueKeyValueStore(val store: com.galvemex.platformabstraction.storage.KeyValueStore) : KeyValueStore {
    override fun hasKey(key: String) =
        store.hasKey(key)

    override fun removeKey(key: String) {
        store.removeKey(key)
    }

    override fun clear() {
        store.clear()
    }

    override fun retrieveBool(key: String, defaultValue: Boolean) =
        store.retrieveBool(key, defaultValue)

    override fun storeBool(key: String, value: Boolean) =
        store.storeBool(key, value)

    override fun retrieveString(key: String, defaultValue: String): String =
        store.retrieveString(key, defaultValue)

    override fun storeString(key: String, value: String) =
        store.storeString(key, value)

    /**
     * Binary values go through the platform's retrieveBinaryFromString and storeBinaryAsString, so
     * binary data for a key should be written and read only through this pair.
     */
    override fun retrieveBinary(key: String, defaultValue: ByteArray): ByteArray =
        store.retrieveBinaryFromString(key, defaultValue)

    override fun storeBinary(key: String, value: ByteArray) =
        store.storeBinaryAsString(key, value)

    override fun retrieveDate(key: String, defaultValue: Date): Date =
        store.retrieveDate(key, defaultValue)

    override fun storeDate(key: String, date: Date) =
        store.storeDate(key, date)

    /**
     * Returns the platform's list itself rather than a copy.
     */
    override fun getAllKeys(): ArrayList<String> =
        store.getAllKeys()

}
