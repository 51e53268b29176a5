/*
 * Starts a HearingAidProgramsPresenter against the remote control taken from a connected
 * StandInRemoteControlSession, and checks the programs it reports through its callback. The
 * session is a field, so each test instance installs its own radio and key store, and the After
 * hook disposes of it. The callback only records the latest list. The test waits on the main
 * looper and the SDK threads until that list holds two entries, then compares ids.
 */
package com.galvemex.distancesupport.ui.hearingaids

import com.galvemex.distancesupport.remotecontrol.RemoteControlInitializer
import com.galvemex.distancesupport.remotecontrol.StandInRemoteControlSession
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The hearing aid's programs screen lists the programs of the shared remote control once it is
 * ready (here initialized with a connected stand-in pair over the stand-in core).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class])
class HearingAidProgramsPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = StandInRemoteControlSession(context)

    @After
    fun tearDown() = session.dispose()

    @Test
    fun programsListedFromTheRemoteControl() {
        val remoteControl = session.connectedRemoteControl()
        RemoteControlInitializer.remoteControlInstance = remoteControl
        var programs: List<Program>? = null
        val presenter = HearingAidProgramsPresenter(context) { programs = it }
        presenter.start()
        session.waitFor("programs listed") { programs?.size == 2 }
        // Order counts here: the ids must come in the same order as the presets.
        assertEquals(remoteControl.presetKit!!.value!!.presets.map { it.id }, programs!!.map { it.id })
        presenter.stop()
    }
}
