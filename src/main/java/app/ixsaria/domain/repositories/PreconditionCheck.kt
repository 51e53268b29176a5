package app.ixsaria.domain.repositories

/**
 * The checks required to consider an update as possible.
 */
enum class PreconditionCheck {
    /**
     * These values are the keys of otaPreconditionCheckResultsFlow.
     */
    HI_CONNECTED,
    HI_BATTERY_OK,
    MOBILE_BATTERY_OK,
}
