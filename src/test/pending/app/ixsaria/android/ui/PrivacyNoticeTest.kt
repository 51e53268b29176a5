package app.ixsaria.android.ui

import android.webkit.WebView
import android.widget.ImageButton
import app.ixsaria.android.App
import app.ixsaria.android.R
import app.ixsaria.android.ui.account.legalconsent.LegalConsentTermsFragmentDirections
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The privacy notice of the legal consent: a sheet with the bundled page, closed back to the terms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PrivacyNoticeTest {

    @Test
    fun privacyNoticeShowsTheBundledPageAndClosesBackToTheTerms() {
        StandInAndroidKeyStore.install()
        val screens = AppScreens(R.id.nav_graph_legal, nested = R.id.nav_graph_legal to R.id.legalConsentTermsFragment)
        screens.nav.navigate(LegalConsentTermsFragmentDirections.showPrivacyNotice())
        screens.waitFor(R.id.localWebPageBottomSheet)

        val sheet = loopUntil { screens.shown().view }
        val url = shadowOf(sheet.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertTrue(url, url.endsWith("/raw/privacy_notice_long.html"))

        sheet.findViewById<ImageButton>(R.id.local_web_page_close_ib).performClick()
        screens.waitFor(R.id.legalConsentTermsFragment)
    }
}
