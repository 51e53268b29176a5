/*
 * Copies data from two older storage layouts into the default DataStoreImpl for the given context.
 * migrate opens the new store plus two old views over the same context. One old view uses the
 * mobilesdk preference prefix, and the other uses the plain remotecontrol prefix without
 * per-prefix subdirectories; both are configured for the given device serials. The method first
 * copies the preference entries, then builds and runs the large-binary copies for the domain
 * repository sub-store, and reports success.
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

/** Migration from the original version where data was stored in the sub-folder "remotecontrol". */
internal object LegacyStorageToSdkStorageMigration : Migration<Pair<Context, BinauralOptionalDeviceSerial>>(SemanticVersion(15, 0, 0)) {

    override fun migrate(input: Pair<Context, BinauralOptionalDeviceSerial>, privacyLogger: PrivacyAppLoggerAccess): MigrationResult {

        // Built with no prefix and not configured for any device, unlike the two old views below.
        val newPreferencesStorage = DataStoreImpl(input.first)

        val oldPreferencesStorage = DataStoreImpl(input.first).also {
            it.prefStorePrefix = "com.galvemex.mobilesdk.remotecontrol"
            it.configureFor(input.second)
        }

        val oldFilesStorage = DataStoreImpl(input.first).also {
            it.prefStorePrefix = "remotecontrol"
            it.createSubdirectoriesForPrefixes = false
            it.configureFor(input.second)
        }

        val oldPreferencesMigrations = getPreferenceMigrations()

        // Each DataMigration gets the new store, the old preference view and the privacy logger.
        oldPreferencesMigrations.forEach { it.migrate(newPreferencesStorage, oldPreferencesStorage, privacyLogger) }

        // Built after the preference copies have run; it reads key names out of the new store's
        // sub-store at that point.
        val oldFilesMigrations = getFileMigrations(newPreferencesStorage, input.second)

        // These copies use the old files view, not the preference view.
        oldFilesMigrations.forEach { it.migrate(newPreferencesStorage, oldFilesStorage, privacyLogger) }

        debugPrintForDataStore(newPreferencesStorage, privacyLogger)
        return MigrationResult.SUCCESS
    }

    // region Migrate Preferences
    private fun getPreferenceMigrations(): MutableList<DataMigration<*, *>> {

        // The cached UAB value and both per-side HD state ids are strings, and the per-side
        // unsaved-changes flags are booleans; each is copied as the same type.
        val oldUabKey = StorageKeys.UAB_CACHE.key
        val oldHdKeyLeft = StorageKeys.LAST_KNOWN_HD_STATE_ID.leftKey
        val oldHdKeyRight = StorageKeys.LAST_KNOWN_HD_STATE_ID.rightKey
        val oldHasUnwrittenChangesLeft = StorageKeys.HAS_UNSAVED_ADJUSTMENT_CHANGES.leftKey
        val oldHasUnwrittenChangesRight = StorageKeys.HAS_UNSAVED_ADJUSTMENT_CHANGES.rightKey

        return mutableListOf(
            DataMigration.fromString(oldUabKey).toSameType(),
            DataMigration.fromString(oldHdKeyLeft).toSameType(),
            DataMigration.fromString(oldHdKeyRight).toSameType(),
            DataMigration.fromBoolean(oldHasUnwrittenChangesLeft).toSameType(),
            DataMigration.fromBoolean(oldHasUnwrittenChangesRight).toSameType()
        )
    }
    // endregion

    // region Migrate Files
    private fun getFileMigrations(fromDataStore: DataStore, deviceSerialNumbers: BinauralOptionalDeviceSerial): MutableList<DataMigration<*, *>> {
        // Sub-store name used both to read the old blobs and as the new prefix of every copied
        // entry.
        val subStore = "-DomainRepository"

        // The blob stored under each device serial decodes to another key, which is then copied as
        // well; with no serial, the key is empty.
        val lastDomainStateHdStateIdLeftValue = DataMigration.decode(fromDataStore
            .getSubStore(subStore)
            .getLargeBinary(deviceSerialNumbers.leftValue ?: "", byteArrayOf()))

        val lastDomainStateHdStateIdRightValue = DataMigration.decode(fromDataStore
            .getSubStore(subStore)
            .getLargeBinary(deviceSerialNumbers.rightValue ?: "", byteArrayOf()))

        val lastDomainState1Key = StorageKeys.LATEST_DOMAIN_STATE_ID.key
        val lastDomainState2Key = StorageKeys.LATEST_DOMAIN_STATE.key

        val lastDomainStateHdStateIdLeftKey = deviceSerialNumbers.leftValue ?: ""
        val lastDomainStateHdStateIdRightKey = deviceSerialNumbers.rightValue ?: ""

        // Six entries: the two latest domain-state keys, the two serial-named blobs and the two
        // blobs named by their decoded contents.
        return mutableListOf(
            DataMigration.fromLargeBinary(lastDomainState1Key, subStore).toSameType(newPrefix = subStore),
            DataMigration.fromLargeBinary(lastDomainState2Key, subStore).toSameType(newPrefix = subStore),
            DataMigration.fromLargeBinary(lastDomainStateHdStateIdLeftKey, subStore).toSameType(newPrefix = subStore),
            DataMigration.fromLargeBinary(lastDomainStateHdStateIdRightKey, subStore).toSameType(newPrefix = subStore),
            DataMigration.fromLargeBinary(lastDomainStateHdStateIdLeftValue, subStore).toSameType(newPrefix = subStore),
            DataMigration.fromLargeBinary(lastDomainStateHdStateIdRightValue, subStore).toSameType(newPrefix = subStore)
        )
    }
    // endregion
}
