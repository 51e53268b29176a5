/*
 * Moves domain-repository large binaries within one default-configured store, from its
 * `DomainRepository` sub-store back to `-DomainRepository`. The same six keys as the SDK migration
 * are used, in the opposite prefix direction. These are two fixed state keys, the left and right
 * serials, and two keys decoded from the binaries stored under those serials. No preferences are
 * migrated, and `SUCCESS` is returned once the copies and the debug print finish without throwing.
 */
package com.galvemex.remotecontrol.implementation.migration.migrations

import android.content.Context

import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeys
import com.galvemex.remotecontrol.implementation.migration.DataMigration
import com.galvemex.remotecontrol.implementation.migration.Migration
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion

/**
 * This migration copies data from the unprefixed storage to the legacy prefixed storage.
 */
internal object UnPrefixedStorageToLegacyStorageMigration : Migration<Pair<Context, BinauralOptionalDeviceSerial>>(SemanticVersion(15, 0, 0)) {
    override fun migrate(input: Pair<Context, BinauralOptionalDeviceSerial>, privacyLogger: PrivacyAppLoggerAccess): MigrationResult {
        val sdkTestHostStorage = DataStoreImpl(input.first)
        // Source and target are the same store instance, so only the sub-store prefix separates
        // what is read from what is written.
        getFileMigrations(sdkTestHostStorage, input.second).forEach { it.migrate(sdkTestHostStorage, sdkTestHostStorage, privacyLogger) }
        debugPrintForDataStore(sdkTestHostStorage, privacyLogger)
        return MigrationResult.SUCCESS
    }

    private fun getFileMigrations(fromDataStore: DataStore, deviceSerialNumbers: BinauralOptionalDeviceSerial): MutableList<DataMigration<*, *>> {
        // A null serial falls back to the empty key, and a missing entry yields an empty byte
        // array before it is decoded. The decoded result becomes a key in the list below.
        val leftDomainRepositoryBinary = DataMigration.decode(fromDataStore.getSubStore("DomainRepository").getLargeBinary(deviceSerialNumbers.leftValue ?: "", byteArrayOf()))
        val rightDomainRepositoryBinary = DataMigration.decode(fromDataStore.getSubStore("DomainRepository").getLargeBinary(deviceSerialNumbers.rightValue ?: "", byteArrayOf()))

        // All six entries read from `DomainRepository` and write under `-DomainRepository`, which
        // is the reverse of the mapping used in `SdkStorageToOwnStorageMigration`.
        return mutableListOf(
            DataMigration.fromLargeBinary(StorageKeys.LATEST_DOMAIN_STATE_ID.key, "DomainRepository").toSameType(newPrefix = "-DomainRepository"),
            DataMigration.fromLargeBinary(StorageKeys.LATEST_DOMAIN_STATE.key, "DomainRepository").toSameType(newPrefix = "-DomainRepository"),
            DataMigration.fromLargeBinary(deviceSerialNumbers.leftValue ?: "", "DomainRepository").toSameType(newPrefix = "-DomainRepository"),
            DataMigration.fromLargeBinary(deviceSerialNumbers.rightValue ?: "", "DomainRepository").toSameType(newPrefix = "-DomainRepository"),
            DataMigration.fromLargeBinary(leftDomainRepositoryBinary, "DomainRepository").toSameType(newPrefix = "-DomainRepository"),
            DataMigration.fromLargeBinary(rightDomainRepositoryBinary, "DomainRepository").toSameType(newPrefix = "-DomainRepository")
        )
    }
}
