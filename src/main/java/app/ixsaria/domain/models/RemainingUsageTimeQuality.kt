package app.ixsaria.domain.models

/**
 * Represents the quality of the Remaining Usage Time (RUT) data.
 */
enum class RemainingUsageTimeQuality {
    /**
     * INVALID marks rut as unusable; see RemainingUsageTimeData.isInvalidQuality.
     */
    INVALID,
    LOW,
    HIGH,
}
