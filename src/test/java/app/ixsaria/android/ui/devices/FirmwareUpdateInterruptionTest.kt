package app.ixsaria.android.ui.devices

import android.content.Context
import app.ixsaria.data.mappers.toOtaFirmwareUpdateStatus
import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.update.UpdateStateStorage
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * When the app tells of an interrupted firmware update: a pair that was never validated or updated
 * reports no state (the app then opens no interruption screen); a stored interrupted or unknown state
 * of either side makes the pair's state interrupted.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateInterruptionTest {

    private val storage = UpdateStateStorage(
        RuntimeEnvironment.getApplication().getSharedPreferences("ota_interruption_test", Context.MODE_PRIVATE),
    )

    @Test
    fun onlyAStoredInterruptionMakesThePairInterrupted() = runBlocking {
        val states = storage.observe(listOf("L1", "R1"))
        assertEquals(emptyMap<String, UpdateState>(), states.first())
        assertNull(emptyMap<String, FirmwareUpdateState>().toOtaFirmwareUpdateStatus())

        storage.saveState("L1", UpdateState.IDLE)
        storage.saveState("R1", UpdateState.INTERRUPTED)
        assertEquals(mapOf("L1" to UpdateState.IDLE, "R1" to UpdateState.INTERRUPTED), states.first())

        assertEquals(
            OtaComponentUpdateStatus.INTERRUPTED,
            mapOf("L1" to FirmwareUpdateState.IDLE, "R1" to FirmwareUpdateState.INTERRUPTED).toOtaFirmwareUpdateStatus(),
        )
        assertEquals(
            OtaComponentUpdateStatus.INTERRUPTED,
            mapOf("L1" to FirmwareUpdateState.UNKNOWN, "R1" to FirmwareUpdateState.IDLE).toOtaFirmwareUpdateStatus(),
        )
        assertEquals(
            OtaComponentUpdateStatus.IDLE,
            mapOf("L1" to FirmwareUpdateState.IDLE, "R1" to FirmwareUpdateState.IDLE).toOtaFirmwareUpdateStatus(),
        )
    }
}
