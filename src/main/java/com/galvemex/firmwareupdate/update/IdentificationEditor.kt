package com.galvemex.firmwareupdate.update

import com.galvemex.firmwareupdate.errors.UpdateError
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.model.DeviceUpdateState

/**
 * Class to isolate logic around the Identification characteristic.
 * To avoid its contents to become an array of magic numbers spread all over the code.
 *
 * The identification is a fixed-structure byte array; only a few positions are edited here:
 * the version info, the base product type and version, and the update state.
 */
internal data class IdentificationEditor internal constructor(
    private val identification: UByteArray
) {

    /**
     * Returns null when the array is too short or the byte matches no DeviceUpdateState.
     */
    fun readDeviceState(): DeviceUpdateState? {
        val stateValue = identification.getOrNull(STATE_POSITION)?.toInt()
        return DeviceUpdateState.entries.find { it.value == stateValue }
    }

    /**
     * Edits write into the array passed to the constructor, so the caller's array changes too.
     * Failures are returned in the Result, not thrown.
     */
    fun applyDeviceState(state: DeviceUpdateState) = runCatching {
        if (STATE_POSITION >= identification.size) {
            throw UpdateError.InvalidConfig("Invalid statePosition: $STATE_POSITION")
        }
        identification[STATE_POSITION] = state.value.toUByte()
    }

    /**
     * @param version version in the form <1>.<2>.<3>. Each component is an int.
     */
    fun applyVersion(version: String): Result<Unit> = runCatching {
        applyVersionInfo(at = VERSION_INFO_POSITION, version = version, identification = identification)
    }

    /**
     * @param baseProductId product id whose device type and version are written into the identification.
     * The device type is left-padded with spaces to 12 bytes.
     */
    fun applyBaseProductId(baseProductId: String): Result<Unit> = runCatching {
        val productId = ProductIdParser.parseProductId(baseProductId)
            ?: throw UpdateError.InvalidConfig("Invalid ProductId format for $baseProductId")
        val productType = productId.deviceType.toByteArray().copyOf()
        // Pads the type to exactly 12 bytes at positions 42..53. For example, "ABC" gets 9 leading
        // spaces. A type longer than 12 bytes makes repeat() throw, which comes back as a failed
        // Result.
        val baseProductIdBytes = (" ".repeat(12 - productType.size) + productId.deviceType).toByteArray().copyOf()
        baseProductIdBytes.asUByteArray().forEachIndexed { index, byte ->
            identification[BASE_PRODUCT_TYPE_START_POSITION + index] = byte
        }
        applyVersionInfo(at = BASE_PRODUCT_VERSION_START_POSITION, version = productId.version, identification = identification)
    }

    fun toUByteArray(): UByteArray = identification.toUByteArray()

    private fun applyVersionInfo(at: Int, version: String, identification: UByteArray): UByteArray {
        val versionInfo = version.split(".").map { it.toIntOrNull() }

        // The version needs one byte per component from `at` onward. For example, "1.2.3" at 38
        // needs a size of at least 41. This runs before parsing, so a short array reports Write
        // even for an unparsable version.
        if (identification.size < at || identification.size < at + versionInfo.size) {
            throw UpdateError.Write("Unexpected identification size: ${identification.size}")
        }

        val components = versionInfo.apply {
            // One unparsable component rejects the whole version before any byte is written.
            if (any { it == null }) {
                throw UpdateError.InvalidConfig("version $version components cannot be parsed to int")
            }
        }.filterNotNull()

        for (i in components.indices) {
            // toUByte keeps only the low 8 bits, so 256 is stored as 0 and -1 as 255.
            identification[at + i] = components[i].toUByte()
        }

        return identification
    }

    companion object {
        /**
         * Byte layout: state at 76, version info from 38, base type 42..53 (12 bytes), base
         * version from 54.
         */
        private const val STATE_POSITION = 76
        private const val VERSION_INFO_POSITION = 38
        private const val BASE_PRODUCT_TYPE_START_POSITION = 42
        private const val BASE_PRODUCT_VERSION_START_POSITION = 54
    }
}
