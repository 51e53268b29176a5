/*
 * Exposes the singleton OtaUpdateRepository as a ServiceStateHandler under the Service.OverTheAir
 * qualifier, so a request for that qualified handler gets the same OTA repository object.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.OtaUpdateRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
@Suppress("UnnecessaryAbstractClass")
abstract class OverTheAirServiceManagerHandlerModule {
    @Binds
    @Singleton
    @Service.OverTheAir
    abstract fun provideOverTheAirServiceManager(manager: OtaUpdateRepository): ServiceStateHandler
}
