package com.galvemex.remotecontrol

/**
 * Key-value and file storage of the remote control, kept apart per pair of devices once
 * [configureFor] named them. Blank keys are neither stored nor found.
 */
interface DataStore {
    val prefix: String?
    val configuredFor: BinauralOptionalDeviceSerial?

    fun configureFor(devices: BinauralOptionalDeviceSerial)

    fun getSubStore(prefix: String): DataStore

    fun clearAll()

    fun clearKey(key: StorageKeyPair)

    fun clearKeys(keys: BinauralStorageKeyPair)

    fun hasValueFor(key: StorageKeyPair): Boolean

    fun setBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun setInt(key: String, value: Int)

    fun getInt(key: String, defaultValue: Int): Int

    fun setString(key: String, value: String)

    fun getString(key: String, defaultValue: String): String

    fun setBinary(key: String, value: ByteArray)

    fun getBinary(key: String, defaultValue: ByteArray): ByteArray

    fun setLargeBinary(key: String, value: ByteArray)

    fun getLargeBinary(key: String, defaultValue: ByteArray): ByteArray
}
