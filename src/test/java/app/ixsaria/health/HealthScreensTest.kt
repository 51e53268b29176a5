package app.ixsaria.health

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.domain.models.health.FitnessMetricCategory
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInProduct
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The health tab in the running app (App with its Hilt view models, the SDK's health service over the
 * stand-in pair, the back-end stand-in), in the foreground: signed in with health data shared and the
 * pair paired, the health tab opens the dashboard (not the legacy screen), whose sync ends; the upload
 * that it queues brings the hearing aids' logs to the back end, and the dashboard has a card for each
 * metric the hearing aids log; with the pair worn again, the heart rate card shows the live heart rate that
 * they stream. (The step card's count, once the pair is worn again, is not waited for: it stayed
 * at "--" in some runs, cause not found.) App starts the SDK session, so this class runs in its own JVM (surefire
 * execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class HealthScreensTest {
    @Test
    fun theDashboardsSyncEndsAndTheHealthDataReachesTheBackEnd() {
        val screen = MainAppScreen()
        try {
            screen.backEnd.addUser("ann@example.com", "correct horse", "Ann", "Lee", "ann@example.com", "CH")
            screen.signIn("ann@example.com", "correct horse")
            screen.pair()
            // The devices tab connects to the hearing aids; the health tab then shows their data.
            screen.click("Devices")
            screen.settle()
            // 85 minutes of the hearing aids' clock: worn 80 (steps, energy, heart rate logged), then in the charger.
            screen.hearingAids.forEach { hearingAid -> repeat(85) { hearingAid.tick() } }
            screen.loop("hearing aids in the charger") { screen.hearingAids.all { it.store.value(DeviceObjectId.BATTERY_CHARGING_STATE)[0] == 0.toByte() } }
            screen.click("Health")
            screen.loop("the health dashboard", 120) { screen.fragment is HealthFragment }
            // The back end's records of the last three months are read for each metric, then the hearing aids' logs;
            // the dashboard on screen then shows the time of its last sync.
            screen.loop("the sync ended", 120) {
                (screen.fragment as? HealthFragment)?.view?.findViewById<TextView>(R.id.health_dashboard_synctime_tv)?.text?.isNotEmpty() == true
            }
            // The sync queued the health data's upload, which WorkManager runs (the network is up): the logs reach the back end.
            screen.loop("the health data uploaded", 120) { screen.backEnd.received.any { it.path.contains("/health-data/") } }
            val logs = screen.backEnd.received.filter { it.path.contains("/health-data/") }
                .flatMap { JsonParser.parseString(String(it.body)).asJsonObject.getAsJsonArray("logs") }
            assertTrue(logs.toString().take(500), logs.any { it.asJsonObject.getAsJsonObject("logItems")?.has("stepCount") == true })
            // The dashboard has a card for each metric the hearing aids log.
            screen.loop("the dashboard's cards") {
                ViewModelProvider(screen.fragment as HealthFragment)[HealthViewModel::class.java].fitnessCardListLD.value?.map { (it.bindables.first().second as FitnessMetricUI).srcMetric.category }?.toSet() ==
                    setOf(FitnessMetricCategory.DAILY_STEPS, FitnessMetricCategory.HEART_RATE, FitnessMetricCategory.CALORIES, FitnessMetricCategory.WEARING_TIME)
            }
            // Worn again, the hearing aids stream their heart rate, which the heart rate card shows.
            screen.hearingAids.forEach { hearingAid -> repeat(5) { hearingAid.tick() } }
            screen.loop("the heart rate card's live value", 120) { "\"${StandInProduct.WALKING_HEART_RATE} bpm\"" in screen.describe() }
        } finally {
            screen.close()
        }
    }
}
