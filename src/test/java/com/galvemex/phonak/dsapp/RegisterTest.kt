/*
 * Opens the login screen as a signed-out user asking for the hearing diary, then switches to
 * registration. It checks that Continue is enabled only once the email has a domain, with the
 * names and country already filled. On the password page it checks that a password with no
 * upper-case letter keeps Continue disabled, while the same password with one enables it.
 */
package com.galvemex.phonak.dsapp

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.loginregister.register.EmailNameFragment
import com.galvemex.phonak.dsapp.views.loginregister.register.PasswordFragment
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

/** Register: the login message's register button opens the form, which asks for a password once email, names and country are valid, and takes one that keeps the rules. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class RegisterTest {
    @Test
    fun aValidFormLeadsToThePassword() {
        // the platform tells the country's listener of a change only (Robolectric's own spinner, of every selection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val screen = DsAppScreen()
        try {
            // With no credentials, asking for the hearing diary starts the profile screen. That
            // started intent is then opened.
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.HearingDiary, screen.app)
            val profile = screen.open(shadowOf(screen.app).nextStartedActivity)
            profile.findViewById<View>(R.id.registerButton).performClick()
            screen.settle()
            assertTrue(screen.fragments.any { it is EmailNameFragment })

            val continueButton = profile.findViewById<View>(R.id.continueButton)
            profile.findViewById<EditText>(R.id.emailTextView).setText("bo@example")
            profile.findViewById<EditText>(R.id.firstNameTextView).setText("Bo")
            profile.findViewById<EditText>(R.id.lastNameTextView).setText("Berg")
            // Moving the selection from position 0 to 1 is a change, so the country's listener is
            // told of it under real spinner selection.
            profile.findViewById<Spinner>(R.id.countriesSpinner).setSelection(1)
            screen.settle()
            // Every field except the email is valid at this point, so the disabled button comes
            // from the email alone.
            assertFalse(continueButton.isEnabled) // no domain: not an email
            profile.findViewById<EditText>(R.id.emailTextView).setText("bo@example.com")
            // There is no `settle` before this check, so the button's state must follow the text
            // change directly.
            assertTrue(continueButton.isEnabled)

            continueButton.performClick()
            screen.settle()
            assertTrue(screen.fragments.any { it is PasswordFragment })
            // The password page has its own Continue button, so it is looked up again each time
            // rather than reusing the earlier one.
            profile.findViewById<EditText>(R.id.password).setText("pa55word")
            // "pa55word" and "Pa55word" differ only in the case of their first letter.
            assertFalse(profile.findViewById<View>(R.id.continueButton).isEnabled) // no upper case
            profile.findViewById<EditText>(R.id.password).setText("Pa55word")
            assertTrue(profile.findViewById<View>(R.id.continueButton).isEnabled)
        } finally {
            // Runs even when an assertion throws.
            screen.close()
        }
    }
}
