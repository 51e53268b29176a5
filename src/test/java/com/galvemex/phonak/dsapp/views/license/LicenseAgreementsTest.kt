/*
 * Opens the licence agreements screen through the navigator and checks that its generated view
 * binding can bind the inflated root, which fails if the layout lacks a view the binding requires.
 * Two licence links are clicked, one through the binding and one found by id. Each start request
 * recorded on the activity's shadow is passed to assertView, which requires a view intent for that
 * licence's page.
 */
package com.galvemex.phonak.dsapp.views.license

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.databinding.ActivityLicenseAgreementsBinding
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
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

/** Settings' licence agreements: the layout holds every view its binding needs, and a licence link opens that licence's page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class LicenseAgreementsTest {
    @Test
    fun aLicenceLinkOpensItsLicence() {
        val screen = DsAppScreen()
        try {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.LicenseAgreements, screen.app)
            val licences = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(LicenseAgreementsActivity::class.java, licences.javaClass)
            // The first child of android.R.id.content is the root the activity inflated; bind()
            // throws if any view id it requires is missing, and that is the layout check.
            val binding = ActivityLicenseAgreementsBinding.bind(licences.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

            // The link's start request is read from the activity's own shadow, not from the
            // application's as in the navigation step.
            binding.gsonLicenseLink.performClick()
            assertView(shadowOf(licences).nextStartedActivity, "http://www.apache.org/licenses/LICENSE-2.0")
            // This link is found by its id rather than through the binding; either way the click
            // must record exactly one start to read next.
            licences.findViewById<View>(R.id.jwt_decode_license_link).performClick()
            assertView(shadowOf(licences).nextStartedActivity, "https://opensource.org/licenses/MIT")
        } finally {
            screen.close()
        }
    }

    /**
     * Uri equality compares the whole string form, so a scheme or trailing-slash difference from
     * the expected page fails the check.
     */
    private fun assertView(intent: Intent, url: String) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(url), intent.data)
    }
}
