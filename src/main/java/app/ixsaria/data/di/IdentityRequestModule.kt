/*
 * Dagger module that supplies an IdentityRequest made by the injected FacadeFactory; being
 * unscoped, each injection calls the factory again.
 */
package app.ixsaria.data.di

import com.galvemex.backend.common.FacadeFactory
import com.galvemex.backend.common.IdentityRequest

import dagger.Module
import dagger.Provides

@Module
internal object IdentityRequestModule {

    @Provides
    fun provideIdentityRequest(
        facadeFactory: FacadeFactory
    ): IdentityRequest {
        return facadeFactory.IdentityRequest()
    }
}
