/*
 * Holds a device's serial number, side and earphone flag, plus a preset right-side, non-earphone
 * instance with a fixed serial.
 */
package app.ixsaria.domain.models

data class HiShortDeviceInfo(
    val isEarPhone: Boolean,
    val serialNumber: String,
    val hiSide: HiSide
) {
    companion object {
        val DUMMY_DEVICE_INFO_FOR_RIGHT_SIDE = HiShortDeviceInfo(
            isEarPhone = false,
            serialNumber = "some_number",
            hiSide = HiSide.RIGHT
        )
    }
}
