/*
 * Builds a FirmwareUpdateService from the Galvemex SDK for the devices that are paired at the
 * moment of injection. A FirmwareUpdateConfiguration fixes a remote repository, 30 percent
 * minimums for the mobile and Hi battery, and the current locale's languageCodeWithScript. It also
 * supplies lambdas that read the network type and the phone battery level each time they are
 * called. With no @Singleton, every injection repeats this setup and takes a fresh snapshot of
 * pairedDevices.value, and because any exception yields null, callers must cope with a missing
 * service.
 */
package app.ixsaria.android.di

import android.content.Context

import app.ixsaria.android.common.getCurrentLocale
import app.ixsaria.android.common.languageCodeWithScript
import app.ixsaria.android.phoneobservers.battery.BatteryInformation
import app.ixsaria.data.mappers.toNetworkType
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityInformation

import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateRepositoryType
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.pairing.PairingService

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
internal object FirmwareUpdateServiceModule {

    @Provides
    fun provideFirmwareUpdateService(
            galvemexMobile: GalvemexMobile,
            pairingService: PairingService,
            @ApplicationContext context: Context,
            internetConnectivity: InternetConnectivityInformation,
    ): FirmwareUpdateService? {
        return try {
            // A separate BatteryInformation is created for each service provided and captured by
            // the battery lambda below.
            val batteryInformation = BatteryInformation(context)
            val configuration = FirmwareUpdateConfiguration(
                    repositoryType = FirmwareUpdateRepositoryType.Remote,
                    minMobileBatteryPercentage = 30f,
                    minHiBatteryPercentageProposed = 30f,
                    languageCode = context.getCurrentLocale().languageCodeWithScript,
                    networkTypeProvider = { internetConnectivity.fetchConnectivityInformation()?.connectionType?.toNetworkType() },
                    currentMobileBatteryPercentage = { batteryInformation.fetchBatteryLevel() },
            )

            return galvemexMobile.getFirmwareUpdateService(
                    devices = pairingService.pairedDevices.value,
                    updateConfiguration = configuration,
            )
        } catch (throwable: Exception) {
            // any failure while setting up the service yields no service
            null
        }
    }
}
