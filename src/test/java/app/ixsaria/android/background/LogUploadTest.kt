package app.ixsaria.android.background

import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The log upload that the app's start queues (WorkManager's `upload_logs`, waiting for the network):
 * the data-lake payloads that the SDK logs while the phone is offline (the pair's pairing) are sent
 * to the back end's dispatcher once the network is up, and leave the app's payload folder.
 * App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class LogUploadTest {
    @Test
    fun payloadsLoggedOfflineReachTheDispatcherOnceTheNetworkIsUp() {
        val screen = MainAppScreen(online = false)
        try {
            val payloads = File(screen.app.filesDir, "datalogging_payloads")
            screen.pair()
            screen.loop("payloads logged") { payloads.list().orEmpty().isNotEmpty() }
            Thread.sleep(2_000) // the pair's other payloads of the same moment
            val queued = payloads.list()!!.toSet()
            assertTrue(screen.backEnd.received.isEmpty())

            screen.goOnline()
            screen.loop("the queued payloads uploaded") { payloads.list().orEmpty().none { it in queued } }
            val sent = screen.backEnd.received.filter { it.path.startsWith("/dispatcher/") }
            println("RECEIVED: " + sent.map { it.path + " " + it.type + " " + String(it.body).take(300) })
            assertTrue(sent.size >= queued.size)
        } finally {
            screen.close()
        }
    }
}
