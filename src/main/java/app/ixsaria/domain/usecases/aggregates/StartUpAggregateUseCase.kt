/*
 * Runs the app's start-up work through two suspend steps. fetchUserData loads consents, health
 * preferences and health profile, but only when the session check reports a valid session.
 * syncHiInformation runs the sync only when at least one device is paired. The other injected use
 * cases are exposed as public properties for callers to use directly.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.account.user.GetHealthPreferencesUseCase
import app.ixsaria.domain.usecases.account.user.GetHealthProfileUseCase
import app.ixsaria.domain.usecases.account.user.HasUserValidSessionUseCase
import app.ixsaria.domain.usecases.appupdate.AppWasUpdatedUseCase
import app.ixsaria.domain.usecases.batterywarning.SetBatteryLowWarningShownUseCase
import app.ixsaria.domain.usecases.configuration.SyncHiInformationUseCase
import app.ixsaria.domain.usecases.consents.FetchUserConsentsWorkerUseCase
import app.ixsaria.domain.usecases.intro.HasDevicesUnseenChangesUseCase
import app.ixsaria.domain.usecases.intro.HasSupportUnseenChangesUseCase
import app.ixsaria.domain.usecases.intro.IsAppTourPassedUseCase
import app.ixsaria.domain.usecases.ota.GetOtaUpdateInterruptionType
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase
import app.ixsaria.domain.usecases.support.debugmenu.GetRefreshTokenAverageUsageTimeUseCase
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * Each dependency comes from the injection graph and stays publicly readable.
 */
class StartUpAggregateUseCase @Inject constructor(
    val isAppTourPassed: IsAppTourPassedUseCase,
    val syncHiInformationUseCase: SyncHiInformationUseCase,
    val setBatteryLowWarningShownUseCase: SetBatteryLowWarningShownUseCase,
    val hasSupportUnseenChangesUseCase: HasSupportUnseenChangesUseCase,
    val hasDevicesUnseenChangesUseCase: HasDevicesUnseenChangesUseCase,
    val hasUserValidSessionUseCase: HasUserValidSessionUseCase,
    val fetchUserConsentsWorkerUseCase: FetchUserConsentsWorkerUseCase,
    val getHealthPreferencesUseCase: GetHealthPreferencesUseCase,
    val getHealthProfileUseCase: GetHealthProfileUseCase,
    val getOtaUpdateInterruptionType: GetOtaUpdateInterruptionType,
    val appWasUpdatedUseCase: AppWasUpdatedUseCase,
    val getPairedDevicesUseCase: GetPairedDevicesUseCase,
    val getRefreshTokenAverageUsageTimeUseCase: GetRefreshTokenAverageUsageTimeUseCase,
) {
    suspend fun fetchUserData() {
        // first() takes only the flow's first emitted value, so a later change in session state
        // does not restart this fetch; false returns before any loading.
        if (!hasUserValidSessionUseCase().first()) return
        // These three calls run in order, so an exception in one stops the rest.
        fetchUserConsentsWorkerUseCase()
        getHealthPreferencesUseCase()
        getHealthProfileUseCase()
    }

    suspend fun syncHiInformation() {
        // With no paired devices, the method returns without syncing.
        if (getPairedDevicesUseCase().isEmpty()) return
        syncHiInformationUseCase.invoke()
    }
}
