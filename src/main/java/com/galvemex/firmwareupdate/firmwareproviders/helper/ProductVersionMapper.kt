/*
 * Asks InfoAccess for the product versions of the descriptor's device type and returns the highest
 * one. Each dot-separated part is zero-padded to ten characters before a plain string sort, so
 * "1.10" sorts after "1.9". Any failure is rethrown as ConversionError.InvalidVersion, including
 * an empty list, where last() throws.
 */
package com.galvemex.firmwareupdate.firmwareproviders.helper

import com.galvemex.firmwareupdate.InfoAccess
import com.galvemex.firmwareupdate.errors.ConversionError
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.deviceType

class ProductVersionMapper(private val infoAccess: InfoAccess) {

    fun getLatestTargetVersionForDevice(descriptor: Descriptor): String {
        return try {
            infoAccess
                .getProductVersions("InfoType=HiProductMobile | HiType=${descriptor.deviceType}")
                .sortByVersionNumber()
                .last()
        } catch (t: Throwable) {
            // The original throwable is kept as the cause, so callers see one error type but can
            // still inspect what failed.
            throw ConversionError.InvalidVersion("Could not convert version", t)
        }
    }

    // Each version part is zero-padded so that the string order matches the numeric order
    private fun List<String>.sortByVersionNumber(): List<String> = sortedBy { version ->
        version.split(SEPARATOR).joinToString(separator = SEPARATOR) { it.padStart(PADDING_LENGTH, '0') }
    }

    companion object {
        const val SEPARATOR = "."
        const val PADDING_LENGTH: Int = 10
    }
}
