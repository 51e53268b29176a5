/*
 * Returns the app version and build number as one String, read synchronously from
 * AppInfoRepository on each call. The Unit parameter is unused.
 */
package app.ixsaria.domain.usecases.support

import app.ixsaria.domain.repositories.AppInfoRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class GetAppVersionAndBuildNumberUseCase @Inject constructor(
    private val appInfoRepository: AppInfoRepository
) : UnitBaseUseCase<String> {
    override operator fun invoke(params: Unit): String = appInfoRepository.appVersionAndBuildNumber
}
