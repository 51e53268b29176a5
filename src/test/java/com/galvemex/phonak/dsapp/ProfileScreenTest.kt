package com.galvemex.phonak.dsapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.model.setup.SetupProgress
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.loginregister.login.EnterDetailsFragment
import com.galvemex.phonak.dsapp.views.profile.ProfileActivity
import com.galvemex.phonak.dsapp.views.profile.ProfileFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.RemoteControlActivity
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Profile: signed in through its form, the profile screen shows the user, opens the account page to edit it, and logs out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class ProfileScreenTest {
    @Test
    fun signedInItShowsTheUserAndLogsOut() {
        val screen = DsAppScreen()
        try {
            // The first name, last name and email given here are the texts that the profile must
            // show below.
            screen.backEnd.addUser("bo@example.com", "Pa55word", "Bo", "Berg", "bo@example.com", "SE")
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Profile, screen.app)
            // The cast throws if the navigator started any screen other than the profile.
            val profile = screen.open(shadowOf(screen.app).nextStartedActivity) as ProfileActivity
            // While signed out, the profile screen opens on the login form.
            assertTrue(screen.fragments.any { it is EnterDetailsFragment })

            profile.findViewById<EditText>(R.id.email).setText("bo@example.com")
            profile.findViewById<EditText>(R.id.password).setText("Pa55word")
            profile.findViewById<View>(R.id.continueButton).performClick()
            idleMainLooperUntil { SetupProgress.isLoggedIn(screen.app) }
            // the success shows for two seconds, then the profile takes the form's place
            idleMainLooperUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); screen.fragments.any { it is ProfileFragment } }
            // The logout button is used below only after it is enabled, so the test waits for that
            // first.
            idleMainLooperUntil { profile.findViewById<View>(R.id.logout)?.isEnabled == true }
            assertTrue(screen.fragments.any { it is ProfileFragment })
            assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Bo", "Berg", "bo@example.com")))

            // edit opens the account page of the back end in the browser
            profile.findViewById<View>(R.id.edit).performClick()
            val edit = shadowOf(screen.app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, edit.action)
            assertEquals("https://localhost/" + screen.app.getString(R.string.my_profile_ixsaria_profile_path), edit.dataString)

            profile.findViewById<View>(R.id.logout).performClick()
            // Idling the main looper lets the confirmation dialog appear, so that it is the latest
            // dialog on the next line.
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog's positive button confirms the logout. The sign-in state may change only
            // after this.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
            idleMainLooperUntil { !SetupProgress.isLoggedIn(screen.app) }
            assertFalse(SetupProgress.isLoggedIn(screen.app))
            // logged out, the app goes home
            idleMainLooperUntil { shadowOf(screen.app).peekNextStartedActivity() != null }
            assertEquals(RemoteControlActivity::class.java.name, shadowOf(screen.app).nextStartedActivity.component!!.className)
        } finally {
            screen.close()
        }
    }
}
