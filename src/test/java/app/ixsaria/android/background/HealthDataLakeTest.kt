package app.ixsaria.android.background

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The hourly `log_health_data` work that the app's start schedules: signed in with health data shared and the
 * pair paired, the hearing aids log the steps walked; with the app in the background, as the phone's clock moves
 * on, their step counts reach the back end's dispatcher (a health payload) through the log upload.
 * App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// WorkManager reads the phone's clock, which moves on with the main looper's only in instrumented classes
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class], instrumentedPackages = ["androidx.work"])
class HealthDataLakeTest {
    @Test
    fun healthPayloadsReachTheDispatcherFromTheBackground() {
        val screen = MainAppScreen()
        try {
            screen.backEnd.addUser("ann@example.com", "correct horse", "Ann", "Lee", "ann@example.com", "CH")
            screen.signIn("ann@example.com", "correct horse")
            screen.pair()
            screen.click("Devices")
            screen.settle()
            // the user leaves the app: each of its activities shown stops (the sign-in's too)
            screen.controller.pause().stop()
            val instrumentation = InstrumentationRegistry.getInstrumentation()
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach {
                instrumentation.callActivityOnPause(it)
                instrumentation.callActivityOnStop(it)
            }
            screen.loop("the app in the background") { !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            // the hearing aids (by their context ids) whose step counts reached the dispatcher
            fun stepCounts() = screen.backEnd.received.filter { it.path.startsWith("/dispatcher/") }.map { String(it.body) }
                .filter { "\"MobileSdk/Health/IntervalLoggingStepCountTable/" in it }
                .mapNotNull { Regex("\"HearingDeviceContextId\":\"([^\"]+)\"").find(it)?.groupValues?.get(1) }.toSet()
            val end = System.currentTimeMillis() + 300_000
            while (System.currentTimeMillis() < end && stepCounts().size < 2) {
                // the hearing aids' clocks go on with the phone's: worn, they log the steps walked every five minutes
                screen.hearingAids.forEach { hearingAid -> repeat(5) { hearingAid.tick() } }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
                Thread.sleep(200)
            }
            assertEquals("both hearing aids' step counts at the dispatcher", 2, stepCounts().size)
        } finally {
            screen.close()
        }
    }
}
