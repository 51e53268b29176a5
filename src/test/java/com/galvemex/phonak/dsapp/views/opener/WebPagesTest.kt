/*
 * Opens the FAQ page through the navigator and checks its toolbar title and body text against
 * their string resources. The opener button must record a view intent whose data string equals the
 * faq_link resource. Because every expected value comes from resources, the checks follow whatever
 * text the resources hold rather than fixed literals.
 */
package com.galvemex.phonak.dsapp.views.opener

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.faq.FAQActivity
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

/** Settings' web pages: the menu's FAQ page names itself in the toolbar, tells what it links to, and opens the web site. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class WebPagesTest {
    @Test
    fun theFaqPageOpensItsWebSite() {
        val screen = DsAppScreen()
        try {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Faq, screen.app)
            val page = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(FAQActivity::class.java, page.javaClass)
            // The title sits in the shared toolbar and the body in the opener's own layout; both
            // are compared as plain strings, so any styling is ignored.
            assertEquals(page.getString(R.string.faq_title), page.findViewById<TextView>(R.id.toolbar_title).text.toString())
            assertEquals(page.getString(R.string.faq_body), page.findViewById<TextView>(R.id.web_opener_body).text.toString())

            page.findViewById<View>(R.id.web_opener_button).performClick()
            // The site's start request is read from the application's shadow.
            val site = shadowOf(screen.app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, site.action)
            // dataString is compared as raw text, so the intent must carry exactly the resource's
            // string, with no normalising.
            assertEquals(page.getString(R.string.faq_link), site.dataString)
        } finally {
            screen.close()
        }
    }
}
