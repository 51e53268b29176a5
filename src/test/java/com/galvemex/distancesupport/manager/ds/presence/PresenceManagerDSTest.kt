/*
 * Checks that PresenceManagerDS reports both its own entry into a subscription room and a second
 * client's arrival and departure on that room's channel. The listener callbacks feed two blocking
 * queues, and each step polls them with a timeout, so the assertions follow the order in which
 * events arrive. The manager must report STARTED before enterRoom is called. The second client
 * publishes only after the manager's own ENTERING and ENTERED have been drained, so the later
 * polls see only the remote events.
 */
package com.galvemex.distancesupport.manager.ds.presence

import com.galvemex.distancesupport.common.dto.GeneralStatus
import com.galvemex.distancesupport.common.dto.PresenceRoomStatus
import com.galvemex.distancesupport.common.dto.RoomType
import com.galvemex.distancesupport.manager.presence.PresenceListener
import fm.websync.Client
import fm.websync.ConnectArgs
import fm.websync.PublishArgs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Presence in a subscription's room over the WebSync stand-in: the audiologist's side, outside the
 * app, is a second client of the same signaling URL.
 */
@RunWith(RobolectricTestRunner::class)
class PresenceManagerDSTest {
    /**
     * Filled from the listener callbacks, which may run on another thread; the blocking queue lets
     * the test wait for each state with poll instead of sleeping.
     */
    private val states = LinkedBlockingQueue<GeneralStatus.GeneralState>()
    /**
     * Local and remote room updates share this queue in arrival order, so each poll must match the
     * next expected event.
     */
    private val rooms = LinkedBlockingQueue<PresenceRoomStatus>()

    @Test
    fun anAudiologistEnteringAndLeavingTheRoomIsReported() {
        val manager = PresenceManagerDS()
        manager.addListener(object : PresenceListener {
            override fun didChangeState(status: GeneralStatus) { states += status.state }
            override fun didChangeRoomState(roomState: PresenceRoomStatus) { rooms += roomState }
        })
        // The subscription prefix must match the channel the second client publishes to below:
        // /subscription/ plus the room id sub-9 gives /subscription/sub-9.
        manager.start(mapOf<String, Any>("ESOL_SIGNALING_URL" to "https://signaling.local/websync",
            "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY" to "instance-1", "ESOL_SIGNALING_CHANNEL_NAME_PREFIX" to "/subscription/",
            "ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX" to "/rendezvous/"), "token-1")
        // poll returns null after 10 seconds, which fails the equality check instead of hanging
        // the test.
        assertEquals(GeneralStatus.GeneralState.STARTING, states.poll(10, TimeUnit.SECONDS))
        assertEquals(GeneralStatus.GeneralState.STARTED, states.poll(10, TimeUnit.SECONDS))
        manager.enterRoom("sub-9", RoomType.SUBSCRIPTION)
        // The !! turns a timed-out poll into a failure at this point.
        val own = listOf(rooms.poll(10, TimeUnit.SECONDS)!!, rooms.poll(10, TimeUnit.SECONDS)!!)
        // The manager's own transitions carry isRemote false; the other client's events below must
        // carry true.
        assertEquals(listOf(PresenceRoomStatus.PresenceRoomState.ENTERING to false, PresenceRoomStatus.PresenceRoomState.ENTERED to false),
            own.map { it.presenceRoomState to it.isRemote })

        // A separate client on the same signaling URL, with its own access_token query parameter,
        // acting as the other party in the room.
        val audiologist = Client("https://signaling.local/websync?access_token=hcp").apply { connect(ConnectArgs()) }
        // The payload is JSON with SessionID, a nested HCP object and an empty iceServers array;
        // the final assertion expects SessionID and FirstName under the PRESENCE_INFO_ keys of
        // info.
        audiologist.publish(PublishArgs("/subscription/sub-9", JSONObject().put("SessionID", "session-5")
            .put("HCP", JSONObject().put("FirstName", "Grace").put("LastName", "Hopper").put("ImageUrl", "").put("Anonymous", false))
            .put("iceServers", JSONArray()).toString()))
        val entered = rooms.poll(10, TimeUnit.SECONDS)!!
        // Publishing null data on the same channel must be reported as LEFT with isRemote true.
        audiologist.publish(PublishArgs("/subscription/sub-9", null))
        val left = rooms.poll(10, TimeUnit.SECONDS)!!

        assertEquals(listOf(PresenceRoomStatus.PresenceRoomState.ENTERED, true, "session-5", "Grace"),
            listOf(entered.presenceRoomState, entered.isRemote, entered.info["PRESENCE_INFO_SESSION_ID"], entered.info["PRESENCE_INFO_FIRST_NAME"]))
        assertEquals(listOf(PresenceRoomStatus.PresenceRoomState.LEFT, true), listOf(left.presenceRoomState, left.isRemote))
    }
}
