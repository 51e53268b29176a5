package com.galvemex.phonak.dsapp.views.conference

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManagerGlobal
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.SignedInUser
import com.galvemex.phonak.dsapp.commonui.slider.base.VolumeSlider
import com.galvemex.phonak.dsapp.views.conference.view.AcceptFragment
import com.galvemex.phonak.dsapp.views.conference.view.ConferenceActivity
import com.galvemex.phonak.dsapp.views.conference.view.ConferenceFragment
import com.galvemex.phonak.dsapp.views.conference.view.StartingVideoFragment
import com.galvemex.phonak.dsapp.views.conference.view.ThanksFragment
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.drag
import com.galvemex.phonak.dsapp.views.remotecontrol.pairStandInPair
import com.galvemex.phonak.dsapp.views.remotecontrol.showsBothSidesConnected
import com.galvemex.phonak.dsapp.views.remotesupport.RemoteSupportHomeActivity
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import fm.liveswitch.Channel
import fm.liveswitch.Client
import fm.liveswitch.DataBuffer
import fm.liveswitch.DataChannel
import fm.liveswitch.DataStream
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.protocol.TField
import org.apache.thrift.protocol.TList
import org.apache.thrift.protocol.TMessage
import org.apache.thrift.protocol.TMessageType
import org.apache.thrift.protocol.TStruct
import org.apache.thrift.protocol.TType
import org.apache.thrift.transport.TFramedTransport
import org.apache.thrift.transport.TMemoryBuffer
import org.apache.thrift.transport.TMemoryInputTransport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Collections
import java.util.UUID
import com.galvemex.phonak.dsapp.views.remotecontrol.answerSafetyNoticeAndCoachMarks

