/*
 * Marks the privacy policy as accepted, then opens it through the navigator so it appears in its
 * already-accepted form. It checks that the details fragment and the settings toolbar fragment are
 * both present and that Continue is GONE. It then presses back and reads the next start on the
 * application, which must target the home's remote control activity.
 */
package com.galvemex.phonak.dsapp.views.privacypolicy

import android.view.View
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.RemoteControlActivity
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

/** Settings' privacy policy: once accepted, it shows its details under the settings toolbar with no Continue, and back goes home. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class PrivacyPolicySettingsTest {
    @Test
    fun theAcceptedPolicyShowsItsDetailsAndGoesBackHome() {
        val screen = DsAppScreen()
        try {
            // Set before navigating, because the activity is only created afterwards and so sees
            // the acceptance from its start.
            PrivacyPolicyPreferences.setPrivacyAcceptanceDone(screen.app)
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.PrivacyNotice, screen.app)
            val policy = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(PrivacyPolicyActivity::class.java, policy.javaClass)
            // Both fragments must be present at once; finding only one of them fails.
            assertTrue(screen.fragments.any { it is PrivacyPolicyDetailsFragment } && screen.fragments.any { it is SettingsToolbarFragment })
            // GONE, not INVISIBLE: the button must take no space as well as be hidden.
            assertEquals(View.GONE, policy.findViewById<View>(R.id.continue_button).visibility)

            // Back here records a start of the home instead of only finishing, and that start is
            // read from the application's shadow.
            policy.onBackPressed()
            assertEquals(RemoteControlActivity::class.java.name, shadowOf(screen.app).nextStartedActivity.component!!.className)
        } finally {
            screen.close()
        }
    }
}
