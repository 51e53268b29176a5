package com.galvemex.phonak.dsapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.model.setup.SetupProgress
import com.galvemex.phonak.dsapp.views.invite.EnterDetailsFragment
import com.galvemex.phonak.dsapp.views.invite.InviteActivity
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** Invite: the invite screen accepts the care professional's invitation by its code at the back end; an unknown code fails and may be entered again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class InviteAcceptTest {
    @Test
    fun anInvitationIsAcceptedByItsCode() {
        val screen = DsAppScreen()
        try {
            val signed = screen.backEnd.addInvitation("abc-def-ghi", JsonObject().apply {
                addProperty("countryCode", "SE")
                addProperty("languageCode", "sv")
                add("endUserInfo", JsonObject().apply { addProperty("firstName", "Bo"); addProperty("lastName", "Berg"); addProperty("email", "bo@example.com") })
            })
            val invite = screen.open(Intent(screen.app, InviteActivity::class.java))
            fun send(code: String) {
                invite.findViewById<EditText>(R.id.inviteCode1).setText(code)
                shadowOf(Looper.getMainLooper()).idle()
                invite.findViewById<View>(R.id.continueButton).performClick()
            }

            send("abcdefxyz")
            idleMainLooperUntil { invite.findViewById<View>(R.id.tryAgain)?.visibility == View.VISIBLE }
            assertFalse(SetupProgress.isInviteAccepted())
            invite.findViewById<View>(R.id.tryAgain).performClick()
            screen.settle()
            assertTrue(screen.fragments.any { it is EnterDetailsFragment })

            send("abcdefghi")
            idleMainLooperUntil { SetupProgress.isInviteAccepted() }
            assertTrue(screen.backEnd.isAccepted(signed))
            assertEquals(listOf("Bo", "Berg", "bo@example.com", "SE"), SetupProgress.getSubscriptionAccountInfo().run { listOf(firstName, lastName, email, countryCode) })
            // the success shows for two seconds, then the invite screen closes
            idleMainLooperUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); invite.isFinishing }
            assertTrue(invite.isFinishing)
        } finally {
            screen.close()
        }
    }
}
