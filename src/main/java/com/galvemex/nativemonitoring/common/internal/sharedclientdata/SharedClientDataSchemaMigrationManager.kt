/*
 * Brings a shared client data array written under an older schema up to
 * SharedClientDataVersion.latest and stores it on the device. The version byte is read first. Each
 * item introduced after that version is filled in place with its default byte, and the version
 * byte is then stamped. The array is sent inside an open/close transaction. The caller's array is
 * mutated and the same instance is returned on success. Any failure during the writes is logged
 * and returned as a failure result.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.schemaVersion
import com.galvemex.nativemonitoring.common.internal.extensions.toByte
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSchemaVersion
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

/**
 * The SharedClientDataSchemaMigrationManager migrates the shared client data to the latest schema version if it uses an older one and writes it back to the device.
 */
internal class SharedClientDataSchemaMigrationManager(
    private val logger: PrivacyLogger,
) {
    suspend fun migrateToLatestSchemaVersionIfNeeded(
        sharedClientData: ByteArray,
        device: MonitoringDevice,
    ): Result<ByteArray> {
        // The version is taken from the first byte of the array, converted by the schemaVersion
        // extension.
        val currentSchemaVersion = sharedClientData[SharedClientDataItem.SCHEMA_VERSION.startIndex].schemaVersion

        logger.verbose(
            TAG,
            (
                "migrateToLatestSchemaVersionIfNeeded schemaVersion: ${currentSchemaVersion.toLogSchemaVersion()} - " +
                    "latestSchemaVersion: ${SharedClientDataVersion.latest.toLogSchemaVersion()}"
                ).toPublic(),
        )

        // Enum comparison follows declaration order, which matches the numeric values. V2_0 and
        // V15_15 therefore count as current and come back unchanged, never downgraded.
        if (currentSchemaVersion >= SharedClientDataVersion.latest) {
            return Result.success(sharedClientData)
        }

        return migrateToLatestSchemaVersion(currentSchemaVersion, sharedClientData, device)
    }

    private suspend fun migrateToLatestSchemaVersion(
        currentSchemaVersion: SharedClientDataVersion,
        sharedClientData: ByteArray,
        device: MonitoringDevice,
    ): Result<ByteArray> {
        // Selects by numeric value. For example, from V1_7 (107) this picks every item added in
        // 108, 109 or 110: COUNTRY_CODE, UPDATE_I_BEACON_TIME and the five V1_10 sequence numbers.
        val itemsToExtend = SharedClientDataItem.entries.filter {
            it.availableSinceSchemaVersion.value > currentSchemaVersion.value
        }

        itemsToExtend.forEach { item ->
            writeDefaultValueToSharedClientDataItem(item, sharedClientData)
        }

        // Set after the fill and before any device write, so the array already claims the latest
        // version even if a later write fails.
        sharedClientData[SharedClientDataItem.SCHEMA_VERSION.startIndex] = SharedClientDataVersion.latest.toByte()

        val logMessage =
            "migrateToLatestSchemaVersion from $currentSchemaVersion to ${SharedClientDataVersion.latest}".toPublic()

        try {
            // The order is open, write, close. getOrThrow turns a failed Result into an exception,
            // so the later steps are skipped and the close is not sent after a failed write.
            val openTransactionData = SamWriteRequestCreator.openTransaction()
            device.write(openTransactionData).getOrThrow()
            device.writeSharedClientData(sharedClientData).getOrThrow()

            val closeTransactionData = SamWriteRequestCreator.closeTransaction()
            device.write(closeTransactionData).getOrThrow()

            return Result.success(sharedClientData)
        } catch (e: Exception) {
            logger.verbose(TAG, logMessage, e.toLogError().toPublic())
            return Result.failure(e)
        }
    }

    /**
     * Items with a null default are left as they are. Indexes are written without bounds checks,
     * so the array must reach startIndex plus length for every item selected.
     */
    private fun writeDefaultValueToSharedClientDataItem(item: SharedClientDataItem, sharedClientData: ByteArray) {
        item.defaultValue?.let { defaultValue ->
            repeat(times = item.length) { index ->
                sharedClientData[item.startIndex + index] = defaultValue
            }
        }
    }
}
