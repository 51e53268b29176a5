/*
 * Reports when the app package was first installed, using the package info from the given context.
 */
package app.ixsaria.data.repositories

import android.content.Context
import app.ixsaria.android.common.getStandardPackageInfo
import app.ixsaria.domain.repositories.PackageRepository
import java.time.Instant

/**
 * Package local data access.
 *
 */
class AndroidPackageRepository(private val context: Context) : PackageRepository {
    override fun getInstalledDate(): Instant {
        // If the package info is missing, the time falls back to 0L, so the result is the Unix
        // epoch instant rather than null.
        return Instant.ofEpochMilli(context.getStandardPackageInfo()?.firstInstallTime ?: 0L)
    }
}
