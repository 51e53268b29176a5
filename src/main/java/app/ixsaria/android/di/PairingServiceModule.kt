package app.ixsaria.android.di

import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.pairing.PairingService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@Suppress("TooManyFunctions")
object PairingServiceModule {
    /**
     * Singleton scope reads galvemexMobile.pairingService once and hands that same instance
     * everywhere.
     */
    @Singleton
    @Provides
    fun providePairingService(galvemexMobile: GalvemexMobile): PairingService = galvemexMobile.getPairingService()!!
}
