package app.ixsaria.android.ui.support.remote

import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.ui.Browser
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import fm.liveswitch.Channel
import fm.liveswitch.Client
import fm.liveswitch.ConnectionState
import fm.liveswitch.DataChannel
import fm.liveswitch.DataStream
import fm.liveswitch.PeerConnection
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Remote support in the running app: Jane, signed in, with the stand-in pair paired (both holding the
 * rendezvous id of a care professional's invitation), starts remote support; the ids are read, checked
 * and handed to her at the back-end stand-in, the app joins the invitation's room on the video gateway
 * stand-in and calls the audiologist waiting there, who answers: the video conference shows. Jane ends
 * the call: the audiologist's side closes, the thank-you screen, then home with the hearing aids
 * connected again. App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class RemoteSupportScreensTest {
    @Test
    fun theUserStartsTheSessionTheAudiologistAnswersAndTheUserEndsIt() {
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
            // Jane signs in from the profile, through the sign-in service's page.
            Browser.install(screen.app)
            screen.navController.navigate(R.id.nav_graph_profile)
            screen.settle()
            screen.click(screen.app.getString(R.string.becomemember_alreadyhaveaccount_link))
            Browser.answer(screen.app) { page -> Browser.signIn(page, "username" to "jane@example.com", "password" to "Secret-123") }
            screen.loop("signed in") { screen.navController.currentDestination?.id == R.id.dataLoggingConsentAfterAuthFragment }
            screen.pair()
            screen.restart()
            screen.navController.navigate(R.id.nav_graph_support)
            screen.navController.navigate(R.id.remoteSupportHomeFragment)
            screen.settle()
            // The host tells the registered network callbacks of the network that is up.
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            screen.settle()
            // The audiologist waits in the invitation's room on the video gateway and answers the app's call.
            val audiologist = Client(screen.app.getString(R.string.signaling_url) + "/gateway", "remote-support", "audiologist", "desk")
            val calls = CopyOnWriteArrayList<PeerConnection>()
            audiologist.register(screen.backEnd.gateway!!.issueToken("remote-support", "audiologist", StandInProduct.RENDEZVOUS_ID)).then { channels: Array<Channel> ->
                channels[0].addOnPeerConnectionOffer { offer ->
                    calls += channels[0].createPeerConnection(offer, null, null,
                        DataStream(arrayOf(DataChannel("ToFittingAppDataChannel"), DataChannel("ToMobileAppDataChannel")))).also { it.open() }
                }
            }
            // The hearing aids' rendezvous ids are read, checked and handed to Jane: the conference opens. While the
            // hearing aids are still connecting after the start, the app says so: Jane taps OK and tries again.
            for (attempt in 1..10) {
                screen.click("Start remote support")
                screen.loop("the conference screen", 120) {
                    ShadowDialog.getLatestDialog()?.isShowing == true || screen.navController.currentDestination?.id == R.id.remoteSupportConferenceFragment
                }
                val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: break
                val told = texts(dialog.window!!.decorView).map { it.toString() }
                assertTrue(told.toString(), told.contains(screen.app.getString(R.string.remotesupport_hidisconnected_alert_title)) && attempt < 10)
                views(dialog.window!!.decorView).first { (it as? TextView)?.text?.toString() == screen.app.getString(R.string.common_action_ok) }.performClick()
                val until = System.currentTimeMillis() + 3_000
                screen.loop("a moment") { System.currentTimeMillis() > until }
            }
            assertEquals(R.id.remoteSupportConferenceFragment, screen.navController.currentDestination?.id)
            // The app calls the audiologist, who answers: the video conference shows.
            screen.loop("the call answered", 120) { calls.isNotEmpty() }
            screen.loop("the video conference", 120) {
                screen.texts().contains(screen.app.getString(R.string.remote_support_conference_connected_controls_info))
            }
            // Jane ends the call and confirms: the thank-you screen, the call closed at the audiologist's end.
            screen.click(screen.app.getString(R.string.remotesupport_conference_stop_call_button_accessibility))
            var confirm: AlertDialog? = null
            screen.loop("the end call question") { confirm = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }; confirm != null }
            confirm!!.getButton(DialogInterface.BUTTON_POSITIVE).let {
                assertEquals(screen.app.getString(R.string.remote_support_conference_alert_button_end_session), it.text.toString())
                it.performClick()
            }
            screen.loop("the thank-you screen") { screen.navController.currentDestination?.id == R.id.remoteSupportFinishFragment }
            screen.loop("the call closed") { calls.all { it.state == ConnectionState.Closed } }
            // Done: back home, where the hearing aids, connected again, can be controlled (the low-volume notice first).
            screen.click(screen.app.getString(R.string.remotecontrol_program_result_button))
            screen.loop("home") { screen.navController.currentDestination?.parent?.id == R.id.nav_graph_home }
            screen.click("OK")
            screen.loop("the hearing aids' volume on the home", 60) {
                screen.navController.currentDestination?.id == R.id.homeFragment && screen.describe().let { "#Volume_enabled" in it && "#combined_slider_enabled" in it }
            }
        } finally {
            screen.close()
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<CharSequence> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text)
}
