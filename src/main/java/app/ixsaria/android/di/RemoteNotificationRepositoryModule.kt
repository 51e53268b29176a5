/*
 * Binds the domain RemoteNotificationRegistrationRepository interface to the backend class of the
 * same simple name. That name clash is why the data-layer type is written fully qualified in the
 * parameter.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.RemoteNotificationRegistrationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
@Suppress("UnnecessaryAbstractClass")
abstract class RemoteNotificationRepositoryModule {
    @Singleton
    @Binds
    abstract fun provideRepository(
        remoteNotificationRepository: app.ixsaria.data.repositories.backend.RemoteNotificationRegistrationRepository
    ): RemoteNotificationRegistrationRepository
}
