package com.galvemex.logandevicesupport.services.internal.programService

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.utilities.sharedStorage.SharedStorage
import com.galvemex.logandevicesupport.utilities.sharedStorage.SharedStorageProvider
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Repository for custom names of Hearing Program and its presets
 */
internal class CustomProgramNameRepository(val devices: Set<LDSDevice>) {

    /**
     * When no shared storage is provided, save and remove never call their completion, and
     * getCustomName always returns null.
     */
    internal val sharedStorage: SharedStorage? = SharedStorageProvider.sharedStorage

    /**
     * Set a custom name.
     *
     * @param keyName key name to store custom name and retrieve later
     * @param customName name to be stored in shared storage
     * @param completion callback with [LDSResult] when operation is completed
     */
    fun setCustomName(keyName: String, customName: String, completion: (LDSResult<Unit>) -> Unit) {
        // Blank keys, whether empty or whitespace only, fail synchronously before storage is
        // touched.
        if (keyName.isBlank()) {
            completion.invoke(LDSResult.Failure(LDSError.GeneralError("Key name cannot be empty")))
            return
        }
        deviceIoInstance.privacyLogger.debug("CustomProgramNameRepository: ", "Save $keyName - $customName to SharedStorage".toPublic())
        sharedStorage?.save(devices, customName, keyName, completion)
    }

    /**
     * Get a custom name from the repository.
     *
     * @param keyName key name to retrieve custom name
     * @return custom name or null if it was not set
     */
    fun getCustomName(keyName: String): String? {
        if (keyName.isBlank()) {
            // A blank key gives null, the same result as a key that was never set.
            return null
        }

        deviceIoInstance.privacyLogger.debug("CustomProgramNameRepository: ", "Loading value for key: $keyName".toPublic())
        val value: String? = sharedStorage?.loadValue(devices, keyName)
        deviceIoInstance.privacyLogger.debug("CustomProgramNameRepository: ", "Load $keyName - $value from SharedStorage".toPublic())
        return value
    }

    /**
     * Reset a custom name set before.
     *
     * @param keyName key name to retrieve custom name
     * @param completion callback with [LDSResult] when operation is completed
     */
    fun resetCustomName(keyName: String, completion: (LDSResult<Unit>) -> Unit) {
        if (keyName.isBlank()) {
            completion.invoke(LDSResult.Failure(LDSError.GeneralError("Key name cannot be empty")))
            return
        }

        // remove takes the key first and the devices second, unlike save and loadValue.
        sharedStorage?.remove(keyName, devices, completion)
    }
}
