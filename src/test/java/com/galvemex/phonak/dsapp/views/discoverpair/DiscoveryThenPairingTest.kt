/*
 * Drives the app under Robolectric with shadowed Bluetooth and core classes, the way a user would.
 * searchForHearingAids opens discovery and waits for one row holding both sides, and tapRow
 * selects that row. waitFor then turns the main looper until pairing reports two devices and a
 * PairingCompleteFragment has its view. The completion button moves the app to
 * RemoteControlActivity, whose first-run prompts are answered before the test waits for the home.
 * Every step acts on one DsAppScreen, which the finally block closes even when a step fails.
 */
package com.galvemex.phonak.dsapp.views.discoverpair

import android.view.View
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.pairing.PairingCompleteFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.RemoteControlActivity
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import com.galvemex.phonak.dsapp.views.remotecontrol.answerSafetyNoticeAndCoachMarks
import com.galvemex.phonak.dsapp.views.remotecontrol.showsBothSidesConnected

/** Pairing: the listed stand-in pair is paired one side after the other, and the app goes on to its home screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class DiscoveryThenPairingTest {
    @Test
    fun thePairedPairLeadsToTheHomeScreen() {
        val screen = DsAppScreen()
        try {
            screen.searchForHearingAids()
            screen.hearingAidList.tapRow(0)
            screen.waitFor("both sides paired") {
                // Factory.pairing is nullable, so the safe call keeps the check false until
                // pairing exists. Requiring the fragment's view as well makes the findViewById
                // calls below meet inflated views, because two devices alone can be reported
                // first.
                Factory.pairing?.devicesSize() == 2 && screen.fragments.any { it is PairingCompleteFragment && it.view != null }
            }
            // the pairing-complete screen: its check mark, title, body and button
            assertTrue(listOf(R.id.checkmark_image_view, R.id.pairing_complete_title, R.id.pairing_complete_body, R.id.btn_pairing_complete_ok)
                .all { screen.activity.findViewById<View>(it).isShown })
            screen.activity.findViewById<View>(R.id.btn_pairing_complete_ok).performClick()
            screen.settle()
            assertEquals(RemoteControlActivity::class.java, screen.activity.javaClass)
            // The safety notice and coach marks are answered before waiting, so the home can come
            // up and show its connection state.
            screen.answerSafetyNoticeAndCoachMarks()
            screen.waitFor("the home showing both sides connected") { screen.showsBothSidesConnected }
        } finally {
            screen.close()
        }
    }
}
