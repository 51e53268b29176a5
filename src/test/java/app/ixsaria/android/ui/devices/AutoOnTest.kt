/*
 * The view model is built on a fake repository. Its status flow is set by hand, and its write
 * records the value, moves the flow to ENABLED or DISABLED and answers Success. The view model
 * gets Dispatchers.Unconfined, and the mismatch test still idles the main looper before reading
 * the LiveData results.
 */
package app.ixsaria.android.ui.devices

import android.os.Looper
import app.ixsaria.android.compose.model.UiAutoOnState
import app.ixsaria.android.di.AutoOnAggregateUseCaseModule
import app.ixsaria.android.ui.devices.autoon.AutoOnViewModel
import app.ixsaria.android.ui.devices.common.MismatchSyncStatus
import app.ixsaria.domain.fake
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.repositories.HiAutoOnConfigurationRepository
import app.ixsaria.domain.usecases.configuration.FixAutoOnMismatchUseCase
import app.ixsaria.domain.usecases.configuration.GetAutoOnStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetAutoOnStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Auto on: the switch follows the hearing aids' value, is locked while reading, and mismatches are fixed. */
@RunWith(RobolectricTestRunner::class)
class AutoOnTest {

    /**
     * Starts at READING, so the first uiState is the locked one.
     */
    private val status = MutableStateFlow(DeviceFeatureValue.READING)
    private val writes = mutableListOf<Boolean>()
    private val repository = fake<HiAutoOnConfigurationRepository>(
        "autoOnStatusFlow" to status,
        "setAutoOnStatus" to { args: Array<Any?> ->
            val isEnabled = args[0] as Boolean
            writes += isEnabled
            // Echoes each write into the status flow, so the switch's new state comes from the
            // flow and not from the onCheckChanged call.
            status.value = if (isEnabled) DeviceFeatureValue.ENABLED else DeviceFeatureValue.DISABLED
            HiActionResponse.Success
        },
    )
    private val viewModel = AutoOnViewModel(
        AutoOnAggregateUseCaseModule.provideAutoOnAggregateUseCase(
            GetAutoOnStatusUseCase(repository),
            SetAutoOnStatusUseCase(repository),
            FixAutoOnMismatchUseCase(repository),
        ),
        Dispatchers.Unconfined,
    )

    @Test
    fun switchIsLockedWhileReadingAndTurnsAutoOnOn() = runBlocking {
        // first() takes the state current now: READING gives a switch that is off and cannot be
        // changed.
        assertEquals(UiAutoOnState(isFeatureEnabled = false, canFeatureBeUpdated = false), viewModel.uiState.first())

        status.value = DeviceFeatureValue.DISABLED
        assertEquals(UiAutoOnState(isFeatureEnabled = false, canFeatureBeUpdated = true), viewModel.uiState.first())

        viewModel.onCheckChanged(true)
        // first with a predicate suspends until an enabled state arrives. withTimeout fails the
        // test after 5 seconds instead of letting it hang.
        withTimeout(5_000) { viewModel.uiState.first { it.isFeatureEnabled } }
        assertEquals(listOf(true), writes)
    }

    @Test
    fun aMismatchBetweenTheSidesIsFixedByTurningAutoOnOn() {
        val results = mutableListOf<MismatchSyncStatus>()
        viewModel.isMismatchResolvedLD.observeForever { results += it }

        status.value = DeviceFeatureValue.MISMATCH
        // Runs the main looper's queued work before the asserts look at the fix's write and the
        // observed results.
        shadowOf(Looper.getMainLooper()).idle()

        // The fix wrote exactly one value, true: a mismatch is resolved by enabling auto on.
        assertEquals(listOf(true), writes)
        assertTrue(MismatchSyncStatus.MISMATCH_FIXED in results)
    }
}
