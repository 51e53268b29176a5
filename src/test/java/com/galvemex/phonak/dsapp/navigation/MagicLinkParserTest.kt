/*
 * Runs the magic link parser on a plain Application, without the app's class or shadows. It checks
 * which actions and URIs give a link id, and that a command link changes the stored privacy state.
 */
package com.galvemex.phonak.dsapp.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The invite magic link's parse rules: a viewed `/phonakCare/link` gives its id; its commands act. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagicLinkParserTest {
    /**
     * The Robolectric application serves as the context for the parser and for the preferences.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aViewedLinkGivesItsIdAndOthersNone() {
        // Only ACTION_VIEW with the path `/phonakCare/link` gives the `id` value. Another action,
        // another last segment, a missing segment or a null URI each give null.
        assertEquals("S1G-NED", MagicLinkParser.parse(app, Intent.ACTION_VIEW, Uri.parse("https://localhost/phonakCare/link?id=S1G-NED")))
        assertNull(MagicLinkParser.parse(app, Intent.ACTION_MAIN, Uri.parse("https://localhost/phonakCare/link?id=S1G-NED")))
        assertNull(MagicLinkParser.parse(app, Intent.ACTION_VIEW, Uri.parse("https://localhost/phonakCare/other?id=S1G-NED")))
        assertNull(MagicLinkParser.parse(app, Intent.ACTION_VIEW, Uri.parse("https://localhost/phonakCare?id=S1G-NED")))
        assertNull(MagicLinkParser.parse(app, Intent.ACTION_VIEW, null))
    }

    @Test
    fun theDecreasePrivacyCommandAsksForThePolicyAgain() {
        PrivacyPolicyPreferences.setPrivacyAcceptanceDone(app)
        // A command link gives no id. Its effect shows only in the preferences checked next.
        assertNull(MagicLinkParser.parse(app, Intent.ACTION_VIEW, Uri.parse("https://localhost/phonakCare/link?cmd=decreasePrivacyVersion")))
        assertTrue(PrivacyPolicyPreferences.isPrivacyAcceptanceNeedsToBeAccepted(app))
    }
}
