/*
 * Dagger module that supplies an AccountRequest made by the injected FacadeFactory; being
 * unscoped, each injection calls the factory again.
 */
package app.ixsaria.data.di

import com.galvemex.backend.common.AccountRequest
import com.galvemex.backend.common.FacadeFactory

import dagger.Module
import dagger.Provides

@Module
object AccountRequestModule {

    @Provides
    fun provideAccountRequest(
        facadeFactory: FacadeFactory
    ): AccountRequest {
        return facadeFactory.AccountRequest()
    }
}
