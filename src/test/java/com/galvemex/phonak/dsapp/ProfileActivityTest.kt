package com.galvemex.phonak.dsapp

import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.profile.LoginMessageFragment
import com.galvemex.phonak.dsapp.views.profile.ProfileActivity
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Log in: a screen that needs the login opens the profile screen, which signs in at the back end; it refuses a wrong password. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class ProfileActivityTest {
    @Test
    fun aWrongPasswordIsRefusedByTheBackEnd() {
        val screen = DsAppScreen()
        try {
            // the hearing diary asks a signed-out user to log in first
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.HearingDiary, screen.app)
            val profile = screen.open(shadowOf(screen.app).nextStartedActivity) as ProfileActivity
            assertTrue(screen.fragments.any { it is LoginMessageFragment })

            profile.onContinue("nobody@example.com", "wrong-password")
            screen.settle()
            assertTrue(screen.texts().toString(), screen.texts().contains(screen.app.getString(R.string.error_screen_connection_error_body)))
        } finally {
            screen.close()
        }
    }
}
