package com.galvemex.mobilesdk.services.firmwareupdate

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * Firmware update service
 */
interface FirmwareUpdateService : Disposable {

    /**
     * Analyzes an operating system and its specific device and provides hearing instruments
     * requirements which needs to be fulfilled to be able to perform firmware update.
     *
     * @param result As a result you get a state of each firmware update condition.
     */
    fun checkRequirements(
        result: (Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>) -> Unit
    )

    /**
     * Retrieves the firmware update last state for an operating system and its specific device.
     *
     * @returns The firmware update state.
     */
    val updateState: Observable<Map<String, FirmwareUpdateState>>

    /**
     * Checks for firmware update availability for an operating system and its specific device.
     * Look into metadata for more information about the update's version and severity. For the
     * update check to be possible, access to internet is required.
     *
     * @param result result returns the firmware update metadata.
     */
    fun checkUpdateAvailability(
        result: (Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>>) -> Unit
    )

    /**
     * Proceeds with firmware update process. Compatible mobile and firmware versions are required.
     * For the download to be possible, access to internet is required. This file will be then
     * downloaded to a temp folder on the phone storage and used until the update is finished.
     * Once the update is finished successfully or aborted due to an error, the file is then deleted.
     *
     * @param progress Progress of update data.
     * @param result indicates whether the firmware update has started successfully.
     */
    fun update(
        progress: (UpdateProgress) -> Unit,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * Sets the update key for testing.
     */
    fun setTestingKey(key: String)

    /**
     * Clears the update key for testing.
     */
    fun clearTestingKey()

    /**
     * Checks if the devices are trial devices.
     */
    @Throws(SMException::class)
    fun checkIfDevicesAreTrialDevices(result: (AsyncResult<Boolean, SMError>) -> Unit)
}
