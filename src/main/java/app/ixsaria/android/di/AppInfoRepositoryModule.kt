package app.ixsaria.android.di

import app.ixsaria.data.repositories.InstallationInfoRepository
import app.ixsaria.domain.repositories.AppInfoRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Hilt module specifically for providing and binding the [AppInfoRepository].
 */
@Module
internal abstract class AppInfoRepositoryModule {

    /**
     * Binds [InstallationInfoRepository] as the Singleton [AppInfoRepository].
     */
    @Binds
    @Singleton
    abstract fun provideAppInfoRepository(
        installationInfoRepository: InstallationInfoRepository
    ): AppInfoRepository
}
