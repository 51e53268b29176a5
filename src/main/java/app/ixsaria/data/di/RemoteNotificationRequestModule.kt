/*
 * Dagger module that supplies a RemoteNotificationRequest made by the injected FacadeFactory;
 * being unscoped, each injection calls the factory again.
 */
package app.ixsaria.data.di

import com.galvemex.backend.common.FacadeFactory
import com.galvemex.backend.common.RemoteNotificationRequest

import dagger.Module
import dagger.Provides

@Module
object RemoteNotificationRequestModule {

    @Provides
    fun provideRemoteNotificationRequest(
        facadeFactory: FacadeFactory
    ): RemoteNotificationRequest {
        return facadeFactory.RemoteNotificationRequest()
    }
}
