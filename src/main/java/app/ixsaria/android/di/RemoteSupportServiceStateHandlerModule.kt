/*
 * Binds the remote support repository as the singleton ServiceStateHandler under the
 * Service.RemoteSupport qualifier, so only injections carrying that qualifier receive it.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteSupportRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RemoteSupportServiceStateHandlerModule {

    @Binds
    @Singleton
    @Service.RemoteSupport
    abstract fun provideRemoteSupportServiceStateHandler(
        remoteSupportRepository: RemoteSupportRepository
    ): ServiceStateHandler
}
