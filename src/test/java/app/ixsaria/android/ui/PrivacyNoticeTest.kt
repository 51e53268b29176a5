/*
 * Both tests start in the legal graph with its own start moved to the terms screen. The first
 * navigates straight to the privacy sheet and reads its WebView's URL through the Robolectric
 * shadow. The second taps the consent box and button by their texts.
 */
package app.ixsaria.android.ui

import android.webkit.WebView
import android.widget.ImageButton
import app.ixsaria.android.App
import app.ixsaria.android.R
import app.ixsaria.android.ui.account.legalconsent.LegalConsentTermsFragmentDirections
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The legal consent: its privacy notice is a sheet with the bundled page, closed back to the terms;
 * the terms are accepted with their box, and the legal flow goes on to the data-logging consent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PrivacyNoticeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screens: AppScreens

    @Before
    fun setUp() {
        StandInAndroidKeyStore.install()
        // nav_graph_legal is both the global start and the nested graph whose start is set to the
        // terms, so the terms screen is shown first.
        screens = AppScreens(R.id.nav_graph_legal, nested = R.id.nav_graph_legal to R.id.legalConsentTermsFragment)
    }

    @After
    fun tearDown() {
        disposeSdk()
    }

    @Test
    fun privacyNoticeShowsTheBundledPageAndClosesBackToTheTerms() {
        screens.nav.navigate(LegalConsentTermsFragmentDirections.showPrivacyNotice())
        screens.waitFor(R.id.localWebPageBottomSheet)

        // shown() is the host's last child fragment, and its view stays null until the sheet has
        // created it, so loopUntil polls until it is there.
        val sheet = loopUntil { screens.shown().view }
        val url = shadowOf(sheet.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The URL is the assertion's message, so a failure shows what was loaded.
        assertTrue(url, url.endsWith("/raw/privacy_notice_long.html"))

        sheet.findViewById<ImageButton>(R.id.local_web_page_close_ib).performClick()
        screens.waitFor(R.id.legalConsentTermsFragment)
    }

    @Test
    fun acceptedTermsLeadToTheDataLoggingConsent() {
        screens.click(app.getString(R.string.legalconsent_terms_consent))
        screens.click(app.getString(R.string.legalconsent_terms_button_title))
        screens.waitFor(R.id.legalDataLoggingFragment)
        // Checks that the data-logging screen reached is the one inside the legal graph.
        assertEquals(R.id.nav_graph_legal, screens.nav.currentDestination?.parent?.id)
    }
}
