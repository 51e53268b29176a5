package app.ixsaria.domain.models.health.wearingtime

/**
 * represents possible listening content that was present while wearing the hearing instrument
 */
enum class WearingTimeType {

    /**
     * Any new entry must be handled by every exhaustive when over this enum.
     */
    CALM,
    NOISY,
    MUSIC,
    STREAMING;
}
