/*
 * Moves one stored value from a source key to a target key, optionally changing its sub-store
 * prefix and storage type and converting it with a mapper. The companion's fromX functions fix the
 * source key, prefix and type and return a DataMigrationStep. Its toX functions then fix the
 * target and the mapper and build the private DataMigration. migrate resolves both sub-stores and
 * checks that the source exists. It then reads through readValueFrom, writes through storeValueTo
 * and clears the source entry unless it is the very entry just written. Each outcome is logged,
 * with keys and store names wrapped as Private.
 */
package com.galvemex.remotecontrol.implementation.migration

import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeyPair
import com.galvemex.remotecontrol.StorageType
import com.galvemex.remotecontrol.implementation.common.appendIfNonBlank
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Private
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import java.io.File

/**
 * Utility to describe a migration during storage access to replace a stored value by a different value.
 */
internal class DataMigration<ST, STNew> private constructor(
    private val fromKey: String,
    private val fromType: StorageType,
    private val fromPrefix: String?,
    private val toKey: String,
    private val toType: StorageType,
    private val toPrefix: String?,
    private val fromToMapper: (ST) -> STNew
) {

    companion object {

        /**
         * Second half of the builder: holds the source side chosen by a fromX call. T is the
         * Kotlin type that readValueFrom will produce for that storage type.
         */
        class DataMigrationStep<T>(
            private val key: String,
            private val prefix: String?,
            private val type: StorageType
        ) {
            /**
             * Target key and prefix default to the source ones, so only the type changes unless
             * they are passed.
             */
            fun toBoolean(newKey: String = key, newPrefix: String? = prefix, mapper: (T) -> Boolean): DataMigration<T, Boolean> {
                return DataMigration(key, type, prefix, newKey, StorageType.BOOLEAN, newPrefix, mapper)
            }

            fun toInt(newKey: String = key, newPrefix: String? = prefix, mapper: (T) -> Int): DataMigration<T, Int> {
                return DataMigration(key, type, prefix, newKey, StorageType.INT, newPrefix, mapper)
            }

            fun toString(newKey: String = key, newPrefix: String? = prefix, mapper: (T) -> String): DataMigration<T, String> {
                return DataMigration(key, type, prefix, newKey, StorageType.STRING, newPrefix, mapper)
            }

            fun toBinary(newKey: String = key, newPrefix: String? = prefix, mapper: (T) -> ByteArray): DataMigration<T, ByteArray> {
                return DataMigration(key, type, prefix, newKey, StorageType.BINARY, newPrefix, mapper)
            }

            fun toLargeBinary(newKey: String = key, newPrefix: String? = prefix, mapper: (T) -> ByteArray): DataMigration<T, ByteArray> {
                return DataMigration(key, type, prefix, newKey, StorageType.LARGE_BINARY, newPrefix, mapper)
            }

            /**
             * Keeps the storage type and uses an identity mapper, so only the key and/or prefix
             * move.
             */
            fun toSameType(newKey: String = key, newPrefix: String? = prefix) = DataMigration(key, type, prefix, newKey, type, newPrefix) { x: T -> x }
        }

        /**
         * Kotlin's String(ByteArray) decodes the bytes as UTF-8.
         */
        fun ByteArray.decode(): String = String(this)

        /**
         * The JvmName keeps this JVM signature apart from the extension above, which would
         * otherwise compile to the same decode(ByteArray).
         */
        @JvmName("decodeBytes")
        fun decode(bytes: ByteArray): String = bytes.decode()

        /**
         * Human-readable source or target kind used only in the log messages. LARGE_BINARY is
         * described as a file rather than a preference.
         */
        private fun getDescription(storageType: StorageType): String {
            return when (storageType) {
                StorageType.BOOLEAN -> "boolean preference"
                StorageType.STRING -> "string preference"
                StorageType.INT -> "int preference"
                StorageType.BINARY -> "binary preference"
                StorageType.LARGE_BINARY -> "file"
            }
        }

        /**
         * Entry point of the builder, e.g. fromString("k").toInt { it.toInt() }. A null prefix
         * means the root store is used.
         */
        fun fromBoolean(key: String, prefix: String? = null): DataMigrationStep<Boolean> {
            return DataMigrationStep(key, prefix, StorageType.BOOLEAN)
        }

        fun fromInt(key: String, prefix: String? = null): DataMigrationStep<Int> {
            return DataMigrationStep(key, prefix, StorageType.INT)
        }

        fun fromString(key: String, prefix: String? = null): DataMigrationStep<String> {
            return DataMigrationStep(key, prefix, StorageType.STRING)
        }

        fun fromBinary(key: String, prefix: String? = null): DataMigrationStep<ByteArray> {
            return DataMigrationStep(key, prefix, StorageType.BINARY)
        }

        fun fromLargeBinary(key: String, prefix: String? = null): DataMigrationStep<ByteArray> {
            return DataMigrationStep(key, prefix, StorageType.LARGE_BINARY)
        }
    }

    /**
     * Migrates the value from datastore to the new key, potentially with a converted value. The value and old entry is removed from the datastore.
     */
    fun migrate(from: DataStore, to: DataStore = from, privacyLogger: PrivacyAppLoggerAccess) {
        // A null prefix means the store passed in is used directly.
        val fromSubStore = if (fromPrefix != null) from.getSubStore(fromPrefix) else from
        val toSubStore = if (toPrefix != null) to.getSubStore(toPrefix) else to
        if (fromKey.isNullOrBlank()) {
            privacyLogger.logMessage(MessageSeverity.INFO, "Migrations", Public("Key was blank"))
        } else {
            if (hasFromValue(fromSubStore!!)) {
                privacyLogger.logMessage(
                    MessageSeverity.INFO,
                    "Migrations",
                    Public("Moves storage from ${getDescription(fromType)} using ("),
                    Private(from.toString().appendIfNonBlank(File.separator) + fromKey),
                    Public(") to ${getDescription(toType)} using ("),
                    Private(to.toString().appendIfNonBlank(File.separator) + toKey),
                    Public(")")
                )
                // The presence check above means the read defaults in readValueFrom are not used
                // on this path.
                val value = readValueFrom(fromSubStore, privacyLogger)
                // Passes the unprefixed store because storeValueTo resolves toPrefix itself.
                // Example: fromString("k").toInt { it.toInt() } reads "5" and writes 5 under "k"
                // in the same store. The check below then keeps the entry.
                storeValueTo(value, to)
                // Every type but LARGE_BINARY shares one preference entry per key, so when the
                // target is the source entry itself it is not cleared.
                if (!(fromSubStore === toSubStore && fromKey == toKey && (fromType == StorageType.LARGE_BINARY) == (toType == StorageType.LARGE_BINARY))) {
                    // The store check uses reference identity, so removal is skipped only when
                    // both prefix resolutions gave the same object.
                    removeOld(fromSubStore)
                }
            } else {
                privacyLogger.logMessage(MessageSeverity.INFO, "Migrations", Public("${getDescription(fromType)} key ["), Private(fromKey), Public("] not found in ("), Private(fromSubStore.toString().appendIfNonBlank(File.separator)), Public(")"))
            }
        }
    }

    /**
     * Presence is checked with the source type, so a value of another type under the same key does
     * not count.
     */
    fun hasFromValue(dataStore: DataStore): Boolean {
        return dataStore.hasValueFor(StorageKeyPair(fromKey, fromType))
    }

    /**
     * Reads the source value with its typed getter. A missing key yields the default instead of
     * failing.
     */
    fun readValueFrom(dataStore: DataStore, privacyLogger: PrivacyAppLoggerAccess): ST {
        // migrate() checks hasFromValue() before reading, so this is only logged for direct calls
        if (!dataStore.hasValueFor(StorageKeyPair(fromKey, fromType))) {
            privacyLogger.logMessage(MessageSeverity.INFO, "Migrations", Public("Key ["), Private(fromKey), Public("] not found"))
        }
        // Missing values read as false, "", 0 or an empty array. The unchecked cast to ST holds
        // only because each fromX pairs its storage type with the matching T.
        @Suppress("UNCHECKED_CAST")
        return when (fromType) {
            StorageType.BOOLEAN -> dataStore.getBoolean(fromKey, false)
            StorageType.STRING -> dataStore.getString(fromKey, "")
            StorageType.INT -> dataStore.getInt(fromKey, 0)
            StorageType.BINARY -> dataStore.getBinary(fromKey, ByteArray(0))
            StorageType.LARGE_BINARY -> dataStore.getLargeBinary(fromKey, ByteArray(0))
        } as ST
    }

    /**
     * Applies the mapper and writes to the target sub-store, so it must be given the unprefixed
     * store.
     */
    fun storeValueTo(value: ST, dataStore: DataStore) {
        val targetSubStore = if (toPrefix != null) dataStore.getSubStore(toPrefix) else dataStore
        when (toType) {
            // The casts match because each toX constrains the mapper's return type to the target
            // storage type. toSameType's identity mapper returns the source type, which is the
            // target type there.
            StorageType.BOOLEAN -> targetSubStore.setBoolean(toKey, fromToMapper(value) as Boolean)
            StorageType.STRING -> targetSubStore.setString(toKey, fromToMapper(value) as String)
            StorageType.INT -> targetSubStore.setInt(toKey, fromToMapper(value) as Int)
            StorageType.BINARY -> targetSubStore.setBinary(toKey, fromToMapper(value) as ByteArray)
            StorageType.LARGE_BINARY -> targetSubStore.setLargeBinary(toKey, fromToMapper(value) as ByteArray)
        }
    }

    /**
     * Clears only the source key for the source storage type.
     */
    private fun removeOld(from: DataStore) {
        from.clearKey(StorageKeyPair(fromKey, fromType))
    }
}
