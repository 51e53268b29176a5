package com.galvemex.nativemonitoring.requiredinterface

/**
 * Persistent key-value storage for the analytics readout state. Putting null removes the key.
 */
public interface MonitoringKeyValueStorage {
    public fun getStringOrDefault(key: String, default: String? = null): String?

    public fun putString(key: String, value: String?)

    public fun getIntOrDefault(key: String, default: Int? = null): Int?

    public fun putInt(key: String, value: Int?)
}
