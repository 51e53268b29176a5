package com.galvemex.phonak.dsapp

import android.content.Intent
import com.galvemex.phonak.dsapp.views.loginregister.login.EnterDetailsFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Log in: the profile screen asks a signed-out user for the details and signs in at the back end, which refuses a wrong password. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class])
class ProfileActivityTest {
    @Test
    fun aSignedOutUserEntersTheDetailsAndAWrongPasswordIsRefused() {
        val screen = DsAppScreen()
        try {
            val profile = screen.open(Intent(screen.app, ProfileActivity::class.java)) as ProfileActivity
            assertTrue(screen.fragments.any { it is EnterDetailsFragment })

            profile.onContinue("nobody@example.com", "wrong-password")
            screen.settle()
            assertTrue(screen.texts().toString(), screen.texts().contains(screen.app.getString(R.string.error_screen_connection_error_body)))
        } finally {
            screen.close()
        }
    }
}
