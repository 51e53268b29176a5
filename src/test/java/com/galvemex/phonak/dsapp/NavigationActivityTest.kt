/*
 * Walks a new, unpaired app from its first screen to discovery by clicking each setup screen's own
 * button. After each step it checks the class of the screen's current activity. Where a button
 * only starts another activity and the test stays where it is, the started intent is read from the
 * application's shadow instead. Last, it asks the navigator for the hearing diary with no
 * credentials saved and checks that the login screen is started in its place.
 */
package com.galvemex.phonak.dsapp

import android.view.View
import com.galvemex.phonak.dsapp.views.bluetoothclassicpairing.BluetoothClassicPairingSettingsActivity
import com.galvemex.phonak.dsapp.views.coachmarks.CoachMarksActivity
import com.galvemex.phonak.dsapp.views.coachmarks.CoachMarksDiscoverActivity
import com.galvemex.phonak.dsapp.views.datacollection.LegalAnalyticsActivity
import com.galvemex.phonak.dsapp.views.discoverpair.DiscoveryThenPairingActivity
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.introduction.IntroductionActivity
import com.galvemex.phonak.dsapp.views.privacypolicy.PrivacyPolicyActivity
import com.galvemex.phonak.dsapp.views.profile.ProfileActivity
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

/**
 * The start: NavigationActivity hands the unpaired app to its navigator, which leads through the setup screens by
 * their own buttons (introduction, coach marks' Next and Skip, privacy's one Continue, analytics, Bluetooth) to discovery.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class NavigationActivityTest {
    @Test
    fun leadsFromTheIntroductionThroughTheSetupScreensAndSendsTheDiaryToLogin() {
        val screen = DsAppScreen()
        try {
            // A new screen must open at the introduction for the fixed order of clicks below to
            // hold.
            assertEquals(IntroductionActivity::class.java, screen.activity.javaClass)
            screen.activity.findViewById<View>(R.id.next).performClick()
            screen.settle()
            assertEquals(CoachMarksDiscoverActivity::class.java, screen.activity.javaClass)
            // Next opens the coach marks' pages
            screen.activity.findViewById<View>(R.id.next).performClick()
            // There is no `settle` here, so the check reads the recorded intent
            // (`nextStartedActivity` also takes it off the record). The skip below is then pressed
            // on the coach marks discover screen itself.
            assertEquals(CoachMarksActivity::class.java.name, shadowOf(screen.app).nextStartedActivity.component!!.className)
            screen.activity.findViewById<View>(R.id.skip).performClick()
            screen.settle()
            assertEquals(PrivacyPolicyActivity::class.java, screen.activity.javaClass)
            // The filter keeps only exact "Continue" texts, so the list is equal only if there is
            // exactly one. A second Continue on the privacy screen would fail this check.
            assertEquals(listOf("Continue"), screen.texts().filter { it == "Continue" })
            screen.activity.findViewById<View>(R.id.continue_button).performClick()
            screen.settle()
            assertEquals(LegalAnalyticsActivity::class.java, screen.activity.javaClass)
            screen.activity.findViewById<View>(R.id.agreeButton).performClick()
            screen.settle()
            assertEquals(BluetoothClassicPairingSettingsActivity::class.java, screen.activity.javaClass)
            screen.activity.findViewById<View>(R.id.bt_classic_continue).performClick()
            screen.settle()
            assertEquals(DiscoveryThenPairingActivity::class.java, screen.activity.javaClass)

            // without credentials, the hearing diary asks for the login first and names itself
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.HearingDiary, screen.app)
            val next = shadowOf(screen.app).nextStartedActivity
            assertEquals(ProfileActivity::class.java.name, next.component!!.className)
            // The expected extra is the diary screen's full class name, written as a string
            // literal. Renaming or moving that class would fail this check.
            assertEquals("com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity", next.getStringExtra("FROM_ACTIVITY_ID"))
        } finally {
            // Runs even when an assertion throws.
            screen.close()
        }
    }
}
