/*
 * Binds RemoteControlRepository as HiBasicRemoteControlRepository, and @Singleton makes every
 * injection of the interface receive the same cached object.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteControlRepository
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiBasicRemoteControlRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiBasicRemoteControlRepository(
        remoteControlRepository: RemoteControlRepository,
    ): HiBasicRemoteControlRepository
}
