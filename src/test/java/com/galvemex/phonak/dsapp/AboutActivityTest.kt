/*
 * Checks that the navigator's AboutApp target starts AboutActivity and that its version text
 * begins with the about_app_version string. navigateTo only records the start with Robolectric, so
 * the recorded intent is handed to DsAppScreen.open, which builds that activity and lets the
 * screen settle. The finally block closes the screen even when an assertion fails.
 */
package com.galvemex.phonak.dsapp

import android.widget.TextView
import com.galvemex.phonak.dsapp.views.aboutapp.AboutActivity
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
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

/** Settings: the navigator opens the about page, which shows the app's version. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class AboutActivityTest {
    @Test
    fun theAboutPageShowsTheVersion() {
        val screen = DsAppScreen()
        try {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.AboutApp, screen.app)
            // nextStartedActivity returns the intent navigateTo queued on the application and
            // removes it from the queue.
            val about = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(AboutActivity::class.java, about.javaClass)
            // Only the prefix is compared, so whatever follows the label string is not checked.
            assertTrue(about.findViewById<TextView>(R.id.fragment_about_version).text.startsWith(screen.app.getString(R.string.about_app_version)))
        } finally {
            screen.close()
        }
    }
}
