/*
 * Checks how Monitoring batches requests. A fake MonitoringManager records each request it is sent
 * as a string and keeps the listener that Monitoring registers, so each test can answer as the
 * manager would. Requests and answers are delivered through the main looper, so the tests idle it
 * between steps.
 */
package com.galvemex.remotesupport.model.monitoring

import android.os.Looper
import com.galvemex.remotesupport.common.dto.AutoOnState
import com.galvemex.remotesupport.common.dto.RendezvousIdRead
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The request rules of the Monitoring model: one manager request per pending type, answers to all. */
@RunWith(RobolectricTestRunner::class)
class MonitoringTest {
    private val sent = mutableListOf<String>()
    private lateinit var listener: MonitoringListener
    /**
     * Records each call in sent, with write calls also recording their value, and stores the
     * listener so tests can answer later.
     */
    private val manager = object : MonitoringManager {
        override fun addListener(listener: MonitoringListener) { this@MonitoringTest.listener = listener }
        override fun readRendezvousId() { sent += "rendezvous" }
        override fun readAutoOnState() { sent += "readAutoOn" }
        override fun writeAutoOnState(value: Boolean) { sent += "writeAutoOn=$value" }
    }
    /**
     * listener is set only when Monitoring calls addListener, and the tests call it only after
     * requests have been made and the looper idled.
     */
    private val monitoring = Monitoring(manager)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun requestsOfOneTypeShareTheManagersAnswer() {
        val answers = mutableListOf<Any>()
        // Two reads of the same type before an answer send one request, and the single answer
        // reaches both callbacks: the map's key set, then the isOn values.
        monitoring.readAutoOnState { answers.add(it.keys) }
        monitoring.readAutoOnState { answers.add(it.values.map(AutoOnState::isOn)) }
        idle()
        listener.readAutoOnStateCompleted(mapOf("left" to AutoOnState(true, false)))
        idle()
        // Once a read has been answered, a new read sends a fresh request; this one is never
        // answered, so "again" never appears.
        monitoring.readAutoOnState { answers += "again" }
        idle()

        assertEquals(listOf("readAutoOn", "readAutoOn"), sent)
        assertEquals(listOf<Any>(setOf("left"), listOf(true)), answers)
    }

    @Test
    fun aWriteSendsItsValueAndACancelledTypeGetsNoAnswer() {
        val answers = mutableListOf<Any>()
        // The write's value is passed to the manager as writeAutoOn=false.
        monitoring.writeAutoOnState(false) { answers += it }
        monitoring.readRendezvousId(object : ReadRendezvousIdCallback {
            override fun readRendezvousIdCompleted(objectsRead: Map<String, RendezvousIdRead>) { answers += "rendezvous" }
        })
        idle()
        // Cancelling WRITE_AUTO_ON_STATE drops the write's callback, so the later completion
        // reaches only the rendezvous read.
        monitoring.cancelRequestsOfType(Monitoring.RequestType.WRITE_AUTO_ON_STATE)
        idle()
        listener.writeAutoOnStateCompleted(true)
        listener.readRendezvousIdCompleted(emptyMap())
        idle()

        assertEquals(listOf("writeAutoOn=false", "rendezvous"), sent)
        assertEquals(listOf<Any>("rendezvous"), answers)
    }
}
