/*
 * Binds RemoteControlRepository as the singleton ServiceStateHandler under the basic remote
 * control qualifier, so requests for that handler receive the repository.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteControlRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class BasicRemoteControlServiceStateHandlerModule {
    @Binds
    @Singleton
    @Service.BasicRemoteControl
    abstract fun provideBasicRemoteControlServiceStateHandler(
        remoteControlRepository: RemoteControlRepository
    ): ServiceStateHandler
}
