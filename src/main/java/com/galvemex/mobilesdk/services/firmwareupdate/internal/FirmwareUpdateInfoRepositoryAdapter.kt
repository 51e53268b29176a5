package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.InfoAccess
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper

/**
 * Passes the firmware update component's InfoAccess calls straight through to the SDK's
 * InfoRepositoryWrapper; this class holds no state besides the wrapper.
 */
internal class FirmwareUpdateInfoRepositoryAdapter(val infoRepository: InfoRepositoryWrapper) : InfoAccess {

    /**
     * Returns info for update
     * @param productKey product key
     * @param productVersion product version
     * @param baseProductVersion base product version, also passed as the fourth lookup argument
     * @param itemKey item key
     */
    override fun getInfoItem(
            productKey: String,
            productVersion: String,
            baseProductVersion: String,
            itemKey: String
    ): String {
        // Only the result field of the wrapper's response reaches the caller.
        return infoRepository.getInfoItemString(
                productKey,
                productVersion,
                baseProductVersion,
                baseProductVersion,
                itemKey
        ).result
    }

    /**
     * Gets product versions.
     * @param productKey product key
     * @return product versions
     */
    override fun getProductVersions(productKey: String): List<String> = infoRepository.getProductVersions(productKey)

}
