/*
 * Checks the refusal path of pairing. The search runs as usual, and then Factory.hiInfo is
 * replaced with an HiInfo built from a different JSON file, so tapping the listed row meets a list
 * without its type. One idle of the main looper lets the tap's work run. The test then checks that
 * a dialog shows, that DiscoveryFragment is the only fragment left, and that the pairing holds no
 * device.
 */
package com.galvemex.phonak.dsapp.views.discovery

import android.os.Looper
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.discoverpair.hearingAidList
import com.galvemex.phonak.dsapp.views.discoverpair.searchForHearingAids
import com.galvemex.phonak.dsapp.views.discoverpair.tapRow
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.hiinfo.HiInfo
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** A hearing aid of a type the app's list does not name is explained in a dialog and not paired. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class NotWhitelistedTest {
    @Test
    fun aPairOfATypeNotListedIsExplainedAndNotPaired() {
        val screen = DsAppScreen()
        try {
            screen.searchForHearingAids()
            // This is set after the search has listed the row, so discovery runs with the app's
            // own HiInfo and only the tap meets the replaced one.
            Factory.hiInfo = HiInfo(screen.app, "no-such-list.json") // a list that names no type

            screen.hearingAidList.tapRow(0)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(listOf(DiscoveryFragment::class.java), screen.fragments.map { it.javaClass })
            // devicesSize is compared with 0, so a null pairing, which yields null here, fails the
            // check as well.
            assertEquals(0, Factory.pairing?.devicesSize())
        } finally {
            screen.close()
        }
    }
}
