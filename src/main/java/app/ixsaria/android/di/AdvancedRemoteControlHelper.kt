package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteControlRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Provides the concrete implementation ([RemoteControlRepository]) for the
 * data layer's AdvancedRemoteControlHelper interface.
 */
@Module
internal abstract class AdvancedRemoteControlHelper {

    /**
     * Binds the concrete implementation to the interface defined in the data layer.
     *
     * @param remoteControlRepository The concrete implementation of the interface.
     * @return The implementation, typed as the data layer's AdvancedRemoteControlHelper interface.
     */
    @Binds
    @Singleton
    abstract fun bindHiBasicRemoteControlRepository(
        remoteControlRepository: RemoteControlRepository
    ): app.ixsaria.data.repositories.sdkbasedrepositories.interfaces.AdvancedRemoteControlHelper
}
