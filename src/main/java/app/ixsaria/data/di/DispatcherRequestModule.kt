/*
 * Dagger module that supplies a DispatcherRequest made by the injected FacadeFactory; being
 * unscoped, each injection calls the factory again.
 */
package app.ixsaria.data.di

import com.galvemex.backend.common.DispatcherRequest
import com.galvemex.backend.common.FacadeFactory

import dagger.Module
import dagger.Provides

@Module
object DispatcherRequestModule {

    @Provides
    fun provideHealthRequest(
        facadeFactory: FacadeFactory
    ): DispatcherRequest {
        return facadeFactory.DispatcherRequest()
    }
}
