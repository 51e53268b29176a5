package app.ixsaria.domain.repositories

import java.time.Instant

/**
 * Non-null Instant, so implementations must always supply a date.
 */
interface PackageRepository {
    /**
     * @return Android version installation date of the running app
     */
    fun getInstalledDate(): Instant
}
