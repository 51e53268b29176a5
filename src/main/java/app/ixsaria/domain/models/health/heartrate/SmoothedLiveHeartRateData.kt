package app.ixsaria.domain.models.health.heartrate

/**
 * Pairs a smoothed heart rate and quality factor with a type; only VALID counts as valid.
 */
data class SmoothedLiveHeartRateData(
    val heartRate: Int,
    val qualityFactor: Int,
    val type: Type
) {

    val isValid get() = type == Type.VALID

    enum class Type {
        VALID, INVALID, ERROR
    }
}
