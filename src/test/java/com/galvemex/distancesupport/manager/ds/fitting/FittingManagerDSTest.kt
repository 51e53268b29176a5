/*
 * Runs a remote fitting end to end. Presence connects first. The audiologist's IceLink connection,
 * with two data channels, listens on the session channel for the app's connection id and connects
 * to it. The conference starts, and the audiologist then publishes its own id so the app can
 * connect back. Once the audiologist's ToMobileApp channel is Connected, the fitting server
 * starts. A framed, multiplexed Thrift oneway message is sent on that channel, and the server
 * listener must get the device handle and payload. Teardown stops fitting, then conference, then
 * presence, each waiting for its stopped state.
 */
package com.galvemex.distancesupport.manager.ds.fitting

import android.graphics.Rect
import com.galvemex.distancesupport.common.dto.FittingStatus
import com.galvemex.distancesupport.common.dto.FittingStatus.FittingEntity
import com.galvemex.distancesupport.common.dto.GeneralStatus
import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState
import com.galvemex.distancesupport.common.dto.RoomType
import com.galvemex.distancesupport.manager.conference.ConferenceListener
import com.galvemex.distancesupport.manager.ds.conference.ConferenceManagerDS
import com.galvemex.distancesupport.manager.ds.presence.PresenceManagerDS
import com.galvemex.distancesupport.manager.ds.shared.WebSyncClientHolder
import com.galvemex.distancesupport.manager.fitting.FittingServerListener
import fm.SingleAction
import fm.icelink.Connection
import fm.icelink.DataBuffer
import fm.icelink.DataChannel
import fm.icelink.DataStream
import fm.websync.Client
import fm.websync.ConnectArgs
import fm.websync.PublishArgs
import fm.websync.SubscribeArgs
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.protocol.TField
import org.apache.thrift.protocol.TList
import org.apache.thrift.protocol.TMessage
import org.apache.thrift.protocol.TMessageType
import org.apache.thrift.protocol.TMultiplexedProtocol
import org.apache.thrift.protocol.TStruct
import org.apache.thrift.protocol.TType
import org.apache.thrift.transport.TFramedTransport
import org.apache.thrift.transport.TMemoryBuffer
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The fitting of a remote support call over the WebSync/IceLink stand-in: the audiologist's peer (a
 * second client on the session channel) offers its connection once the app has joined, the app's
 * conference answers with its connection over the fitting data stream, the app's fitting server
 * starts on it, and a request of the audiologist's fitting client reaches the hearing aid's handle.
 */
@RunWith(RobolectricTestRunner::class)
class FittingManagerDSTest {
    /**
     * Shared by presence and the audiologist's client, so both use the same signaling server.
     */
    private val url = "https://signaling.local/websync"

