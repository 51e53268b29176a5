package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.AdvancedRemoteControlRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Hilt module to provide the AdvancedRemoteControlRepository as a ServiceStateHandler.
 */
@Module
abstract class AdvancedRemoteControlServiceStateHandlerModule {

    /**
     * Binds the [AdvancedRemoteControlRepository] as a [ServiceStateHandler] implementation.
     *
     * This tells Hilt, "When something asks for a `ServiceStateHandler`, you should provide an
     * `AdvancedRemoteControlRepository`."
     *
     * @param advancedRemoteControlRepository The concrete repository instance that implements the interface.
     * @return The instance of the repository, bound to the `ServiceStateHandler` interface.
     */
    @Binds
    @Singleton
    @Service.AdvancedRemoteControl
    abstract fun provideAdvancedRemoteControlServiceStateHandler(
        advancedRemoteControlRepository: AdvancedRemoteControlRepository
    ): ServiceStateHandler
}
