/*
 * Runs the storage migration chain once a data store is configured for at least one side, then
 * records the target version under MIGRATED_REMOTE_CONTROL_VERSION. handle reads the previously
 * recorded version, which defaults to 0.0.0. It passes that version, toVersion, both loggers and a
 * label into each migration in a fixed order: un-prefixed to legacy, legacy to SDK, SDK to own
 * storage, then the cache reset. The first three receive the context paired with the configured
 * sides, and the cache reset receives the data store itself.
 */
package com.galvemex.remotecontrol.implementation.migration

import android.content.Context
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.implementation.StorageHandler
import com.galvemex.remotecontrol.implementation.migration.migrations.DeleteCacheAndAppDataMigration
import com.galvemex.remotecontrol.implementation.migration.migrations.LegacyStorageToSdkStorageMigration
import com.galvemex.remotecontrol.implementation.migration.migrations.SdkStorageToOwnStorageMigration
import com.galvemex.remotecontrol.implementation.migration.migrations.UnPrefixedStorageToLegacyStorageMigration
import com.galvemex.remotecontrol.implementation.remotecontrol.AnalyticsLoggerImpl
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion
import com.galvemex.remotecontrol.interfacemodel.versioning.getSemVer
import com.galvemex.remotecontrol.interfacemodel.versioning.setSemVer

/** Helper class to conveniently migrate all older legacy data stored on the phone. */
internal class MigrationHandler(
    private val context: Context,

    val analyticsLogger: AnalyticsLoggerImpl,

    val privacyLogger: PrivacyAppLoggerAccess
) {
    /**
     * Target version that is written after every run; lazy parses it on first use.
     */
    private val toVersion by lazy { SemanticVersion.from("42.3.2") }

    fun handle(dataStore: DataStore, pairedDevices: SideRelated.Individual<RCDevice?>) {
        val configuredFor = dataStore.configuredFor
        // Without a configured side nothing runs, neither the migrations nor the version bump.
        if (configuredFor != null && StorageHandler.atLeastOneSideSet(configuredFor)) {
            val fromVersion = dataStore.getSemVer("MIGRATED_REMOTE_CONTROL_VERSION", SemanticVersion(0, 0, 0))

            UnPrefixedStorageToLegacyStorageMigration.migrateIfApplicable(fromVersion, toVersion,
                analyticsLogger, privacyLogger, "UnPrefixedStorageToLegacyStorageMigration", context to configuredFor)

            LegacyStorageToSdkStorageMigration.migrateIfApplicable(fromVersion, toVersion,
                analyticsLogger, privacyLogger, "LegacyStorageToSdkStorageMigration", context to configuredFor)

            SdkStorageToOwnStorageMigration.migrateIfApplicable(fromVersion, toVersion,
                analyticsLogger, privacyLogger, "SdkStorageToOwnStorageMigration", context to configuredFor)

            // Cached data is only dropped when both paired devices report a CROS side
            val pairedFromSide = pairedDevices.lvalue?.deviceDescriptor?.crosSide
            // Example: if the left device is null or has no crosSide, the cache reset is skipped
            // but the version is still bumped below.
            if (pairedFromSide != null) {
                val pairedToSide = pairedDevices.rvalue?.deviceDescriptor?.crosSide
                if (pairedToSide != null) {
                    DeleteCacheAndAppDataMigration.migrateIfApplicable(
                        fromVersion, toVersion, analyticsLogger, privacyLogger, "DeleteCacheAndAppDataMigration", dataStore
                    )
                }
            }

            // Runs whenever the guard above passed, whether or not the cache reset ran, so the
            // next call reads toVersion as its starting version.
            bumpMigratedVersion(dataStore)
        }
    }

    private fun bumpMigratedVersion(dataStore: DataStore) {
        dataStore.setSemVer("MIGRATED_REMOTE_CONTROL_VERSION", toVersion)
    }
}
