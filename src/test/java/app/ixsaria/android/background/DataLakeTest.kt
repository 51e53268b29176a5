package app.ixsaria.android.background

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The data-lake logging that the app's start schedules (WorkManager's hourly `log_monitoring_data`,
 * which runs while the app is in the background): with the pair paired and the app sent to the
 * background, as the phone's clock moves on, each hearing aid's battery id (a monitoring payload)
 * reaches the back end's dispatcher through the quarter-hourly log upload.
 * App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// WorkManager reads the phone's clock, which moves on with the main looper's only in instrumented classes
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class], instrumentedPackages = ["androidx.work"])
class DataLakeTest {
    @Test
    fun monitoringPayloadsReachTheDispatcherFromTheBackground() {
        val screen = MainAppScreen()
        try {
            screen.pair()
            screen.loop("the pair's first payloads logged") { File(screen.app.filesDir, "datalogging_payloads").list().orEmpty().isNotEmpty() }
            screen.controller.pause().stop()
            screen.loop("the app in the background") { !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            fun batteryIds() = screen.backEnd.received.filter { it.path.startsWith("/dispatcher/") }.map { String(it.body) }
                .filter { "\"MobileSdk/Monitoring/BatteryId/0.1.0\"" in it }.sumOf { Regex("\"BatteryId\":42\\b").findAll(it).count() }
            val end = System.currentTimeMillis() + 300_000
            while (System.currentTimeMillis() < end && batteryIds() < 2) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
                Thread.sleep(200)
            }
            assertTrue("both hearing aids' battery ids at the dispatcher", batteryIds() >= 2)
        } finally {
            screen.close()
        }
    }
}