/**
 * The distance-support call from the second app's start: signed in with a clinic subscription and
 * paired with hearing aids that hold a rendezvous id (as the clinic's fitting left it, handed to the
 * user at the back end), the home's menu opens remote support and the user starts the session; the
 * audiologist, a second client of the video gateway in the rendezvous channel, calls, the user
 * accepts, the conference runs and the audiologist's fitting software asks for the hearing aids
 * connected and writes to each; the user ends the call (thanks screen, no rating), and the next one,
 * after the hearing aids' reboot, ends by the audiologist leaving (thanks, the call ended); each time back
 * to remote support's home and from there at once to the home, where both sides come back connected by
 * themselves once the fitting's exclusive connection is let go (a volume set reaches both).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class RemoteSupportCallTest {
    private lateinit var screen: DsAppScreen

    private fun await(what: String, condition: () -> Boolean) {
        val end = SystemClock.uptimeMillis() + 30_000
        while (!condition()) {
            check(SystemClock.uptimeMillis() < end) { "no $what:\n${screen.describe()}" }
            // time passes, as on a device: the app's delayed steps (the session's stop after its last screen) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            screen.settle()
        }
    }

    private fun shows(type: Class<*>) = screen.fragments.any { it.javaClass == type }

    /** The audiologist in the rendezvous channel, answering the app's call with the fitting data channels. */
    private inner class Audiologist(rendezvousId: String) {
        val client = Client(screen.app.getString(app.ixsaria.android.R.string.signaling_url) + "/gateway", "remote-support", "audiologist", "desk")
        val replies: MutableList<ByteArray> = Collections.synchronizedList(mutableListOf())
        private val toApp = DataChannel("ToFittingAppDataChannel")
        val fromApp = DataChannel("ToMobileAppDataChannel").apply { setOnReceive { replies.add(it.dataBytes.data) } }

        init {
            client.register(screen.backEnd.gateway!!.issueToken("remote-support", "audiologist", rendezvousId)).then { channels: Array<Channel> ->
                channels[0].addOnPeerConnectionOffer { offer ->
                    channels[0].createPeerConnection(offer, null, null, DataStream(arrayOf(toApp, fromApp))).open()
                }
            }
        }

        /** A fitting channel call ([name] with its [fields]) sent to the app's fitting server. */
        private fun send(name: String, type: Byte, fields: TBinaryProtocol.() -> Unit = {}) {
            val buffer = TMemoryBuffer(64)
            val framed = TFramedTransport(buffer)
            TBinaryProtocol(framed).apply {
                writeMessageBegin(TMessage(name, type, 1))
                writeStructBegin(TStruct("")); fields(); writeFieldStop(); writeStructEnd(); writeMessageEnd()
            }
            framed.flush()
            fromApp.sendDataBytes(DataBuffer.wrap(buffer.getArray().copyOf(buffer.length())))
        }

        /** The fitting software's call for the hearing aids connected (CO:GetConnectedDevices): their handles. */
        fun connectedDevices(): List<Int> {
            replies.clear()
            send("CO:GetConnectedDevices", TMessageType.CALL)
            await("reply of the fitting server") { replies.isNotEmpty() }
            val reply = TBinaryProtocol(TFramedTransport(TMemoryInputTransport(replies[0])))
            assertEquals(TMessageType.REPLY, reply.readMessageBegin().type)
            reply.readStructBegin()
            assertEquals(TType.LIST, reply.readFieldBegin().type)
            return List(reply.readListBegin().size) { reply.readI32() }
        }

        /** The fitting software writes [value] to the object [id] of the hearing aid [handle] (THI:SendDataToDevice, an HP packet). */
        fun write(handle: Int, id: DeviceObjectId, value: ByteArray) = send("THI:SendDataToDevice", TMessageType.ONEWAY) {
            writeFieldBegin(TField("", TType.I32, 1)); writeI32(handle); writeFieldEnd()
            writeFieldBegin(TField("", TType.LIST, 2)); writeListBegin(TList(TType.STRUCT, 1)); writeStructBegin(TStruct(""))
            // HP: [0, length, WriteObjects, sequence, object id (little-endian), value]
            val packet = byteArrayOf(0, (value.size + 4).toByte(), 0x4E, 1, id.value.toByte(), (id.value shr 8).toByte()) + value
            writeFieldBegin(TField("", TType.STRING, 1)); writeBinary(ByteBuffer.wrap(packet)); writeFieldEnd()
            writeFieldStop(); writeStructEnd(); writeListEnd(); writeFieldEnd()
        }
    }

    /** From remote support's home: the user starts the session, the audiologist calls, the user accepts, the conference and fitting run. */
    private fun call(rendezvousId: String, session: Int): Audiologist {
        screen.activity.findViewById<View>(R.id.btn_start).performClick()
        // the call screen waits for the session, then offers the call
        await("call to accept") { screen.activity is ConferenceActivity && shows(AcceptFragment::class.java) }
        val audiologist = Audiologist(rendezvousId)
        screen.activity.findViewById<View>(R.id.button1).performClick()
        await("conference") { shows(ConferenceFragment::class.java) && !shows(StartingVideoFragment::class.java) }
        val handles = audiologist.connectedDevices()
        assertEquals(2, handles.size)
        // the fitting software's value reaches each hearing aid
        val fitted = ByteArray(screen.hearingAids[0].store.value(DeviceObjectId.FITTING_ID).size) { (it + session).toByte() }
        handles.forEach { audiologist.write(it, DeviceObjectId.FITTING_ID, fitted) }
        await("fitted value") { screen.hearingAids.all { it.store.value(DeviceObjectId.FITTING_ID).contentEquals(fitted) } }
        return audiologist
    }

    /** The thanks screen after a call (saying the call ended when the audiologist left): no rating, back to remote support's home. */
    private fun noThanks(ended: Boolean) {
        screen.settle()
        await("thanks screen") { shows(ThanksFragment::class.java) }
        assertEquals(ended, screen.app.getString(R.string.conference_rating_ended_subtitle) in screen.texts())
        screen.activity.findViewById<View>(R.id.button2).performClick()
        await("remote support's home") { screen.activity is RemoteSupportHomeActivity }
    }

    /** System Back from remote support's home to the [home] at once, with no time passing. */
    private fun homeAtOnce(home: Class<out Activity>) {
        screen.activity.onBackPressed()
        screen.settle()
        assertEquals(home, screen.activity.javaClass)
    }

    /** From the home, its menu's Remote support. */
    private fun openRemoteSupport() {
        screen.activity.findViewById<View>(R.id.menu_button).performClick()
        screen.settle()
        val menu = WindowManagerGlobal.getInstance().let { windows ->
            windows.viewRootNames.map { windows.getRootView(it) }.last { it.findViewById<View>(R.id.menuContentLayout) != null }
        }
        menu.findViewById<View>(R.id.menuRemoteSupport).performClick()
        await("remote support's home") { screen.activity is RemoteSupportHomeActivity }
    }

    @Test
    fun theUserTakesTheAudiologistsCallsAndEachEnds() {
        screen = DsAppScreen()
        try {
            val bo = SignedInUser(screen)
            val subscription = UUID.randomUUID()
            bo.put("subscription/list/${bo.id}", """[{"subscriptionId":"$subscription","createdOn":"2026-12-01T10:00:00+00:00",
                "clinicDetails":{"address":{"company":"Hear Well","city":"Bern"}}}]""")
            bo.put("subscription/list-ids/${bo.id}", """[{"subscriptionId":"$subscription","createdOn":"2026-12-01T10:00:00+00:00"}]""")
            val rid = UUID.randomUUID()
            screen.backEnd.addRendezvous(rid.toString(), "bo@example.com")
            val ridBytes = ByteBuffer.allocate(16).putLong(rid.mostSignificantBits).putLong(rid.leastSignificantBits).array()
            screen.hearingAids.forEach { aid -> aid.change { change(DeviceObjectId.RENDEZVOUS_ID, ridBytes) } }
            PrivacyPolicyPreferences.setPrivacyAcceptanceDone(screen.app)
            shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
            pairStandInPair()
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.DataCollection, screen.app)
            screen.settle()
            screen.answerSafetyNoticeAndCoachMarks()
            val home: Class<out Activity> = screen.activity.javaClass
            openRemoteSupport()

            // the user ends the call, and confirms
            val first = call(rid.toString(), session = 1)
            screen.activity.findViewById<View>(R.id.btn_end_call).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
            noThanks(ended = false)
            first.client.unregister()
            // home at once, while the session's end still holds the fitting's exclusive connection, which overruled the home's
            homeAtOnce(home)
            // time passes in small steps: once it is let go, both sides come back connected by themselves, and a volume change reaches both
            await("home showing both sides connected") { screen.showsBothSidesConnected }
            val center = screen.activity.findViewById<VolumeSlider>(R.id.vsc_center_slider)
            await("the volume slider enabled") { center.isEnabled && center.height > 0 }
            drag(center, 0f)                                                       // to the top: loudest
            val loudest = screen.hearingAids[0].store.value(DeviceObjectId.VOLUME_RANGE)[1].toInt()
            await("the volume on both sides") { screen.hearingAids.all { it.store.value(DeviceObjectId.VOLUME)[0].toInt() == loudest } }
            openRemoteSupport()

            // the next call fits the rebooted hearing aids again, and the audiologist leaves: thanks, the call ended
            call(rid.toString(), session = 2).client.unregister()
            noThanks(ended = true)
            homeAtOnce(home)
            await("home showing both sides connected") { screen.showsBothSidesConnected }
        } finally {
            screen.close()
        }
    }
}
