/*
 * Creates the basic remote control service from the SDK, handing it the currently paired devices
 * and localised names for the four predefined programs. The provider is unscoped, so each
 * injection makes a new attempt. Any exception during creation yields null instead of propagating,
 * so consumers must handle a missing service.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.android.common.R
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.PredefinedCustomProgramLocalisation
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object BasicRemoteControlServiceModule {

    @Provides
    fun provideBasicRemoteControlService(
        galvemexMobile: GalvemexMobile,
        pairingService: PairingService,
        @ApplicationContext context: Context
    ): BasicRemoteControlService? {
        return try {
            val tv = context.getString(R.string.rc_programtype_tv)
            val music = context.getString(R.string.rc_programtype_music)
            val conversationInNoise = context.getString(R.string.rc_programtype_restaurant)
            val denoiser = context.getString(R.string.rc_programtype_dnnnoisereduction)

            val localisation = PredefinedCustomProgramLocalisation(
                tvName = tv,
                musicName = music,
                restaurantName = conversationInNoise,
                dnnNoiseReductionName = denoiser
            )

            // Passes the paired-device list held at injection time, not the flow, so devices
            // paired afterwards are not part of this call.
            galvemexMobile.getBasicRemoteControlService(
                pairingService.pairedDevices.value,
                localisation
            )
        } catch (_: Exception) {
            null
        }
    }
}
