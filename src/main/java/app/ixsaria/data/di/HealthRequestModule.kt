/*
 * Dagger module that supplies a HealthRequest made by the injected FacadeFactory; being unscoped,
 * each injection calls the factory again.
 */
package app.ixsaria.data.di

import com.galvemex.backend.common.FacadeFactory
import com.galvemex.backend.common.HealthRequest

import dagger.Module
import dagger.Provides

@Module
object HealthRequestModule {

    @Provides
    fun provideHealthRequest(
        facadeFactory: FacadeFactory
    ): HealthRequest {
        return facadeFactory.HealthRequest()
    }
}
