package app.ixsaria.domain.repositories

/**
 * This interface only sets the consent; it cannot read the current value back.
 */
interface StatisticsSharingConsentRepository {
    /**
     * Sets if user consented to sharing data logs with phonak backend.
     */
    fun setSharingStatisticsEnabled(enabled: Boolean)
}
