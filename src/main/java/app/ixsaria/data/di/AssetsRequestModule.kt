/*
 * Dagger module that supplies a StaticAssetRequest made by the injected FacadeFactory; being
 * unscoped, each injection calls the factory again.
 */
package app.ixsaria.data.di

import com.galvemex.backend.common.FacadeFactory
import com.galvemex.backend.common.StaticAssetRequest

import dagger.Module
import dagger.Provides

@Module
object AssetsRequestModule {

    @Provides
    fun provideHealthRequest(
        facadeFactory: FacadeFactory
    ): StaticAssetRequest {
        return facadeFactory.StaticAssetRequest()
    }
}
