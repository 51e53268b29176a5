/*
 * Runs a real ConferenceManagerDS through start and stop. Presence's WebSync client is connected
 * first, and a second client subscribes to the session's channel. The test waits until the client
 * held by WebSyncClientHolder reports connected before starting the conference. It checks both the
 * listener's state sequence and the payload that appears on the channel. Callbacks arrive on other
 * threads, so they go into blocking queues that are polled with 10 s timeouts.
 */
package com.galvemex.distancesupport.manager.ds.conference

import com.galvemex.distancesupport.common.dto.GeneralStatus
import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState
import com.galvemex.distancesupport.common.dto.RoomType
import com.galvemex.distancesupport.manager.conference.ConferenceListener
import com.galvemex.distancesupport.manager.ds.presence.PresenceManagerDS
import com.galvemex.distancesupport.manager.ds.shared.WebSyncClientHolder
import android.graphics.Rect
import fm.SingleAction
import fm.websync.Client
import fm.websync.ConnectArgs
import fm.websync.SubscribeArgs
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The conference of a remote support call over the WebSync stand-in: once presence is connected,
 * the app joins the session's channel and announces itself there, where the audiologist's side
 * (outside the app, a second client of the same signaling URL) hears it; then it leaves.
 */
@RunWith(RobolectricTestRunner::class)
class ConferenceManagerDSTest {
    /**
     * Given both to presence and to the second client, so the two meet on the same signaling
     * server.
     */
    private val url = "https://signaling.local/websync"

    @Test
    fun theAppJoinsAndLeavesTheSessionChannel() {
        val presence = PresenceManagerDS()
        presence.start(mapOf<String, Any>("ESOL_SIGNALING_URL" to url, "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY" to "instance-1"), "token-1")
        waitFor("presence connected") { WebSyncClientHolder.getClient()?.getIsConnected() == true }

        val heard = LinkedBlockingQueue<String>()
        // Uses its own access token, so it joins as a separate participant. It subscribes before
        // the conference starts so the announcement is not published before anyone listens.
        Client("$url?access_token=hcp").apply {
            connect(ConnectArgs())
            subscribe(SubscribeArgs("/session/session-5").apply { setOnReceive(SingleAction { heard += it.dataJson }) })
        }

        val states = LinkedBlockingQueue<GeneralState>()
        val conference = ConferenceManagerDS(RuntimeEnvironment.getApplication())
        conference.addListener(object : ConferenceListener {
            override fun didChangeState(status: GeneralStatus) { states += status.state }
            override fun didMuteAudio(muted: Boolean, localVideoViewRect: Rect?) {}
            override fun didMuteVideo(muted: Boolean, localVideoViewRect: Rect?) {}
            override fun setSpeakerAsOutput() {}
        })
        // The channel is "/" + the prefix "session/" + the session id, which gives the
        // "/session/session-5" channel subscribed above. The JSON string is the payload expected
        // verbatim on that channel.
        conference.start(mapOf<String, Any>("ESOL_SIGNALING_SESSION_ID_PREFIX" to "session/"), """{"FirstName":"Ada"}""", "Ada",
            "session-5", RoomType.SUBSCRIPTION, null)
        // poll returns null after its timeout, so a missing or late state makes the list
        // comparison fail instead of hanging the test.
        assertEquals(listOf(GeneralState.STARTING, GeneralState.STARTED), listOf(states.poll(10, TimeUnit.SECONDS), states.poll(10, TimeUnit.SECONDS)))
        assertEquals("""{"FirstName":"Ada"}""", heard.poll(10, TimeUnit.SECONDS))

        conference.stop()
        assertEquals(listOf(GeneralState.STOPPING, GeneralState.STOPPED), listOf(states.poll(10, TimeUnit.SECONDS), states.poll(10, TimeUnit.SECONDS)))
        presence.stop()
        // Presence stop is complete only once the holder has dropped its client.
        waitFor("presence stopped") { WebSyncClientHolder.getClient() == null }
    }

    /**
     * Polls every 20 ms. After 10 s, check throws IllegalStateException naming the awaited
     * condition.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            Thread.sleep(20)
        }
    }
}
