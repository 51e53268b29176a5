/*
 * Hands out the SDK connection service, or null whenever the SDK call throws.
 */
package app.ixsaria.android.di

import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.connection.ConnectionService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ConnectionServiceModule {

    /**
     * Unscoped, so each resolution calls getConnectionService again and each consumer must cope
     * with a null result.
     */
    @Provides
    fun provideConnectionService(
        galvemexMobile: GalvemexMobile
    ): ConnectionService? = try {
        galvemexMobile.getConnectionService()
    } catch (_: Exception) {
        null
    }
}
