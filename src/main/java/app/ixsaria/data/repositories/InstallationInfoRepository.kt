/*
 * Exposes the app version text and an OS version check, both computed once at construction.
 */
package app.ixsaria.data.repositories

import android.content.Context
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.common.getVersionName
import app.ixsaria.domain.repositories.AppInfoRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class InstallationInfoRepository
@Inject
constructor(
    @ApplicationContext context: Context,
) : AppInfoRepository {

    // Appends the build number to the version name; for example, version name 2.3.1 gives
    // "2.3.1.1948".
    override val appVersionAndBuildNumber: String =
        "${context.getVersionName()}.1948"

    // Read once from BuildVersionProvider.isROrAbove and fixed for the life of this instance.
    override val isHiFinderSupportedByOSVersion: Boolean =
        BuildVersionProvider.isROrAbove()

}
