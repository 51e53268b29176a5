/*
 * Dagger module that supplies a LoggingRequest made by the injected FacadeFactory; being unscoped,
 * each injection calls the factory again.
 */
package app.ixsaria.data.di

import com.galvemex.backend.common.FacadeFactory
import com.galvemex.backend.common.LoggingRequest

import dagger.Module
import dagger.Provides

@Module
object LoggingRequestModule {

    @Provides
    fun provideLoggingRequest(
        facadeFactory: FacadeFactory
    ): LoggingRequest {
        return facadeFactory.LoggingRequest()
    }
}
