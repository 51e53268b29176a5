/*
 * The fake repository's write records each value and moves the status flow only while answer is
 * Success. Setting answer to a failure therefore leaves the flow, and with it the switch, where it
 * was. Each LiveData gets an observer before its value is read. The local idle() then runs the
 * main looper's due work after each step.
 */
package app.ixsaria.android.ui.devices

import android.os.Looper
import app.ixsaria.android.di.BluetoothConfigurationAggregateUseCaseModule
import app.ixsaria.android.ui.devices.bluetoothconfiguration.BluetoothConfigurationViewModel
import app.ixsaria.android.ui.devices.common.DeviceFeatureError
import app.ixsaria.android.ui.devices.common.MismatchSyncStatus
import app.ixsaria.domain.fake
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.repositories.HiAdaptiveBandwidthBluetoothConfigurationRepository
import app.ixsaria.domain.usecases.configuration.FixBluetoothConfigurationMismatchUseCase
import app.ixsaria.domain.usecases.configuration.GetBluetoothConfigurationStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetBluetoothConfigurationStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Bluetooth phone calls (adaptive bandwidth): the switch writes to the hearing aids, a refused write
 * shows an update error and leaves the switch at the hearing aids' value, a read error wins over it,
 * and a mismatch between the sides is fixed by turning adaptive bandwidth off.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothConfigurationTest {

    /**
     * Starts DISABLED, so the first write (true) is a real change.
     */
    private val status = MutableStateFlow(DeviceFeatureValue.DISABLED)
    private val writes = mutableListOf<Boolean>()
    /**
     * Read at each write, so the test can turn the repository from success to refusal between
     * calls.
     */
    private var answer: HiActionResponse = HiActionResponse.Success
    private val repository = fake<HiAdaptiveBandwidthBluetoothConfigurationRepository>(
        "adaptiveBandwidthBluetoothConfigurationStatusFlow" to status,
        "setAdaptiveBandwidthStatus" to { args: Array<Any?> ->
            writes += args[0] as Boolean
            if (answer == HiActionResponse.Success) {
                status.value = if (args[0] as Boolean) DeviceFeatureValue.ENABLED else DeviceFeatureValue.DISABLED
            }
            answer
        },
    )
    private val viewModel = BluetoothConfigurationViewModel(
        BluetoothConfigurationAggregateUseCaseModule.provideBluetoothConfigurationAggregateUseCase(
            GetBluetoothConfigurationStatusUseCase(repository),
            SetBluetoothConfigurationStatusUseCase(repository),
            FixBluetoothConfigurationMismatchUseCase(repository),
        ),
        Dispatchers.Unconfined,
    )

    /**
     * Runs only the main looper's work that is due now, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun switchWritesAndARefusedWriteShowsAnUpdateErrorUnlessTheReadFailed() {
        val errors = mutableListOf<DeviceFeatureError>()
        viewModel.deviceFeatureErrorLD.observeForever { errors += it }
        // An empty observer keeps isFeatureEnabledLD observed so that its value is filled in when
        // read.
        viewModel.isFeatureEnabledLD.observeForever {}
        idle()

        viewModel.onCheckChanged(true)
        idle()
        assertEquals(true, viewModel.isFeatureEnabledLD.value)

        answer = HiActionResponse.Fail()
        viewModel.onCheckChanged(false)
        idle()
        assertEquals(listOf(true, false), writes)
        // The refused write of false leaves the switch at true, the value the flow still holds,
        // and reports UPDATE_ERROR.
        assertEquals(true, viewModel.isFeatureEnabledLD.value)
        assertEquals(DeviceFeatureError.UPDATE_ERROR, errors.last())

        // An ERROR read makes READ_ERROR the latest error, even though the last write was refused.
        status.value = DeviceFeatureValue.ERROR
        idle()
        assertEquals(DeviceFeatureError.READ_ERROR, errors.last())
        // canFeatureCurrentlyBeUpdatedLD had no observer yet, so it is observed and idled inline.
        // After a read error the switch is locked.
        assertFalse(viewModel.canFeatureCurrentlyBeUpdatedLD.also { it.observeForever {} ; idle() }.value!!)
    }

    @Test
    fun aMismatchIsFixedByTurningAdaptiveBandwidthOff() {
        val results = mutableListOf<MismatchSyncStatus>()
        viewModel.isMismatchResolvedLD.observeForever { results += it }

        status.value = DeviceFeatureValue.MISMATCH
        idle()

        // The fix wrote exactly one value, false: here a mismatch is resolved by turning the
        // feature off, where auto on is turned on.
        assertEquals(listOf(false), writes)
        assertTrue(MismatchSyncStatus.MISMATCH_FIXED in results)
    }
}
