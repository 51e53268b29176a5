/*
 * Opens the healthy living page through the navigator under a German default locale and checks the
 * URL its web view loaded. It then blanks the web view and taps the toolbar's left button,
 * expecting the same URL to load again. The navigator only starts an intent, and screen.open
 * builds the activity from the intent Robolectric recorded. The default locale is global JVM
 * state, so it is set before the screen exists and restored in finally.
 */
package com.galvemex.phonak.dsapp.views.healthyliving

import android.view.View
import android.webkit.WebView
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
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
import java.util.Locale

/** Healthy living: the menu's page opens the health web page in the user's language, and the toolbar's refresh loads it again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class HealthyLivingTest {
    @Test
    fun thePageOpensInTheUsersLanguageAndRefreshes() {
        Locale.setDefault(Locale.GERMANY)
        val screen = DsAppScreen()
        try {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.HealthyLiving, screen.app)
            val page = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(HealthyLivingActivity::class.java, page.javaClass)
            val webView = page.findViewById<WebView>(R.id.webcontent)
            val web = shadowOf(webView)
            // The expected URL is the base string, then the language code from the default locale,
            // then the parameters. With Locale.GERMANY the code is "de".
            val url = page.getString(R.string.health_url_base) + "de" + page.getString(R.string.health_url_parameters)
            assertEquals(url, web.lastLoadedUrl)

            // Loading a blank page first means the check below proves the refresh loaded the URL
            // again, rather than lastLoadedUrl still holding the first load.
            webView.loadUrl("about:blank")
            page.findViewById<View>(R.id.left_button).performClick()
            assertEquals(url, web.lastLoadedUrl)
        } finally {
            screen.close()
            Locale.setDefault(Locale.US)
        }
    }
}
