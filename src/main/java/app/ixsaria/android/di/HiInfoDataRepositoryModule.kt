/*
 * Builds the single HiInfoDataRepository as a HiInformationDataRepository, configured with a brand
 * and a client read from string resources and with the HiFinder OS-support flag.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.android.R
import app.ixsaria.data.repositories.local.hiinfo.HiInformationDataRepository
import app.ixsaria.data.services.facade.StaticAssetsRequestApi
import app.ixsaria.domain.repositories.AppInfoRepository
import app.ixsaria.domain.repositories.HiInfoDataRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object HiInfoDataRepositoryModule {
    @Provides
    @Singleton
    fun provideHiInfoDataRepository(
        staticAssetsRequestApi: StaticAssetsRequestApi,
        @ApplicationContext context: Context,
        appInfoRepository: AppInfoRepository,
    ): HiInfoDataRepository {
        // These values are read once here; because the repository is @Singleton, later
        // configuration or locale changes do not reach them.
        val apiBrand = context.getString(R.string.static_assets_brand)
        val apiClient = context.getString(R.string.static_assets_client)
        // The flag is captured once at creation and passed as a value, so the repository only ever
        // sees this snapshot.
        val hiFinderSupportedByOS = appInfoRepository.isHiFinderSupportedByOSVersion
        return HiInformationDataRepository(
            staticAssetsRequestApi = staticAssetsRequestApi,
            brand = apiBrand,
            client = apiClient,
            isHiFinderSupportedByOS = hiFinderSupportedByOS,
        )
    }
}
