package app.ixsaria.domain.models

/**
 * Represents the remaining usage time (RUT) for a hearing instrument, along with its data quality.
 *
 * @property rut : remaining usage time (RUT).
 * @property quality : The quality of the RUT data. For [RemainingUsageTimeQuality.INVALID] quality, [rut] should be ignored.
 */
data class RemainingUsageTimeData(
    val rut: Int,
    val quality: RemainingUsageTimeQuality,
) {
    /**
     * Check this before reading rut, which carries no meaning when it is true.
     */
    val isInvalidQuality: Boolean
        get() = quality == RemainingUsageTimeQuality.INVALID
}
