/*
 * Clears cached per-device values and the saved domain state, including the blobs whose key names
 * are themselves stored under the configured side keys; it always reports success.
 */
package com.galvemex.remotecontrol.implementation.migration.migrations

import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeyPair
import com.galvemex.remotecontrol.StorageKeys
import com.galvemex.remotecontrol.StorageType
import com.galvemex.remotecontrol.implementation.migration.DataMigration
import com.galvemex.remotecontrol.implementation.migration.Migration
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion

/** Clears cached values and the saved domain state files. **/
internal object DeleteCacheAndAppDataMigration : Migration<DataStore>(SemanticVersion(27, 6, 2)) {
    override fun migrate(input: DataStore, privacyLogger: PrivacyAppLoggerAccess): MigrationResult {
        deleteCachedValues(input)

        val domainRepositoryStorage = input.getSubStore("DomainRepository")
        deleteSavedFiles(domainRepositoryStorage)

        return MigrationResult.SUCCESS
    }

    /**
     * clearKeys is used for the per-side keys, which have a left and a right key, and clearKey is
     * used for the single keys.
     */
    private fun deleteCachedValues(input: DataStore) {
        input.clearKeys(StorageKeys.LAST_KNOWN_HD_STATE_ID)
        input.clearKey(StorageKeys.TOGGLE_LIMIT_CACHE)
        input.clearKey(StorageKeys.UAB_CACHE)
        input.clearKeys(StorageKeys.HAS_UNSAVED_ADJUSTMENT_CHANGES)
    }

    /**
     * Works on the DomainRepository sub-store, so configuredFor here is the sub-store's own; a
     * missing side gives an empty key.
     */
    private fun deleteSavedFiles(input: DataStore) {
        val leftHdKey = input.configuredFor?.leftValue ?: ""
        val rightHdKey = input.configuredFor?.rightValue ?: ""
        // The blobs are decoded into further key names before anything is cleared, because
        // clearing the side keys first would lose those names.
        val leftSide = DataMigration.decode(input.getLargeBinary(leftHdKey, byteArrayOf()))
        val rightSide = DataMigration.decode(input.getLargeBinary(rightHdKey, byteArrayOf()))

        input.clearKey(StorageKeys.LATEST_DOMAIN_STATE_ID)
        input.clearKey(StorageKeys.LATEST_DOMAIN_STATE)

        // Clears both the blob stored under each side key and the blob whose key was decoded from
        // it.
        input.clearKey(StorageKeyPair(leftHdKey, StorageType.LARGE_BINARY))
        input.clearKey(StorageKeyPair(rightHdKey, StorageType.LARGE_BINARY))
        input.clearKey(StorageKeyPair(leftSide, StorageType.LARGE_BINARY))
        input.clearKey(StorageKeyPair(rightSide, StorageType.LARGE_BINARY))
    }
}
