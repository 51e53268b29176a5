package com.galvemex.distancesupport.ui.conference

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galvemex.distancesupport.HearingAidsSide
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.manager.ds.shared.WebSyncClientHolder
import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.distancesupport.setSecondAppModels
import com.galvemex.distancesupport.ui.R
import com.galvemex.distancesupport.ui.conference.view.AcceptFragment
import com.galvemex.distancesupport.ui.conference.view.ConferenceActivity
import com.galvemex.distancesupport.ui.conference.view.ConferenceFragment
import com.galvemex.distancesupport.ui.conference.view.StartingVideoFragment
import com.galvemex.distancesupport.ui.conference.view.ThanksFragment
import com.galvemex.distancesupport.ui.conference.view.WaitFragment
import com.galvemex.remotesupport.common.dto.RendezvousIdRead
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener
import fm.websync.Client
import fm.websync.ConnectArgs
import fm.websync.PublishArgs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn
import standin.backend.StandInSettings
import java.time.Duration

/**
 * The distance-support call screens over the second app's own models and managers: the paired
 * hearing aids' rendezvous id (read through remotesupport's monitoring manager, answered here)
 * names the room, the "any" sign-in takes a machine token from the back-end stand-in, presence waits
 * in the room on the WebSync stand-in, where the audiologist, outside the app, is a second client of
 * the same URL.
 */
@RunWith(RobolectricTestRunner::class)
class ConferenceActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val side = HearingAidsSide()
    private lateinit var backEnd: BackendStandIn
    private lateinit var controller: ActivityController<ConferenceActivity>
    private val activity get() = controller.get()
    private val audiologist = Client("https://localhost/signaling?access_token=hcp")

    @Before
    fun setUp() {
        // The app holds one signaling client per process; a presence that an earlier test of this JVM left connected is let go.
        WebSyncClientHolder.setClient(null)
        backEnd = StandInSettings.start(app)
        setSecondAppModels(app, side)
        Factory.instance.configuration.setConfiguration(com.galvemex.phonak.dsapp.R.xml.config_defaults)
        // The signaling channel prefixes and the presence instance, which config_defaults does not hold.
        mapOf("ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX" to "/rendezvous/", "ESOL_SIGNALING_CHANNEL_NAME_PREFIX" to "/subscription/",
            "ESOL_SIGNALING_RID_SESSION_ID_PREFIX" to "session/", "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY" to "instance-1")
            .forEach { (key, value) -> Factory.instance.configuration.setParameter(key, value) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
    }

    /** Closes the screen and lets its models stop, so that presence leaves the signaling server as the app does. */
    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        idleMainLooperUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            WebSyncClientHolder.getClient() == null
        }
        backEnd.stop()
    }

    private fun shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded && it.view != null }

    /**
     * Opens the call screen, answers the rendezvous read with "rid-4" and has the audiologist enter
     * that room; it announces itself until the app's presence, which enters the room once signed in,
     * hears it.
     */
    private fun audiologistCalls() {
        val reads = { side.calls.count { it.first == "readRendezvousId" } }
        val readsBefore = reads()
        controller = Robolectric.buildActivity(ConferenceActivity::class.java).setup()
        idleMainLooperUntil { reads() > readsBefore }
        side.listener<MonitoringListener>().readRendezvousIdCompleted(mapOf("L-1" to RendezvousIdRead("rid-4", false)))
        val waiting = shown(WaitFragment::class.java.simpleName)
        val entry = JSONObject().put("SessionID", "session-5")
            .put("HCP", JSONObject().put("FirstName", "Grace").put("LastName", "Hopper").put("ImageUrl", "").put("Anonymous", false))
            .put("iceServers", JSONArray()).toString()
        audiologist.connect(ConnectArgs())
        var announced = 0L
        idleMainLooperUntil {
            if (System.currentTimeMillis() - announced > 500) {
                announced = System.currentTimeMillis()
                audiologist.publish(PublishArgs("/rendezvous/rid-4", entry))
            }
            shown(AcceptFragment::class.java.simpleName) != null
        }
        assertTrue(waiting != null)
    }

    @Test
    fun theAudiologistsCallIsAcceptedHeldAndEndedByTheUser() {
        audiologistCalls()
        val caller = shown(AcceptFragment::class.java.simpleName)!!.view!!.findViewById<TextView>(R.id.callerTextView).text.toString()
        activity.findViewById<View>(R.id.button1).performClick()
        idleMainLooperUntil {
            shown(ConferenceFragment::class.java.simpleName) != null &&
                activity.supportFragmentManager.findFragmentByTag(StartingVideoFragment::class.java.simpleName) == null
        }
        val videoShown = activity.findViewById<View>(R.id.container).visibility

        activity.findViewById<View>(R.id.btn_end_call).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
        idleMainLooperUntil { shown(ThanksFragment::class.java.simpleName) != null }
        val endedByAudiologist = shown(ThanksFragment::class.java.simpleName)!!.arguments!!.getBoolean("CALL_ENDED")

        assertEquals(listOf("Grace Hopper", View.VISIBLE, false), listOf(caller, videoShown, endedByAudiologist))
        activity.findViewById<View>(R.id.button2).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theAudiologistLeavingBeforeTheAnswerEndsTheCall() {
        audiologistCalls()
        audiologist.publish(PublishArgs("/rendezvous/rid-4", null))
        idleMainLooperUntil { shown(ThanksFragment::class.java.simpleName) != null }

        assertEquals(listOf(true, View.GONE), listOf(shown(ThanksFragment::class.java.simpleName)?.arguments?.getBoolean("CALL_ENDED"),
            activity.findViewById<View>(R.id.status_view).visibility))
    }
}
