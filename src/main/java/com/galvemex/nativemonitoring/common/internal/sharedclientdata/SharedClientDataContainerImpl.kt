/*
 * Reads single items out of a raw shared-client-data byte array for a device. Each public read
 * first passes the bytes and device to the schema migration manager and stops with its failure if
 * that fails. Only then does it slice the item's range, taken from a SharedClientDataItem start
 * index and length, and convert it. Read values are logged marked private and messages marked
 * public.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.guid
import com.galvemex.nativemonitoring.common.internal.extensions.stringChar
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivate
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

/**
 * The migration manager defaults to one built with this same logger, so both log through one
 * PrivacyLogger.
 */
internal class SharedClientDataContainerImpl(
    private val logger: PrivacyLogger,
    private val schemaMigrationManager: SharedClientDataSchemaMigrationManager =
        SharedClientDataSchemaMigrationManager(logger)
) : SharedClientDataContainer {

    override suspend fun readCountryCode(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<String> {
        val stateValidationResult = validateFileStateForItem(data, device)
        // fold is inline, so a return inside either lambda leaves readCountryCode itself; the
        // error log below only covers migration failures.
        return stateValidationResult.fold(
            onSuccess = { validatedData ->
                var countryCode = ""
                for (i in SharedClientDataItem.COUNTRY_CODE.startIndex until (SharedClientDataItem.COUNTRY_CODE.startIndex + SharedClientDataItem.COUNTRY_CODE.length)) {
                    val char: Byte = validatedData[i]
                    // Each byte is checked before it is appended, so the first byte equal to the
                    // item's default value ends the whole read with no partial code and no error
                    // log.
                    validateItemNotInDefaultValue(char, SharedClientDataItem.COUNTRY_CODE).onFailure {
                        return Result.failure(it)
                    }
                    // Bytes become characters one at a time; e.g. with a length of 2, the bytes at
                    // startIndex and startIndex + 1 give a two-character code.
                    countryCode += char.stringChar
                }
                logger.info(
                    TAG,
                    "readCountryCode countryCode:".toPublic(),
                    countryCode.toPrivate()
                )
                Result.success(countryCode)
            },
            onFailure = { throwable ->
                logger.error(
                    TAG,
                    "readCountryCode ${throwable.toLogError()}".toPublic()
                )
                Result.failure(throwable)
            }
        )
    }

    override suspend fun readRendezvousId(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<String> {
        val stateValidationResult = validateFileStateForItem(data, device)
        // A migration failure is returned as is and, unlike in readCountryCode, not logged.
        return stateValidationResult.fold(
            onSuccess = { validatedData ->
                val rawUuid = validatedData.sliceArray(
                    SharedClientDataItem.RENDEZVOUS_ID.startIndex until
                            SharedClientDataItem.RENDEZVOUS_ID.startIndex + SharedClientDataItem.RENDEZVOUS_ID.length
                )
                rawUuid.guid.onSuccess {
                    // onSuccess hands back the guid Result unchanged, so it is the lambda's value
                    // either way; only a successful conversion is logged.
                    logger.info(
                        TAG,
                        "readRendezvousId rendezvousId:".toPublic(),
                        it.toPrivate()
                    )
                }
            },
            onFailure = { throwable ->
                Result.failure(throwable)
            }
        )
    }

    override suspend fun readHearingSystemId(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<String> {
        val stateValidationResult = validateFileStateForItem(data, device)
        // Same steps as readRendezvousId, over the HEARING_SYSTEM_ID range.
        return stateValidationResult.fold(
            onSuccess = { validatedData ->
                val rawUuid = validatedData.sliceArray(
                    SharedClientDataItem.HEARING_SYSTEM_ID.startIndex until
                            SharedClientDataItem.HEARING_SYSTEM_ID.startIndex + SharedClientDataItem.HEARING_SYSTEM_ID.length
                )
                rawUuid.guid.onSuccess {
                    logger.info(
                        TAG,
                        "readHearingSystemId hearingSystemId:".toPublic(),
                        it.toPrivate()
                    )
                }
            },
            onFailure = { throwable ->
                Result.failure(throwable)
            }
        )
    }

    override suspend fun readUsageDataDisplayingState(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<UsageDataDisplayingState> {
        // Used as the log message for both the success and the failure outcome.
        val dataType = "usageDataDisplayingState".toPublic()

        val stateValidationResult = validateFileStateForItem(data, device)
        // firstOrNull gives null only if the item's range is empty; the read then ends with an
        // Internal not-found failure and never calls fromByte.
        return stateValidationResult.fold(
            onSuccess = { validatedData ->
                val usageDataDisplayingStateByteAsArray = validatedData.sliceArray(
                    SharedClientDataItem.USAGE_DATA_DISPLAYING_STATE.startIndex until
                            SharedClientDataItem.USAGE_DATA_DISPLAYING_STATE.startIndex + SharedClientDataItem.USAGE_DATA_DISPLAYING_STATE.length
                )
                val usageDataDisplayingStateByte = usageDataDisplayingStateByteAsArray.firstOrNull()
                usageDataDisplayingStateByte?.let {
                    // runCatching turns an exception from fromByte into a failed Result, which is
                    // logged and then returned from the function by this non-local return.
                    return kotlin.runCatching { UsageDataDisplayingState.fromByte(it) }.onSuccess {
                        logger.info(
                            TAG,
                            dataType,
                            it.toLogSuccess().toPrivate()
                        )
                    }.onFailure {
                        // Failures are logged at info level as well, with the error text marked
                        // public.
                        logger.info(
                            TAG,
                            dataType,
                            it.toLogError().toPublic()
                        )
                    }
                }
                Result.failure(MonitoringError.Internal("Usage data displaying state Byte not found!"))
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    /**
     * On success this passes on the same array it was given, so items are always read from the
     * caller's bytes.
     */
    private suspend fun validateFileStateForItem(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<ByteArray> {
        schemaMigrationManager.migrateToLatestSchemaVersionIfNeeded(data, device).onFailure {
            return Result.failure(it)
        }
        return Result.success(data)
    }

    private fun validateItemNotInDefaultValue(value: Byte, item: SharedClientDataItem): Result<Unit> {
        // A null defaultValue means the item has no unwritten marker and any byte passes; e.g. if
        // defaultValue were 0xFF, a byte of 0xFF would fail here.
        if (item.defaultValue != null && value == item.defaultValue) {
            return Result.failure(MonitoringError.Internal("Value for item: $item has not been written!"))
        }
        return Result.success(Unit)
    }
}
