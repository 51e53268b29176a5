/*
 * Runs a full remote support call in the JVM: a LiveSwitch gateway is started for each test
 * instance, an audiologist Client registers in the room, and the app's conference and fitting
 * managers join it. startSession must run first, because it sets audiologist and fromApp and waits
 * until the call and the fitting server loop both report STARTED. After that, call encodes one
 * framed Thrift binary message and sends it over the audiologist's data channel. Listener
 * callbacks append to the synchronized lists, and await polls those lists while it turns the main
 * looper. The gateway is stopped after each test.
 */
package com.galvemex.remotesupport.manager.liveswitch

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.galvemex.mobileapps.fittingchannel.ErrorCode
import com.galvemex.remotesupport.common.dto.FittingStatus
import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState
import com.galvemex.remotesupport.common.dto.GeneralStatus.StoppedReason
import com.galvemex.remotesupport.common.logging.LogAll
import com.galvemex.remotesupport.manager.conference.ConferenceListener
import com.galvemex.remotesupport.manager.fitting.FittingServerListener
import com.galvemex.remotesupport.manager.liveswitch.configuration.ChannelResponse
import com.galvemex.remotesupport.manager.liveswitch.configuration.ChannelType
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationResponse
import com.galvemex.remotesupport.manager.liveswitch.configuration.IceConfigurationResponse
import com.galvemex.remotesupport.manager.liveswitch.configuration.IceProvider
import com.galvemex.remotesupport.manager.liveswitch.configuration.ParticipantResponse
import com.galvemex.remotesupport.manager.liveswitch.factory.RemoteSupportManagerFactory
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReportingFacility
import fm.liveswitch.Channel
import fm.liveswitch.Client
import fm.liveswitch.DataBuffer
import fm.liveswitch.DataChannel
import fm.liveswitch.DataStream
import fm.liveswitch.Gateway
import java.nio.ByteBuffer
import java.util.Collections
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
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A remote support session between this app (the part's conference and fitting managers) and an
 * audiologist, both registered with the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class LiveSwitchSessionTest {
    /**
     * Used by the gateway, the audiologist client and the app's configuration, so all three reach
     * the same gateway.
     */
    private val gatewayUrl = "https://gateway.remotesupport.test/sync"
    /**
     * Started as a field initializer, so JUnit's new instance per test gets its own gateway, and
     * tearDown stops it.
     */
    private val gateway = Gateway.start(gatewayUrl)
    private val roomId = "room-1"
    /**
     * Filled by listener callbacks and read by the polling test thread, so each list is wrapped in
     * a synchronized view. Each entry is a (state, reason) pair from didChangeState, in the order
     * the states arrived.
     */
    private val states = Collections.synchronizedList(mutableListOf<Pair<GeneralState, StoppedReason>>())
    private val reported = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Payloads that the app's fitting server hands to its listener for a device.
     */
    private val received = Collections.synchronizedList(mutableListOf<ByteArray>())
    /**
     * Raw framed replies that arrive on fromApp, read back in unsupportedServicesAreRefused.
     */
    private val replies = Collections.synchronizedList(mutableListOf<ByteArray>())
    private val fitting = Collections.synchronizedList(mutableListOf<FittingStatus>())
    /**
     * Assigned in startSession; unregistering this client is how the audiologist leaves the call.
     */
    private lateinit var audiologist: Client
    /**
     * Assigned in startSession. call sends on it, and its receive handler collects replies, so no
     * fitting call can be made before startSession.
     */
    private lateinit var fromApp: DataChannel

    @After
    fun tearDown() = gateway.stop()

    /**
     * Checks the condition, and until it holds, idles the main looper and sleeps 10 ms. It fails
     * with IllegalStateException naming what after 20000 ms.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Robolectric runs main-looper work only when the test idles it, so callbacks posted
            // to the main thread would never run without this.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The audiologist joins first; the app joins the room and opens the call with the fitting data channels. */
    private fun startSession(): RemoteSupportManagerFactory {
        // A set-up activity gives the factory its context and the layout that is passed to
        // conferenceManager.start.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Records each participant start and stop as text with its session id.
        val facility = object : FittingSessionReportingFacility {
            override fun logParticipantEventStarted(sessionId: String) { reported.add("started $sessionId") }
            override fun logParticipantEventStopped(sessionId: String) { reported.add("stopped $sessionId") }
        }
        val managers = RemoteSupportManagerFactory(activity, LogAll(), facility)

        // The audiologist is a second client of the same application id, with its own user and
        // device ids, and registers for the same room as the app.
        audiologist = Client(gatewayUrl, "app", "audiologist", "desk")
        val toApp = DataChannel("ToFittingAppDataChannel")
        fromApp = DataChannel("ToMobileAppDataChannel")
        fromApp.setOnReceive { replies.add(it.dataBytes.data) }
        // The audiologist only answers. For each peer connection offer on the first joined
        // channel, it creates a connection that carries both data channels and opens it, so the
        // app has to make the offer. Registering before the app starts means the channel is in
        // place when the offer comes.
        audiologist.register(gateway.issueToken("app", "audiologist", roomId)).then { channels: Array<Channel> ->
            channels[0].addOnPeerConnectionOffer { offer ->
                channels[0].createPeerConnection(offer, null, null, DataStream(arrayOf(toApp, fromApp))).open()
            }
        }

        // The app's configuration holds a "patient" token for the same room, a single channel of
        // the first ChannelType, and LiveSwitch ICE with an empty server list.
        val configuration = ConfigurationResponse(
            "app", gateway.issueToken("app", "patient", roomId), gatewayUrl,
            listOf(ChannelResponse(roomId, ChannelType.values().first())),
            IceConfigurationResponse(IceProvider.LiveSwitch, emptyList()), "client", ParticipantResponse("patient", "Client"), "1234"
        )
        // Only state changes matter here. The other callbacks are left empty.
        managers.conferenceManager.addListener(object : ConferenceListener {
            override fun didChangeState(status: GeneralStatus, reason: GeneralStatus.StoppedReason) { states.add(status.state to reason) }
            override fun setSpeakerAsOutput() {}
            override fun didMuteVideo(muted: Boolean, view: View?, placeHolderVisible: Boolean) {}
            override fun didMuteAudio(muted: Boolean) {}
        })
        managers.conferenceManager.start(emptyMap(), configuration, "token", roomId, RelativeLayout(activity), false, false)
        // The first STARTED state means the call is up; testJoin later asserts that STARTING came
        // before it.
        await("the call") { states.any { it.first == GeneralState.STARTED } }

        managers.fittingManager.addServerListener(object : FittingServerListener {
            override fun didReceiveData(deviceHandle: Int, data: ByteArray) { received.add(data) }
            // Handle 7 is the device handle that SendDataToDevice addresses in
            // joinCarryFittingDataAndLeave.
            override fun deviceHandles() = listOf(7)
            override fun didChangeState(fittingStatus: FittingStatus) { fitting.add(fittingStatus) }
            override fun rebootHd(deviceHandle: Int) {}
        })
        // The fitting server gets the same configuration and room as the call, and is started only
        // once the call is STARTED.
        managers.fittingManager.startServer(emptyMap(), "token", configuration, roomId)
        // The server counts as ready when a SERVER_LOOP status reports STARTED. Other fitting
        // statuses may arrive before it.
        await("the fitting server") {
            fitting.any { it.fittingEntity == FittingStatus.FittingEntity.SERVER_LOOP && it.fittingEntityState == GeneralState.STARTED }
        }
        return managers
    }

    /** Sends one framed fitting channel call (service:method, as multiplexed) from the audiologist to the app. */
    private fun call(service: String, method: String, type: Byte, args: TBinaryProtocol.() -> Unit) {
        // 256 is only the buffer's starting size. Every byte written below lands here through the
        // framing layer.
        val buffer = TMemoryBuffer(256)
        val framed = TFramedTransport(buffer)
        val protocol = TBinaryProtocol(framed)
        // The name is "service:method", as multiplexed Thrift expects, and the sequence id is
        // always 1.
        protocol.writeMessageBegin(TMessage("$service:$method", type, 1))
        // The arguments form one unnamed struct. args writes its fields, and field-stop plus
        // struct-end close it.
        protocol.writeStructBegin(TStruct(""))
        protocol.args()
        protocol.writeFieldStop()
        protocol.writeStructEnd()
        protocol.writeMessageEnd()
        // Flushing the framed transport writes the 4-byte length and then the buffered message
        // into buffer.
        framed.flush()
        // The backing array can be longer than the bytes written, so only the first length() bytes
        // are sent.
        fromApp.sendDataBytes(DataBuffer.wrap(buffer.getArray().copyOf(buffer.length())))
    }

    @Test
    fun joinCarryFittingDataAndLeave() {
        val managers = startSession()
        // The call must pass through exactly STARTING then STARTED, with no other state reported
        // in between.
        assertEquals(listOf(GeneralState.STARTING, GeneralState.STARTED), states.map { it.first })

        // Field 1 is the i32 device handle 7. Field 2 is a list of one struct whose field 1 holds
        // the binary payload 1, 2, 3. A one-way call gets no reply.
        call("THI", "SendDataToDevice", TMessageType.ONEWAY) {
            writeFieldBegin(TField("", TType.I32, 1)); writeI32(7); writeFieldEnd()
            writeFieldBegin(TField("", TType.LIST, 2)); writeListBegin(TList(TType.STRUCT, 1))
            writeStructBegin(TStruct("")); writeFieldBegin(TField("", TType.STRING, 1))
            writeBinary(ByteBuffer.wrap(byteArrayOf(1, 2, 3))); writeFieldEnd(); writeFieldStop(); writeStructEnd()
            writeListEnd(); writeFieldEnd()
        }
        await("the device data") { received.isNotEmpty() }
        // The app's fitting server must hand the payload to its listener unchanged.
        assertArrayEquals(byteArrayOf(1, 2, 3), received[0])

        // The audiologist leaves: the app sees the call hung up remotely, then stops its side.
        audiologist.unregister()
        // Unregistering the audiologist must drive the app into STOPPING by itself, with
        // REMOTEHANGUP as the reason.
        await("the remote hang-up") { states.last().first == GeneralState.STOPPING }
        assertEquals(StoppedReason.REMOTEHANGUP, states.last().second)
        // The app's side reaches STOPPED only after conferenceManager.stop is called.
        managers.conferenceManager.stop()
        await("the stop") { states.last().first == GeneralState.STOPPED }
    }

    @Test
    fun unsupportedServicesAreRefused() {
        startSession()
        // Asks the app to support the single service "CA" (field 1, a list of strings), as a CALL
        // that expects a reply.
        call("CA", "GetSetSupportedServices", TMessageType.CALL) {
            writeFieldBegin(TField("", TType.LIST, 1)); writeListBegin(TList(TType.STRING, 1))
            writeString("CA"); writeListEnd(); writeFieldEnd()
        }
        await("the reply") { replies.isNotEmpty() }

        // The reply is framed the same way, so TFramedTransport first strips the 4-byte length.
        val reply = TBinaryProtocol(TFramedTransport(TMemoryInputTransport(replies[0])))
        assertEquals(TMessageType.REPLY, reply.readMessageBegin().type)
        reply.readStructBegin()
        val field = reply.readFieldBegin()
        // Under Thrift's result layout, field 0 would be a success value, so field id 1 means an
        // exception struct came back.
        assertEquals(1.toShort(), field.id)
        reply.readStructBegin()
        reply.readFieldBegin()
        // The exception struct's first field is the i32 error code, which must equal
        // SERVICE_NOT_SUPPORTED.
        assertEquals(ErrorCode.SERVICE_NOT_SUPPORTED.getValue(), reply.readI32())
    }
}
