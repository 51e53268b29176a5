/*
 * Exposes the SDK's discovery service from the GalvemexMobile instance to the dependency graph.
 */
package app.ixsaria.android.di

import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DiscoveryServiceModule {

    /**
     * Unscoped, so each request reads discoveryService from GalvemexMobile again.
     */
    @Provides
    fun provideDiscoveryService(galvemexMobile: GalvemexMobile): DiscoveryService {
        // The !! operator throws NullPointerException at injection time if the SDK returns no
        // discovery service.
        return galvemexMobile.getDiscoveryService()!!
    }
}
