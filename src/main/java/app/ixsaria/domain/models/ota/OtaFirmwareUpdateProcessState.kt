package app.ixsaria.domain.models.ota

/**
 * Data class representing the OTA update status of the firmware.
 */
data class OtaFirmwareUpdateProcessState(
    val status: OtaAppUpdateStatus,
    val updatePercentage: Int = 0
) {
    /**
     * Derived from status at construction; it is not part of equals, hashCode or toString.
     */
    val isPreparing: Boolean = status == OtaAppUpdateStatus.PREPARING
}
