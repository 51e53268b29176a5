package app.ixsaria.android.ui.devices

import android.content.Context
import app.ixsaria.android.ui.devices.bluetoothstreaming.BluetoothStreamingConfigurationViewModel
import app.ixsaria.android.ui.devices.connectionmanagement.ConnectionManagementViewModel
import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.SharedPreferencesRepository
import app.ixsaria.domain.fake
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.usecases.configuration.GetBluetoothClassicPairingStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetBluetoothClassicPairingStatusUseCase
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase
import app.ixsaria.domain.usecases.connection.SetHiConnectionTypeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Connection management and Bluetooth streaming: each switch stores or writes its new state. */
@RunWith(RobolectricTestRunner::class)
class DeviceConnectionSettingsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun alwaysConnectedIsStoredAndLogged() = runBlocking {
        val preferences = SharedPreferencesRepository(DataStoreManager(context, "devices_connection_test"))
        val events = mutableListOf<String>()
        val viewModel = ConnectionManagementViewModel(
            GetHiConnectionTypeUseCase(preferences),
            SetHiConnectionTypeUseCase(preferences, fake<ExceptionLogger>("addCustomKeyValue" to null)),
            Dispatchers.IO,
            fake<EventLogger>("logEvent" to { args: Array<Any?> -> events += args[0] as String; Unit }),
        )
        assertFalse(withTimeout(5_000) { viewModel.isAlwaysConnectedFlow.first() })

        viewModel.changeConnectionType(true)

        withTimeout(5_000) { viewModel.isAlwaysConnectedFlow.first { it } }
        assertEquals(HiConnectionType.ALWAYS_CONNECTED, preferences.currentHiConnectionType.valueFlow.first())
        assertEquals(listOf("connection_management_change"), events)
    }

    @Test
    fun streamingSwitchWritesToTheHearingAidsAndFollowsTheirValue() = runBlocking<Unit> {
        val status = MutableStateFlow(DeviceFeatureValue.DISABLED)
        val repository = fake<HiBluetoothStreamingFeaturesConfigurationRepository>(
            "isBluetoothClassicPairingStatusFlow" to status,
            "changeBluetoothClassicPairingStatus" to { args: Array<Any?> ->
                status.value = if (args[0] as Boolean) DeviceFeatureValue.ENABLED else DeviceFeatureValue.DISABLED
                HiActionResponse.Success
            },
        )
        val viewModel = BluetoothStreamingConfigurationViewModel(
            GetBluetoothClassicPairingStatusUseCase(repository),
            SetBluetoothClassicPairingStatusUseCase(repository),
            Dispatchers.Unconfined,
        )
        assertFalse(withTimeout(5_000) { viewModel.isStreamingEnabledFlow.first() })

        viewModel.setStreamingEnabled(true).join()

        withTimeout(5_000) { viewModel.isStreamingEnabledFlow.first { it } }
    }
}
