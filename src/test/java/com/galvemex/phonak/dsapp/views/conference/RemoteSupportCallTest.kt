package com.galvemex.phonak.dsapp.views.conference

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.SignedInUser
import com.galvemex.phonak.dsapp.views.conference.view.ConferenceActivity
import com.galvemex.phonak.dsapp.views.conference.view.WaitFragment
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.pairStandInPair
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.nio.ByteBuffer
import java.util.UUID

/**
 * The distance-support call from the second app's start: signed in with a clinic subscription and
 * paired with hearing aids that hold a rendezvous id (as the clinic's fitting left it, handed to the
 * user at the back end), the home's menu opens remote support and the user starts the session: the
 * call screen waits.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class RemoteSupportCallTest {
    @Test
    fun theUserStartsTheSessionAndWaits() {
        val screen = DsAppScreen()
        try {
            val bo = SignedInUser(screen)
            val subscription = UUID.randomUUID()
            bo.put("subscription/list/${bo.id}", """[{"subscriptionId":"$subscription","createdOn":"2026-12-01T10:00:00+00:00",
                "clinicDetails":{"address":{"company":"Hear Well","city":"Bern"}}}]""")
            bo.put("subscription/list-ids/${bo.id}", """[{"subscriptionId":"$subscription","createdOn":"2026-12-01T10:00:00+00:00"}]""")
            val rid = UUID.randomUUID()
            screen.backEnd.addRendezvous(rid.toString(), "bo@example.com")
            val ridBytes = ByteBuffer.allocate(16).putLong(rid.mostSignificantBits).putLong(rid.leastSignificantBits).array()
            screen.hearingAids.forEach { aid -> aid.change { change(DeviceObjectId.RENDEZVOUS_ID, ridBytes) } }
            PrivacyPolicyPreferences.setPrivacyAcceptanceDone(screen.app)
            shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
            pairStandInPair()
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.DataCollection, screen.app)
            screen.settle()
            screen.activity.findViewById<View>(R.id.menu_button).performClick()
            screen.settle()
            val menu = WindowManagerGlobal.getInstance().let { windows ->
                windows.viewRootNames.map { windows.getRootView(it) }.last { it.findViewById<View>(R.id.menuContentLayout) != null }
            }
            menu.findViewById<View>(R.id.menuRemoteSupport).performClick()
            screen.settle()
            screen.activity.findViewById<View>(R.id.btn_start).performClick()
            // the call screen as the start button opens it, before its session runs on
            val conference = Robolectric.buildActivity(ConferenceActivity::class.java, shadowOf(screen.app).nextStartedActivity).setup()
            try {
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(listOf(WaitFragment::class.java), conference.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
                assertEquals(View.VISIBLE, conference.get().findViewById<View>(R.id.wait_spinner).visibility)
            } finally {
                conference.pause().stop().destroy()
            }
        } finally {
            screen.close()
        }
    }
}
