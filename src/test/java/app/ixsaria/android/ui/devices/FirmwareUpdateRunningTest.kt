package app.ixsaria.android.ui.devices

import app.ixsaria.android.R
import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.notifications.NotificationManager
import app.ixsaria.android.ui.devices.ota.OtaRunningUpdateViewModel
import app.ixsaria.android.ui.devices.ota.OtaUpdateProcessStateUI
import app.ixsaria.domain.fake
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.ota.GetFirmwareUpdateStatusUseCase
import app.ixsaria.domain.usecases.ota.RunFirmwareUpdateUseCase
import app.ixsaria.domain.usecases.pairing.TriggerReadPairedHiGroupCurrentInfoUseCase
import java.lang.reflect.Proxy
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The running firmware update screen: opening it starts the update and schedules the cleaning
 * reminder; it shows preparation, then the progress in percent, and on success the hearing aids'
 * information is read again and the update reminder is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateRunningTest {

    private val calls = mutableListOf<String>()
    private val status = MutableStateFlow(OtaAppUpdateStatus.PREPARING)
    private val percentage = MutableStateFlow(0)
    private val repository = fake<OtaFirmwareUpdateRepository>(
        "otaAppUpdateStatusFlow" to status,
        "otaUpdateProgressPercentageFlow" to percentage,
    )

    private fun alarm(name: String) = fake<AlarmManager>(
        "scheduleAlarm" to { _: Array<Any?> -> calls += "$name scheduled"; Unit },
        "cancelAlarm" to { _: Array<Any?> -> calls += "$name cancelled"; Unit },
    )

    /** Keeps the launched update from running: its own steps are the SDK's (FirmwareUpdateTest). */
    private val updateNotRun = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) { calls += "update launched" }
    }

    /** Builds [type] through its injected constructor; the interfaces it needs are never reached here. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> build(type: Class<T>): T = (if (type.isInterface) {
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") }
    } else {
        (type.constructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) } ?: type.constructors.first())
            .let { it.newInstance(*it.parameterTypes.map { p -> if (p == OtaFirmwareUpdateRepository::class.java) repository else build(p) }.toTypedArray()) }
    }) as T

    private fun viewModel() = OtaRunningUpdateViewModel(
        updateNotRun,
        GetFirmwareUpdateStatusUseCase(repository),
        build(RunFirmwareUpdateUseCase::class.java),
        TriggerReadPairedHiGroupCurrentInfoUseCase(
            fake<HiPairingRepository>("triggerReadPairedHiGroupCurrentInfo" to { _: Array<Any?> -> calls += "hearing aids read"; Unit }),
        ),
        NotificationManager(RuntimeEnvironment.getApplication()),
        alarm("cleaning reminder"),
        alarm("update reminder"),
    )

    @Test
    fun progressIsShownAndSuccessRereadsTheHearingAidsAndCancelsTheReminder() = runBlocking {
        val viewModel = viewModel()
        assertEquals(listOf("cleaning reminder scheduled", "update launched"), calls)
        assertEquals(OtaUpdateProcessStateUI.createInitState(), viewModel.firmwareUpdateFlow.first())

        status.value = OtaAppUpdateStatus.RUNNING
        percentage.value = 42
        assertEquals(
            OtaUpdateProcessStateUI(R.string.ota_running_update_progress_message, "42%", OtaAppUpdateStatus.RUNNING),
            viewModel.firmwareUpdateFlow.first(),
        )

        status.value = OtaAppUpdateStatus.SUCCESS
        assertEquals(OtaAppUpdateStatus.SUCCESS, viewModel.firmwareUpdateFlow.first().status)
        assertEquals(listOf("hearing aids read", "update reminder cancelled"), calls.drop(2))
    }

    @Test
    fun aFailedUpdateIsShownAndTryingAgainStartsItAgain() = runBlocking {
        val viewModel = viewModel()
        status.value = OtaAppUpdateStatus.HI_CONNECTION_ERROR
        assertEquals(OtaAppUpdateStatus.HI_CONNECTION_ERROR, viewModel.firmwareUpdateFlow.first().status)

        viewModel.restartUpdate()
        assertEquals(List(2) { listOf("cleaning reminder scheduled", "update launched") }.flatten(), calls)
    }
}
