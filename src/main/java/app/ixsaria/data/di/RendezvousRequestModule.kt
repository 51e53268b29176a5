/*
 * Dagger module that supplies a RendezvousRequest made by the injected FacadeFactory; being
 * unscoped, each injection calls the factory again.
 */
package app.ixsaria.data.di

import com.galvemex.backend.common.FacadeFactory
import com.galvemex.backend.common.RendezvousRequest

import dagger.Module
import dagger.Provides

@Module
object RendezvousRequestModule {

    @Provides
    fun provideRendezvousRequest(
        facadeFactory: FacadeFactory
    ): RendezvousRequest {
        return facadeFactory.RendezvousRequest()
    }
}
