/*
 * Binds AppLatestUpdatesRepository as LatestUpdatesRepository in singleton scope, so all consumers
 * of the interface share one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.AppLatestUpdatesRepository
import app.ixsaria.domain.repositories.LatestUpdatesRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class LatestUpdatesRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindLatestUpdatesRepository(
        deviceLanguageRepository: AppLatestUpdatesRepository
    ): LatestUpdatesRepository
}
