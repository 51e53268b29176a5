package com.galvemex.phonak.dsapp.navigation

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galvemex.distancesupport.common.navigation.NavigationHelper
import com.galvemex.distancesupport.model.setup.SetupProgressStatus
import com.galvemex.distancesupport.ui.onboarding.OnboardingProgressActivity_
import com.galvemex.distancesupport.ui.onboarding.OnboardingProgressSuccessActivity_
import com.galvemex.pairing.ui.discoverpair.DiscoveryThenPairingActivity
import com.galvemex.phonak.dsapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Onboarding progress (the older navigator's rule, which MainActivity's navigator applies to each
 * returning setup screen): once discovery returns with the hearing aids paired, the progress screen
 * shows the steps (invite, account, hearing aids) with pairing done; with all done it shows the
 * success screen by itself after three seconds, whose button ends the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingProgressTest {
    @Test
    fun discoveryDoneShowsTheProgressAndThenTheSuccess() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val discovery = NavigationHelper.getRequestCode(DiscoveryThenPairingActivity::class.java)

        // another screen returning, or discovery before pairing is done, shows no progress
        assertFalse(ActivityNavigator.startOnboardingProgressActivityIfRequired(launcher, SetupProgressStatus.PairingStatusTransfered, discovery + 1))
        assertFalse(ActivityNavigator.startOnboardingProgressActivityIfRequired(launcher, SetupProgressStatus.AnalyticsDecisionDone, discovery))
        assertNull(shadowOf(launcher).nextStartedActivity)

        assertTrue(ActivityNavigator.startOnboardingProgressActivityIfRequired(launcher, SetupProgressStatus.PairingStatusTransfered, discovery))
        val progress = Robolectric.buildActivity(OnboardingProgressActivity_::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val rows = listOf(R.id.invite, R.id.login, R.id.pair).map { progress.findViewById<ViewGroup>(it) }
        assertEquals(listOf("1", "2", "3"), rows.map { it.findViewById<TextView>(R.id.step).text.toString() })
        assertEquals(View.VISIBLE, rows[2].findViewById<View>(R.id.image).visibility)
        val next = progress.findViewById<Button>(R.id.next)
        assertEquals(progress.getString(R.string.onboarding_progress_done), next.text.toString())
        assertFalse(next.isEnabled)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(progress.isFinishing)
        val success = Robolectric.buildActivity(OnboardingProgressSuccessActivity_::class.java,
            shadowOf(progress.application).nextStartedActivity).setup().get()
        success.findViewById<View>(R.id.next).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(success).resultCode)
        assertTrue(success.isFinishing)
    }
}
