package app.ixsaria.domain.models.ota

data class OtaFirmwareUpdateInformation(
    val updateBenefits: List<String>,
    val updateAvailabilityPerDevice: Map<String, Boolean>
) {

    /**
     * Concatenates all distinct update benefits into a single text, separating them with
     * line breaks.
     *
     * @return String with all update benefits as one text.
     */
    fun updateBenefitsAsOneText(): String {
        // distinct keeps first-occurrence order, so [A, B, A] gives "A\nB"; an empty list gives an
        // empty string.
        return updateBenefits.distinct().joinToString(separator = "\n")
    }

    /**
     * Checks whether any new firmware versions are available for updating by examining
     * the device-specific firmware update availability map.
     *
     * @return `true` if at least one device has a firmware update available; `false` if none do;
     *         or `null` if the map is empty.
     */
    fun hasNewFirmware(): Boolean? {
        // An empty map means availability is unknown, so this returns null rather than false.
        return if (updateAvailabilityPerDevice.isEmpty()) {
            null
        } else {
            updateAvailabilityPerDevice.values.any { it }
        }
    }
}
