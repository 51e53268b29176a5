package app.ixsaria.android.ui.devices

import app.ixsaria.android.common.R
import app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckResultsViewModel
import app.ixsaria.domain.FakePreference
import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.fake
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.repositories.PreconditionCheck
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentSupposedToRunUseCase
import app.ixsaria.domain.usecases.monitoring.ArePairedHisRechargeableUseCase
import app.ixsaria.domain.usecases.ota.GetPreconditionCheckResultsUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checks before a firmware update: failed checks are explained, and a lost connection hides the battery check. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdatePreconditionsTest {

    private val results = MutableStateFlow(
        mapOf(
            PreconditionCheck.HI_CONNECTED to false,
            PreconditionCheck.HI_BATTERY_OK to false,
            PreconditionCheck.MOBILE_BATTERY_OK to true,
        ),
    )
    private val basic = fake<HiBasicRemoteControlRepository>(
        "deviceStatesFlow" to MutableStateFlow(mapOf(HiSide.LEFT to HiState.CONNECTED)),
        "activeProgramFlow" to MutableStateFlow<HiProgram?>(null),
    )
    private val hiState = GetAdvancedHiStateUseCase(
        GetRemoteControlDeviceStatesUseCase(basic),
        GetPairedHiGroupUseCase(fake<HiPairingRepository>("currentlyPairedHiGroupFlow" to MutableStateFlow(PairedHiGroup()))),
        GetComponentSupposedToRunUseCase(
            fake<HiComponentManager>("componentsSupposedToRunFlow" to MutableStateFlow(setOf(HiComponent.OVER_THE_AIR))),
        ),
        GetIsAppInForegroundUseCase(fake<BackgroundManager>("isAppInForeground" to true)),
        HiComponent.OVER_THE_AIR,
        CoroutineScope(Dispatchers.Unconfined),
        Dispatchers.Unconfined,
    )
    private val viewModel = OtaPreconditionsCheckResultsViewModel(
        hiState,
        GetPreconditionCheckResultsUseCase(fake<OtaFirmwareUpdateRepository>("otaPreconditionCheckResultsFlow" to results)),
        ArePairedHisRechargeableUseCase(fake<PreferencesRepository>("areHisRechargeable" to FakePreference(true))),
    )

    @Test
    fun failedChecksAreListedWithoutTheBatteryOfUnconnectedHearingAids() = runBlocking {
        val failed = viewModel.otaPreconditionCheckResultsStringContainer.first()
        assertEquals(R.string.ota_preconditions_results_several_failed_title, failed.titleText)
        assertEquals(
            listOf(
                R.string.ota_preconditions_results_failed_row1_rechargeable_title,
                null,
                R.string.ota_preconditions_results_successful_row4_title_android,
            ),
            failed.iconAndTextIds.map { it?.text1ResId },
        )

        results.value = PreconditionCheck.entries.associateWith { true }
        val passed = viewModel.otaPreconditionCheckResultsStringContainer.first()
        assertTrue(passed.areAllPreconditionChecksSuccessful)
        assertEquals(R.string.ota_preconditions_results_success_title, passed.titleText)
        assertEquals(
            R.string.ota_preconditions_results_successful_row3_rechargeable_title_android,
            passed.iconAndTextIds[1]!!.text1ResId,
        )
    }
}
