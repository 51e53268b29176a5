package app.ixsaria.android.ui.support.remote

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Remote support in the running app: with the stand-in pair paired (both holding the rendezvous id of
 * a care professional's invitation that the back-end stand-in hands to the user), Start remote support
 * reads and checks the ids, no longer waiting for an answer that never comes.
 * App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class RemoteSupportScreensTest {
    @Test
    fun startRemoteSupportReadsAndChecksTheHearingAidsRendezvousIds() {
        ShadowChoreographer.setPaused(true) // frames come as idle() moves the clock: the waiting spinner runs endlessly
        val screen = MainAppScreen()
        try {
            shadowOf(screen.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            screen.backEnd.addUser("jane@example.com", "Secret-123", "Jane", "Doe", "jane@example.com", "CH")
            screen.backEnd.addRendezvous(StandInProduct.RENDEZVOUS_ID, "jane@example.com")
            // The phone is on Wi-Fi.
            val connectivity = screen.app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
            screen.pair()
            screen.restart()
            screen.navController.navigate(R.id.nav_graph_support)
            screen.navController.navigate(R.id.remoteSupportHomeFragment)
            screen.settle()
            // The host tells the registered network callbacks of the network that is up.
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            screen.settle()
            screen.click("Start remote support")
            // The hearing aids' rendezvous ids are read and checked: the waiting ends (before, the SDK's
            // read never answered), in the conference or in a dialog that tells why not.
            screen.loop("the rendezvous ids checked", 120) {
                ShadowDialog.getLatestDialog()?.isShowing == true || screen.navController.currentDestination?.id == R.id.remoteSupportConferenceFragment
            }
            // Read from both hearing aids: not told as hearing aids not connected (a failed read).
            val told = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()
            assertFalse(told.toString(), told.any { it.toString() == screen.app.getString(R.string.remotesupport_hidisconnected_alert_title) })
        } finally {
            screen.close()
        }
    }

    private fun texts(view: View): List<CharSequence> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text)
}
