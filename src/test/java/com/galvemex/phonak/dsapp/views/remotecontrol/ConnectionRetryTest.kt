/*
 * Runs the app under Robolectric from pairing to the remote control home, drops the right hearing
 * aid's link, and checks that tapping the right side's Retry brings the home back to both sides
 * connected. The order matters: pairing comes before the navigator leaves DataCollection, and the
 * popups are answered only after the view model reports both sides RC_CONNECTED.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol

import android.view.View
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The second app's home once paired, both sides connected: a side whose link is lost (out of range
 * for a moment) is left for the user, who sees its Retry; Retry connects it again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, qualifiers = "w400dp-h800dp", shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class ConnectionRetryTest {
    @Test
    fun aLostSideIsConnectedAgainWithRetry() {
        val screen = DsAppScreen()
        // The finally block closes the screen even when a wait or assertion throws.
        try {
            pairStandInPair()
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.DataCollection, screen.app)
            screen.settle()
            // single() throws unless exactly one RemoteControlFragment is present.
            val vm = screen.fragments.filterIsInstance<RemoteControlFragment>().single().vm
            waitFor("both sides connected") { vm.hiConnectionState.all(ConnectionState.RC_CONNECTED) }
            screen.answerSafetyNoticeAndCoachMarks()
            // The view is looked up once, before the link drops, and later checks read isShown on
            // this same instance.
            val retry = screen.activity.findViewById<View>(R.id.btn_connection_status_retry_right)
            screen.hearingAids.single { it.side == StandInProduct.RIGHT }.dropLink()
            // settle runs inside the condition, so each poll lets queued UI work finish before
            // isShown is read.
            waitFor("the right side's Retry") { screen.settle(); retry.isShown }
            retry.performClick()
            // Passes only when neither Retry is shown and each visible status reads the connected
            // text.
            waitFor("the home showing both sides connected again") { screen.settle(); screen.showsBothSidesConnected }
        } finally {
            screen.close()
        }
    }
}
