package com.galvemex.phonak.dsapp.views.pairing

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.view.View
import android.widget.Button
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.discoverpair.hearingAidList
import com.galvemex.phonak.dsapp.views.discoverpair.searchForHearingAids
import com.galvemex.phonak.dsapp.views.discoverpair.tapRow
import com.galvemex.phonak.dsapp.views.discoverpair.waitFor
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A failed pairing: the right hearing aid goes out of reach once listed, so its connection fails;
 * the screen offers to go on with the left side alone, which completes the pairing.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class PairingFailureTest {
    @Test
    fun aSideOutOfReachFailsAndTheOtherSideGoesOnAlone() {
        val screen = DsAppScreen()
        try {
            screen.searchForHearingAids()
            val right = screen.app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice(screen.hearingAids[1].address)
            // Each connect attempt immediately reports GATT_FAILURE with STATE_DISCONNECTED to the
            // app's callback, so the right side never connects.
            shadowOf(right).setGattConnectionInterceptor { gatt ->
                shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED)
            }
            // Row 0 starts the pairing in which the right side fails.
            screen.hearingAidList.tapRow(0)
            // The try-again button turning visible is the sign the failure reached the screen; the
            // lookup tolerates null because the button can be missing before then.
            screen.waitFor("the right side failed") {
                screen.activity.findViewById<View>(R.id.btn_pairing_try_again)?.visibility == View.VISIBLE
            }
            val goOn = screen.activity.findViewById<Button>(R.id.btn_continue_with_one_side)
            assertEquals(screen.app.getString(R.string.dap_pairing_continue_with_left_only_button), goOn.text.toString())
            // A count of 1 means only one side remains in the pairing; a null pairing also fails,
            // as null never equals 1.
            assertEquals(1, Factory.pairing?.devicesSize())

            goOn.performClick()
            // it.view != null requires the fragment to have created its view, not just to have
            // been added.
            screen.waitFor("pairing complete") { screen.fragments.any { it is PairingCompleteFragment && it.view != null } }
        } finally {
            screen.close()
        }
    }
}
