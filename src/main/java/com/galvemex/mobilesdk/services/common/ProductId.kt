/*
 * Parses a semicolon-separated product string into a hardware type and a Version. Malformed input
 * is rejected with an SMException carrying an InvalidArgument error. toString rebuilds the string
 * from the parsed parts.
 */
package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.Version

/**
 * The ProductId contains the Hardware Type and Firmware version of a device, in the format hardwareType;firmwareVersion.
 */
data class ProductId(val id: String) {

    val hardwareType: String
    val firmwareVersion: Version

    init {
        val productIdParts = id.split(PRODUCT_ID_DELIMITER)

        // Exactly two parts are required, so "A;1.0;x" (three parts) and "A" (one part) are both
        // rejected.
        if (productIdParts.size != PRODUCT_ID_PARTS) {
            throw SMException(
                SMError.InvalidArgument(
                    InvalidArgumentReason.InvalidArgument(
                        "Malformed productId: $id, " +
                            "expected 2 parts but received ${productIdParts.size}"
                    )
                )
            )
        }

        hardwareType = productIdParts[HARDWARE_TYPE_INDEX]
        // An empty hardware type, as in ";1.0", is rejected even though the split yields two
        // parts.
        if (hardwareType.isEmpty()) {
            throw SMException(
                SMError.InvalidArgument(
                    InvalidArgumentReason.InvalidArgument(
                        "ProductId: $id is empty"
                    )
                )
            )
        }

        val firmwareVersionString = productIdParts.getOrNull(FIRMWARE_VERSION_INDEX)

        firmwareVersionString ?: throw SMException(
            SMError.InvalidArgument(
                InvalidArgumentReason.InvalidArgument(
                    "ProductId: $id does not contain firmwareVersion"
                )
            )
        )
        firmwareVersion = Version(firmwareVersionString)
    }

    /**
     * This is rebuilt from the parsed parts rather than returning id, so it uses Version's own
     * string form, while equals and hashCode compare only id.
     */
    override fun toString(): String = "$hardwareType$PRODUCT_ID_DELIMITER$firmwareVersion"

    companion object {
        private const val PRODUCT_ID_DELIMITER = ";"
        private const val PRODUCT_ID_PARTS = 2
        private const val HARDWARE_TYPE_INDEX = 0
        private const val FIRMWARE_VERSION_INDEX = 1
    }
}
