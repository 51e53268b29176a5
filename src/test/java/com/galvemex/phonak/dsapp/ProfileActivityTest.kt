package com.galvemex.phonak.dsapp

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.model.setup.AuthenticationHelper
import com.galvemex.distancesupport.model.setup.SetupProgress
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity
import com.galvemex.phonak.dsapp.views.loginregister.login.EnterDetailsFragment
import com.galvemex.phonak.dsapp.views.profile.LoginMessageFragment
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** Log in: a screen that needs the login opens the profile screen's form, which signs in at the back end; a wrong password is refused and may be tried again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class ProfileActivityTest {
    private fun DsAppScreen.logIn(email: String, password: String) {
        val continueButton = activity.findViewById<View>(R.id.continueButton)
        activity.findViewById<EditText>(R.id.email).setText("bo@example") // no domain: not an email
        activity.findViewById<EditText>(R.id.password).setText(password)
        assertFalse(continueButton.isEnabled)
        activity.findViewById<EditText>(R.id.email).setText(email)
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        val screen = DsAppScreen()
        try {
            screen.backEnd.addUser("bo@example.com", "Pa55word", "Bo", "Berg", "bo@example.com", "SE")
            // the hearing diary asks a signed-out user to log in first
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.HearingDiary, screen.app)
            val profile = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertTrue(screen.fragments.any { it is LoginMessageFragment })
            profile.findViewById<View>(R.id.loginButton).performClick()
            screen.settle()

            // back while the login is on its way; the refusal then comes to a screen that is gone
            screen.logIn("bo@example.com", "wrong-Pa55word")
            idleMainLooperUntil { AuthenticationHelper.areCredentialsSet() }
            profile.onBackPressed()
            idleMainLooperUntil { !AuthenticationHelper.areCredentialsSet() }
            screen.settle()
            assertTrue(screen.describe(), screen.fragments.any { it is EnterDetailsFragment })

            screen.logIn("bo@example.com", "wrong-Pa55word")
            idleMainLooperUntil { profile.findViewById<View>(R.id.tryAgain)?.visibility == View.VISIBLE }
            assertTrue(screen.texts().toString(), screen.texts().contains(screen.app.getString(R.string.error_screen_connection_error_body)))
            // the refusal asks to check the password, not only the connection
            assertTrue(screen.texts().toString(), screen.texts().any { "password" in it })
            assertFalse(SetupProgress.isLoggedIn(screen.app))

            // try again: back to the form, where the right password signs in
            profile.findViewById<View>(R.id.tryAgain).performClick()
            screen.settle()
            assertTrue(screen.fragments.any { it is EnterDetailsFragment })
            screen.logIn("bo@example.com", "Pa55word")
            idleMainLooperUntil { SetupProgress.isLoggedIn(screen.app) }
            // the spinner names the state it shows
            idleMainLooperUntil { "Logged in" in screen.texts() }
            assertTrue(screen.texts().toString(), "Logged in" in screen.texts())
            assertTrue(AuthenticationHelper.areCredentialsSet())
            // signed in, the app registers for notifications and goes on to the hearing diary that asked
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            screen.settle()
            assertTrue(screen.describe(), screen.activity is FeedbackListActivity)
        } finally {
            screen.close()
        }
    }
}
