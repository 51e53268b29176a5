package com.galvemex.phonak.dsapp

import android.content.Intent
import android.net.Uri
import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences
import com.galvemex.distancesupport.model.setup.AuthenticationHelper
import com.galvemex.distancesupport.model.setup.SetupProgress
import com.galvemex.phonak.dsapp.navigation.MagicLinkParser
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Log out: the magic link's logout command signs the user out and clears the credentials. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class LogOutTest {
    @Test
    fun theLogoutLinkSignsOut() {
        val screen = DsAppScreen()
        try {
            // The credentials are stored and then applied. The assertion after this checks the
            // starting state, so the two false results later in the test can only come from the
            // link.
            AuthenticationPreferences.set(screen.app, "bo@example.com", "pa55word")
            AuthenticationHelper.applySavedCredentials(screen.app)
            assertTrue(SetupProgress.isLoggedIn(screen.app) && AuthenticationHelper.areCredentialsSet())

            // The link has `cmd=logout` in place of `id=`, under the `/phonakCare/link` path that
            // the parser accepts for ACTION_VIEW. The parser's return value is not used here.
            MagicLinkParser.parse(screen.app, Intent.ACTION_VIEW, Uri.parse("https://localhost/phonakCare/link?cmd=logout"))
            screen.settle()
            // The setup progress and the authentication helper are checked separately, because
            // each could keep a sign-in that the other has already dropped.
            assertFalse(SetupProgress.isLoggedIn(screen.app))
            assertFalse(AuthenticationHelper.areCredentialsSet())
        } finally {
            // The `finally` block runs `close` even when an assertion throws, so the screen is
            // always closed.
            screen.close()
        }
    }
}
