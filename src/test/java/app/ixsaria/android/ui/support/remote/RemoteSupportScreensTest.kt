package app.ixsaria.android.ui.support.remote

import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.ui.Browser
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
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
import fm.liveswitch.DataBuffer
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.protocol.TField
import org.apache.thrift.protocol.TList
import org.apache.thrift.protocol.TMessage
import org.apache.thrift.protocol.TMessageType
import org.apache.thrift.protocol.TMultiplexedProtocol
import org.apache.thrift.protocol.TProtocol
import org.apache.thrift.protocol.TProtocolUtil
import org.apache.thrift.protocol.TStruct
import org.apache.thrift.protocol.TType
import org.apache.thrift.transport.TFramedTransport
import org.apache.thrift.transport.TTransport
import org.apache.thrift.transport.TTransportException

/**
 * Remote support in the running app: Jane, signed in, with the stand-in pair paired (both holding the
 * rendezvous id of a care professional's invitation), starts remote support; the ids are read, checked
 * and handed to her at the back-end stand-in, the app joins the invitation's room on the video gateway
 * stand-in and calls the audiologist waiting there, who answers: the video conference shows. The audiologist's fitting
 * software, over the call's data channel, writes fitting data into both hearing aids and reboots them, as the
 * conference tells Jane. Jane ends the call: the audiologist's side closes, the thank-you screen, then home with the
 * hearing aids connected again. She calls again: the next session starts afresh, and this time the audiologist writes a
 * fitting and leaves (her client unregisters from the gateway) while it still holds the hearing aids: the same thank-you
 * screen, then home, where a volume change reaches both hearing aids. App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class RemoteSupportScreensTest {
    @Test
    fun theAudiologistFitsAndTheUserEndsTheCallThenCallsAgainAndTheAudiologistLeaves() {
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
            // The audiologist waits in the invitation's room on the video gateway and answers the app's call.
            val audiologist = Client(screen.app.getString(R.string.signaling_url) + "/gateway", "remote-support", "audiologist", "desk")
            val calls = CopyOnWriteArrayList<PeerConnection>()
            val toMobileApp = DataChannel("ToMobileAppDataChannel")
            audiologist.register(screen.backEnd.gateway!!.issueToken("remote-support", "audiologist", StandInProduct.RENDEZVOUS_ID)).then { channels: Array<Channel> ->
                channels[0].addOnPeerConnectionOffer { offer ->
                    calls += channels[0].createPeerConnection(offer, null, null,
                        DataStream(arrayOf(DataChannel("ToFittingAppDataChannel"), toMobileApp))).also { it.open() }
                }
            }
            // The hearing aids' rendezvous ids are read, checked and handed to Jane: the conference opens. While the
            // hearing aids are still connecting after the start, the app says so: Jane taps OK and tries again.
            fun startRemoteSupport() {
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
            }
            startRemoteSupport()
            // The app calls the audiologist, who answers: the video conference shows.
            screen.loop("the call answered", 120) { calls.isNotEmpty() }
            screen.loop("the video conference", 120) {
                screen.texts().contains(screen.app.getString(R.string.remote_support_conference_connected_controls_info))
            }
            // The audiologist fits over the call's data channel to the app: the fitting software asks for the connected
            // hearing aids, writes its fitting data into each one's memory and reboots them; the conference tells Jane.
            fun fit(fittingData: ByteArray, reboot: Boolean = true) {
                val reboots = screen.hearingAids.map { it.rebootCount }
                val fitting = TBinaryProtocol(TFramedTransport(ChannelTransport(toMobileApp)))
                val handles = CopyOnWriteArrayList<Int>()
                val fitter = thread {
                    fitting.call("CO", "GetConnectedDevices") {}
                    fitting.readFieldBegin()
                    val list = fitting.readListBegin()
                    repeat(list.size) { handles += fitting.readI32() }
                    TProtocolUtil.skip(fitting, TType.STRUCT)
                    val write = byteArrayOf(0x00, 0x10, 0x00, 0x00) + fittingData // at 0x1000
                    val body = byteArrayOf(9, 0, (write.size + 2).toByte(), 0x0C, 1) + write // CRC32 packet of one HP WRITE_NVM
                    handles.forEach { handle ->
                        fitting.call("THI", "SendDataToDevice", oneway = true) {
                            writeFieldBegin(TField("", TType.I32, 1)); writeI32(handle); writeFieldEnd()
                            writeFieldBegin(TField("", TType.LIST, 2)); writeListBegin(TList(TType.STRUCT, 1)); writeStructBegin(TStruct(""))
                            writeFieldBegin(TField("", TType.STRING, 1)); writeBinary(ByteBuffer.wrap(body + StandInHearingAid.crcOf(body))); writeFieldEnd()
                            writeFieldStop(); writeStructEnd(); writeListEnd(); writeFieldEnd()
                        }
                    }
                }
                screen.loop("the fitting data in the hearing aids", 120) {
                    screen.hearingAids.all { it.memory[0x1000L]?.contentEquals(fittingData) == true }
                }
                fitter.join()
                assertEquals(2, handles.size)
                screen.loop("the fitting told") { screen.texts().contains(screen.app.getString(R.string.remotesupport_conference_fittingstate_connected)) }
                if (!reboot) return
                thread { handles.forEach { handle -> fitting.call("RB", "Reboot") { writeFieldBegin(TField("", TType.I32, 1)); writeI32(handle); writeFieldEnd() }; TProtocolUtil.skip(fitting, TType.STRUCT) } }
                screen.loop("the fitting ended", 120) { screen.texts().contains(screen.app.getString(R.string.remotesupport_conference_fittingstate_ended)) }
                assertEquals(reboots.map { it + 1 }, screen.hearingAids.map { it.rebootCount })
            }
            fit(byteArrayOf(0x7E, 0x21, 0x42))
            // Jane ends the call and confirms (or the audiologist leaves): the thank-you screen, the call closed at the audiologist's end.
            fun endTheCall(byTheAudiologist: Boolean = false) {
                if (byTheAudiologist) audiologist.unregister() else {
                    screen.click(screen.app.getString(R.string.remotesupport_conference_stop_call_button_accessibility))
                    var confirm: AlertDialog? = null
                    screen.loop("the end call question") { confirm = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }; confirm != null }
                    confirm!!.getButton(DialogInterface.BUTTON_POSITIVE).let {
                        assertEquals(screen.app.getString(R.string.remote_support_conference_alert_button_end_session), it.text.toString())
                        it.performClick()
                    }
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
            }
            endTheCall()
            // Jane calls again: the next session starts afresh, the audiologist answers, then leaves the call.
            screen.navController.navigate(R.id.nav_graph_support)
            screen.navController.navigate(R.id.remoteSupportHomeFragment)
            screen.settle()
            startRemoteSupport()
            screen.loop("the call answered again", 120) { calls.size == 2 }
            screen.loop("the video conference again", 120) {
                screen.texts().contains(screen.app.getString(R.string.remote_support_conference_connected_controls_info))
            }
            // This time the audiologist writes a fitting and leaves while it still holds the hearing aids.
            fit(byteArrayOf(0x7E, 0x22, 0x43), reboot = false)
            endTheCall(byTheAudiologist = true)
            // The home controls the hearing aids again: a volume change on its slider reaches both.
            views(screen.activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
                .first { SemanticsActions.SetProgress in it.config && it.config.getOrNull(SemanticsProperties.Disabled) == null }
                .config[SemanticsActions.SetProgress].action!!(2f)
            screen.loop("both hearing aids at volume 2") { screen.hearingAids.all { it.store.value(DeviceObjectId.VOLUME)[0] == 2.toByte() } }
        } finally {
            screen.close()
        }
    }

    /** Writes a call of the audiologist's fitting software to the app's fitting [service]; unless [oneway], reads up to the reply's fields. */
    private fun TProtocol.call(service: String, name: String, oneway: Boolean = false, arguments: TProtocol.() -> Unit) {
        TMultiplexedProtocol(this, service).run {
            writeMessageBegin(TMessage(name, if (oneway) TMessageType.ONEWAY else TMessageType.CALL, 1))
            writeStructBegin(TStruct("")); arguments(); writeFieldStop(); writeStructEnd(); writeMessageEnd(); transport.flush()
        }
        if (!oneway) readMessageBegin().also { readStructBegin() }
    }

    /** The audiologist's end of a data channel as a Thrift transport: reads wait for what the app sends. */
    private class ChannelTransport(private val channel: DataChannel) : TTransport() {
        private val received = LinkedBlockingQueue<Byte>()
        init { channel.setOnReceive { args -> args.dataBytes.let { it.data.copyOfRange(it.index, it.data.size).forEach(received::put) } } }
        override fun isOpen() = true
        override fun open() {}
        override fun close() {}
        override fun read(buf: ByteArray, off: Int, len: Int): Int {
            buf[off] = received.poll(120, TimeUnit.SECONDS) ?: throw TTransportException(TTransportException.END_OF_FILE)
            return 1
        }
        override fun write(buf: ByteArray, off: Int, len: Int) { channel.sendDataBytes(DataBuffer.wrap(buf.copyOfRange(off, off + len))) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<CharSequence> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text)
}
