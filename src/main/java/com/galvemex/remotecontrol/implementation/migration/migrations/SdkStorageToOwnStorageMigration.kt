/*
 * Copies stored remote-control data out of two older prefixed layouts into one store that keeps
 * the default prefix. Three `DataStoreImpl` views are built on the same `Context` and serial pair,
 * and they differ only in `prefStorePrefix` and the subdirectory flag. Fixed preference migrations
 * read from the SDK-prefixed view. Large-binary migrations read from the `remotecontrol` view and
 * are built on each call, because some of their keys come from the device serials and from stored
 * data. Both source views are then debug-printed, and the method reports `SUCCESS` once these
 * steps return without throwing.
 */
package com.galvemex.remotecontrol.implementation.migration.migrations

import android.content.Context
import android.util.Base64

import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeys
import com.galvemex.remotecontrol.implementation.migration.DataMigration
import com.galvemex.remotecontrol.implementation.migration.Migration
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion

/**
 * This migration copies preferences from the SDK-managed storage and files from the app's own `remotecontrol` store
 * into the unprefixed storage.
 */
internal object SdkStorageToOwnStorageMigration : Migration<Pair<Context, BinauralOptionalDeviceSerial>>(SemanticVersion(16, 0, 0)) {
    override fun migrate(input: Pair<Context, BinauralOptionalDeviceSerial>, privacyLogger: PrivacyAppLoggerAccess): MigrationResult {
        val sdkStorage = DataStoreImpl(input.first)
        sdkStorage.prefStorePrefix = "com.galvemex.mobilesdk.remotecontrol"
        // Each view is configured for the same serial pair, so all three address the same left and
        // right devices.
        sdkStorage.configureFor(input.second)

        val ourStorage = DataStoreImpl(input.first)
        ourStorage.prefStorePrefix = "remotecontrol"
        // Only this source view turns off subdirectory creation for prefixes; the other two keep
        // their default.
        ourStorage.createSubdirectoriesForPrefixes = false
        ourStorage.configureFor(input.second)

        val ourPrefixRemovedStorage = DataStoreImpl(input.first)
        // No prefix is set here, so this view keeps the default prefix and serves as the shared
        // target for both migration lists.
        ourPrefixRemovedStorage.configureFor(input.second)

        // Preferences are copied before the file migrations below, and all of them write into the
        // default-prefix view.
        getPreferenceMigrations().forEach { it.migrate(sdkStorage, ourPrefixRemovedStorage, privacyLogger) }
        // `getFileMigrations` reads from `ourStorage` while it builds the list, so those reads
        // happen before any file entry is copied.
        getFileMigrations(ourStorage, input.second).forEach { it.migrate(ourStorage, ourPrefixRemovedStorage, privacyLogger) }

        debugPrintForDataStore(sdkStorage, privacyLogger)
        debugPrintForDataStore(ourStorage, privacyLogger)
        return MigrationResult.SUCCESS
    }

    /**
     * A new list is returned on each call. For example, a stored `"7"` becomes `7`, while `"abc"`
     * or an empty string falls back to `4`. The cache string is Base64-decoded, and
     * `android.util.Base64` throws `IllegalArgumentException` on malformed input.
     */
    private fun getPreferenceMigrations(): MutableList<DataMigration<*, *>> = mutableListOf(
        DataMigration.fromString(StorageKeys.TOGGLE_LIMIT_CACHE.key).toInt { it.toIntOrNull() ?: 4 },
        DataMigration.fromString(StorageKeys.UAB_CACHE.key).toBinary { Base64.decode(it, Base64.NO_WRAP) },

        DataMigration.fromString(StorageKeys.LAST_KNOWN_HD_STATE_ID.leftKey).toSameType(),
        DataMigration.fromString(StorageKeys.LAST_KNOWN_HD_STATE_ID.rightKey).toSameType(),

        DataMigration.fromBoolean(StorageKeys.HAS_UNSAVED_ADJUSTMENT_CHANGES.leftKey).toSameType(),
        DataMigration.fromBoolean(StorageKeys.HAS_UNSAVED_ADJUSTMENT_CHANGES.rightKey).toSameType()
    )

    private fun getFileMigrations(fromDataStore: DataStore, deviceSerialNumbers: BinauralOptionalDeviceSerial): MutableList<DataMigration<*, *>> {
        // A null serial becomes the empty key, and a missing entry yields an empty byte array. The
        // decoded result is then used as a further key to migrate.
        val leftDomainRepositoryBinary = DataMigration.decode(fromDataStore.getSubStore("-DomainRepository").getLargeBinary(deviceSerialNumbers.leftValue ?: "", byteArrayOf()))
        val rightDomainRepositoryBinary = DataMigration.decode(fromDataStore.getSubStore("-DomainRepository").getLargeBinary(deviceSerialNumbers.rightValue ?: "", byteArrayOf()))

        // Each entry moves from the `-DomainRepository` sub-store in the source to
        // `DomainRepository` in the target.
        return mutableListOf(
            DataMigration.fromLargeBinary(StorageKeys.LATEST_DOMAIN_STATE_ID.key, "-DomainRepository").toSameType(newPrefix = "DomainRepository"),
            DataMigration.fromLargeBinary(StorageKeys.LATEST_DOMAIN_STATE.key, "-DomainRepository").toSameType(newPrefix = "DomainRepository"),
            DataMigration.fromLargeBinary(deviceSerialNumbers.leftValue ?: "", "-DomainRepository").toSameType(newPrefix = "DomainRepository"),
            DataMigration.fromLargeBinary(deviceSerialNumbers.rightValue ?: "", "-DomainRepository").toSameType(newPrefix = "DomainRepository"),
            DataMigration.fromLargeBinary(leftDomainRepositoryBinary, "-DomainRepository").toSameType(newPrefix = "DomainRepository"),
            DataMigration.fromLargeBinary(rightDomainRepositoryBinary, "-DomainRepository").toSameType(newPrefix = "DomainRepository")
        )
    }
}
