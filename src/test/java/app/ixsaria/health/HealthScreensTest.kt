package app.ixsaria.health

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.ui.Browser
import app.ixsaria.android.ui.idle
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetricCategory
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.communicationtypes.generated.DeviceObjectId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The health tab in the running app (App with its Hilt view models, the SDK's health service over the
 * stand-in pair, the back-end stand-in): signed in with health data shared and the pair paired, the
 * health tab opens the dashboard (not the legacy screen), whose sync ends and queues the upload of the
 * health data, with a card for each metric the hearing aids log. App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class HealthScreensTest {
    @Test
    fun theDashboardsSyncEndsAndQueuesTheHealthDataUpload() {
        val screen = MainAppScreen()
        try {
            screen.backEnd.addUser("ann@example.com", "correct horse", "Ann", "Lee", "ann@example.com", "CH")
            signIn(screen)
            pair()
            // The devices tab connects to the hearing aids; the health tab then shows their data.
            click(screen, "Devices")
            screen.settle()
            // 85 minutes of the hearing aids' clock: worn 80 (steps, energy, heart rate logged), then in the charger.
            val pair = StandInRadio::class.java.getDeclaredField("installed").apply { isAccessible = true }.get(null) as List<StandInHearingAid>
            pair.forEach { hearingAid -> repeat(85) { hearingAid.tick() } }
            loop(screen, "hearing aids in the charger") { pair.all { it.store.value(DeviceObjectId.BATTERY_CHARGING_STATE)[0] == 0.toByte() } }
            click(screen, "Health")
            loop(screen, "the health dashboard", 120) { screen.fragment is HealthFragment }
            val dashboard = ViewModelProvider(screen.fragment!!)[HealthViewModel::class.java]
            dashboard.syncTimeLD.observeForever {}
            // The back end's records of the last three months are read for each metric, then the hearing aids' logs.
            loop(screen, "the sync ended", 120) { dashboard.syncTimeLD.value is SyncTimeState.SyncedSuccess }
            // The sync queued the health data's upload (WorkManager then runs it: the network is up).
            val upload = WorkManager.getInstance(screen.app).getWorkInfosForUniqueWork("upload_health_data").get()
            assertEquals(1, upload.count { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING })
            // The dashboard has a card for each metric the hearing aids log.
            dashboard.fitnessCardListLD.observeForever {}
            loop(screen, "the dashboard's cards") {
                dashboard.fitnessCardListLD.value?.map { (it.bindables.first().second as FitnessMetricUI).srcMetric.category }?.toSet() ==
                    setOf(FitnessMetricCategory.DAILY_STEPS, FitnessMetricCategory.HEART_RATE, FitnessMetricCategory.CALORIES, FitnessMetricCategory.WEARING_TIME)
            }
        } finally {
            screen.close()
        }
    }

    /** Signs in from the profile tab and shares usage and health data on the consent that follows. */
    private fun signIn(screen: MainAppScreen) {
        Browser.install(screen.app)
        screen.navController.navigate(R.id.nav_graph_profile)
        screen.settle()
        click(screen, screen.app.getString(R.string.becomemember_alreadyhaveaccount_link))
        Browser.answer(screen.app) { page -> Browser.signIn(page, "username" to "ann@example.com", "password" to "correct horse") }
        loop(screen, "the data-logging consent") { screen.navController.currentDestination?.id == R.id.dataLoggingConsentAfterAuthFragment && screen.fragment?.view != null }
        val consent = screen.fragment!!.requireView()
        listOf(R.id.legalconsent_usagedata_sharing_section, R.id.legalconsent_healthdata_sharing_section).forEach { section ->
            consent.findViewById<View>(section).findViewById<View>(R.id.legalconsent_data_sharing_swt).performClick()
            idle()
        }
        consent.findViewById<View>(R.id.legalconsent_data_sharing_continue_btn).performClick()
        loop(screen, "back on the profile") { screen.navController.currentDestination?.id != R.id.dataLoggingConsentAfterAuthFragment }
    }

    /** Taps the enabled Compose element that shows [text]. */
    private fun click(screen: MainAppScreen, text: String) {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        var action: (() -> Boolean)? = null
        loop(screen, "\"$text\" to tap") {
            action = roots(screen.activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull {
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true &&
                    it.config.getOrNull(SemanticsActions.OnClick)?.action != null
            }?.config?.get(SemanticsActions.OnClick)?.action
            action != null
        }
        action!!()
        idle()
    }

    /** Discovers and pairs the stand-in pair through the SDK session that the app's repositories observe. */
    private fun pair() {
        val sdk = GalvemexMobile.shared
        val discovered = mutableMapOf<String, DiscoveredDevice>()
        val discovery = sdk.getDiscoveryService()!!
        discovery.start(event = { if (it is DiscoveryEvent.DeviceDiscovered) discovered[it.bluetoothAddress] = it.device })
        loop(null, "both hearing aids discovered") { discovered.size == 2 }
        discovery.stop()
        var paired: AsyncResult<Unit, *>? = null
        sdk.getPairingService()!!.start(discovered.values.sortedBy { it.side.ordinal }, event = {}, result = { paired = it })
        loop(null, "pairing done") { paired != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), paired)
    }

    private fun loop(screen: MainAppScreen?, what: String, seconds: Int = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what\n${screen?.describe()}" }
            idle()
            Thread.sleep(20)
        }
    }
}