    @Test
    fun theAudiologistsFittingRequestReachesTheApp() {
        val presence = PresenceManagerDS()
        presence.start(mapOf<String, Any>("ESOL_SIGNALING_URL" to url, "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY" to "instance-1"), "token-1")
        waitFor("presence connected") { WebSyncClientHolder.getClient()?.getIsConnected() == true }

        // The test sends on this channel and waits for its Connected state, so its messages are
        // the ones that must reach the app's fitting server.
        val toMobileApp = DataChannel("ToMobileAppDataChannel")
        val audiologistConnection = Connection(DataStream(arrayOf(toMobileApp, DataChannel("ToFittingAppDataChannel"))))
        val audiologist = Client("$url?access_token=hcp").apply { connect(ConnectArgs()) }
        audiologist.subscribe(SubscribeArgs("/session/session-7").apply {
            setOnReceive(SingleAction {
                // Skips the audiologist's own publishes and any message without a connectionId,
                // such as the conference's announcement. org.json's optString returns the given
                // null fallback when the key is absent.
                val answer = if (it.wasSentByMe) null else JSONObject(it.dataJson).optString("connectionId", null)
                if (answer != null) audiologistConnection.connect(answer)
            })
        })

        val conferenceStates = LinkedBlockingQueue<GeneralState>()
        val conference = ConferenceManagerDS(RuntimeEnvironment.getApplication())
        conference.addListener(object : ConferenceListener {
            override fun didChangeState(status: GeneralStatus) { conferenceStates += status.state }
            override fun didMuteAudio(muted: Boolean, localVideoViewRect: Rect?) {}
            override fun didMuteVideo(muted: Boolean, localVideoViewRect: Rect?) {}
            override fun setSpeakerAsOutput() {}
        })
        conference.start(mapOf<String, Any>("ESOL_SIGNALING_SESSION_ID_PREFIX" to "session/"), """{"FirstName":"Ada"}""", "Ada",
            "session-7", RoomType.SUBSCRIPTION, null)
        waitFor("conference started") { conferenceStates.contains(GeneralState.STARTED) }
        // Published only after STARTED, so the app is already subscribed to the channel when the
        // offer arrives.
        audiologist.publish(PublishArgs("/session/session-7", JSONObject().put("connectionId", audiologistConnection.id).toString()))
        waitFor("data channel connected") { toMobileApp.state == fm.icelink.DataChannelState.Connected }

        val states = LinkedBlockingQueue<Pair<FittingEntity, GeneralState>>()
        val received = LinkedBlockingQueue<Pair<Int, ByteArray>>()
        val fitting = FittingManagerDS()
        fitting.addServerListener(object : FittingServerListener {
            override fun didReceiveData(deviceHandle: Int, rawData: ByteArray) { received += deviceHandle to rawData }
            // Reports handle 3, the handle the request below addresses.
            override fun deviceHandles(): List<Int> = listOf(3)
            override fun didChangeState(fittingStatus: FittingStatus) { states += fittingStatus.fittingEntity to fittingStatus.fittingEntityState }
            override fun rebootHd(deviceHandle: Int) {}
        })
        // Uses the same session id as the conference.
        fitting.startServer(null, "token-1", null, "session-7")
        // The queue holds (entity, state) pairs, so each entity must have reported STARTED
        // exactly; other states of those entities do not count.
        waitFor("fitting started") {
            states.containsAll(listOf(FittingEntity.SERVER_TRANSPORT to GeneralState.STARTED, FittingEntity.SERVER_LOOP to GeneralState.STARTED))
        }

        // The audiologist's fitting client sends THI SendDataToDevice(3, [DeviceData(payload, 2)]).
        val frame = TMemoryBuffer(256)
        // TFramedTransport puts a 4-byte length before the message, and TMultiplexedProtocol
        // writes the name as "THI:SendDataToDevice". Fields carry only ids and types in the binary
        // protocol, so the empty names are not written. Field 1 is the i32 handle 3. Field 2 is a
        // list of one struct whose field 1 is the payload bytes and field 2 the i32 value 2.
        TMultiplexedProtocol(TBinaryProtocol(TFramedTransport(frame)), "THI").apply {
            // A ONEWAY message with sequence id 1 expects no reply, so the test observes the
            // result only through the listener.
            writeMessageBegin(TMessage("SendDataToDevice", TMessageType.ONEWAY, 1))
            writeStructBegin(TStruct("")); writeFieldBegin(TField("", TType.I32, 1)); writeI32(3); writeFieldEnd()
            writeFieldBegin(TField("", TType.LIST, 2)); writeListBegin(TList(TType.STRUCT, 1))
            writeStructBegin(TStruct("")); writeFieldBegin(TField("", TType.STRING, 1)); writeBinary(java.nio.ByteBuffer.wrap(byteArrayOf(1, 2, 3)))
            writeFieldEnd(); writeFieldBegin(TField("", TType.I32, 2)); writeI32(2); writeFieldEnd(); writeFieldStop(); writeStructEnd()
            // TFramedTransport buffers until flush. Only then is the length-prefixed frame written
            // into the memory buffer.
            writeListEnd(); writeFieldEnd(); writeFieldStop(); writeStructEnd(); writeMessageEnd(); transport.flush()
        }
        // The backing array can be longer than what was written, so it is cut to length() before
        // sending.
        toMobileApp.sendDataBytes(DataBuffer.wrap(frame.array.copyOf(frame.length())))
        // A timeout gives null, and !! turns it into a test failure.
        val (handle, data) = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals(3, handle)
        assertArrayEquals(byteArrayOf(1, 2, 3), data)

        fitting.stopServer()
        waitFor("fitting stopped") { states.contains(FittingEntity.SERVER_LOOP to GeneralState.STOPPED) }
        conference.stop()
        waitFor("conference stopped") { conferenceStates.contains(GeneralState.STOPPED) }
        presence.stop()
    }

    /**
     * Same 10 s limit and 20 ms polling as the conference test. A timeout fails with the
     * condition's name.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            Thread.sleep(20)
        }
    }
}
