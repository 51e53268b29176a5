/*
 * Covers accepting a care professional's invitation by its code in the app as DsAppScreen starts
 * it, checking both SetupProgress and the back end's record. Each test registers an invitation
 * under a dashed code with backEnd.addInvitation and keeps the returned value for isAccepted and
 * accountOf. A local send helper then types a code into inviteCode1 and taps Continue. A refused
 * code brings up tryAgain, whose click returns to code entry. An accepted one finishes the invite
 * screen after a two-second success. The screen is closed in finally.
 */
package com.galvemex.phonak.dsapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.model.setup.SetupProgress
import com.galvemex.phonak.dsapp.views.invite.EnterDetailsFragment
import com.galvemex.phonak.dsapp.views.invite.InviteActivity
import com.galvemex.phonak.dsapp.views.invite.ManageInvitesActivity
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

/**
 * Invite: the invite screen accepts the care professional's invitation by its code at the back end; an unknown code fails and may be
 * entered again. Signed in, from My invitations' Add: a malformed and an unknown code are refused, the known one is accepted with the
 * user's account added to it, and My invitations lists it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class InviteAcceptTest {
    @Test
    fun anInvitationIsAcceptedByItsCode() {
        val screen = DsAppScreen()
        try {
            // The code is registered with dashes but typed below without them, as abcdefghi, and
            // is still accepted.
            val signed = screen.backEnd.addInvitation("abc-def-ghi", JsonObject().apply {
                addProperty("countryCode", "SE")
                addProperty("languageCode", "sv")
                add("endUserInfo", JsonObject().apply { addProperty("firstName", "Bo"); addProperty("lastName", "Berg"); addProperty("email", "bo@example.com") })
            })
            val invite = screen.open(Intent(screen.app, InviteActivity::class.java))
            fun send(code: String) {
                invite.findViewById<EditText>(R.id.inviteCode1).setText(code)
                // Lets work posted by the text change run before Continue is clicked.
                shadowOf(Looper.getMainLooper()).idle()
                invite.findViewById<View>(R.id.continueButton).performClick()
            }

            // Same length as the good code but unknown, so it should be refused and tryAgain
            // shown, leaving SetupProgress not accepted.
            send("abcdefxyz")
            idleMainLooperUntil { invite.findViewById<View>(R.id.tryAgain)?.visibility == View.VISIBLE }
            assertFalse(SetupProgress.isInviteAccepted())
            invite.findViewById<View>(R.id.tryAgain).performClick()
            // settle lets the fragment change started by tryAgain finish, so EnterDetailsFragment
            // is among the visible fragments.
            screen.settle()
            assertTrue(screen.fragments.any { it is EnterDetailsFragment })

            send("abcdefghi")
            idleMainLooperUntil { SetupProgress.isInviteAccepted() }
            assertTrue(screen.backEnd.isAccepted(signed))
            // Each of these values comes from the invitation's endUserInfo and countryCode; none
            // is typed on the screen.
            assertEquals(listOf("Bo", "Berg", "bo@example.com", "SE"), SetupProgress.getSubscriptionAccountInfo().run { listOf(firstName, lastName, email, countryCode) })
            // the success shows for two seconds, then the invite screen closes
            idleMainLooperUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); invite.isFinishing }
            assertTrue(invite.isFinishing)
        } finally {
            screen.close()
        }
    }

    @Test
    fun signedInAnInvitationIsAddedByItsCodeAndListed() {
        val screen = DsAppScreen()
        try {
            // bo.id is expected below as the account that accountOf reports for the invitation.
            val bo = SignedInUser(screen)
            val signed = screen.backEnd.addInvitation("abc-def-ghi", JsonObject().apply {
                add("clinic", JsonObject().apply { add("clinicDetails", JsonObject().apply { add("address", JsonObject().apply { addProperty("company", "Hear Well") }) }) })
            })
            // My invitations, empty, and its Add
            val invites = { screen.open(Intent(screen.app, ManageInvitesActivity::class.java)) }
            // Waits for the empty state, so the list holds no invitation before Add is tapped.
            invites().also { idleMainLooperUntil { it.findViewById<View>(R.id.no_invite_info)?.isShown == true } }
                .findViewById<View>(R.id.button_add_new_invite).performClick()
            // Add's start is only recorded, so open builds the invite activity from that intent.
            val invite = screen.open(shadowOf(screen.app).nextStartedActivity)
            fun send(code: String) {
                invite.findViewById<EditText>(R.id.inviteCode1).setText(code)
                shadowOf(Looper.getMainLooper()).idle()
                invite.findViewById<View>(R.id.continueButton).performClick()
            }

            // a malformed and an unknown code are refused
            for (code in listOf("ab/c?d e%", "abcdefxyz")) {
                // The first code has characters other than letters and digits and is refused as
                // malformed. The second is well formed but unknown. Both must end at tryAgain, and
                // settle returns to entry before the next code.
                send(code)
                idleMainLooperUntil { invite.findViewById<View>(R.id.tryAgain)?.visibility == View.VISIBLE }
                invite.findViewById<View>(R.id.tryAgain).performClick()
                screen.settle()
            }
            assertFalse(screen.backEnd.isAccepted(signed))

            send("abcdefghi")
            // Each round moves the clock two seconds, past the success display, until the invite
            // screen finishes.
            idleMainLooperUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); invite.isFinishing }
            assertTrue(screen.backEnd.isAccepted(signed))
            // Accepted by code while signed in, the invitation records the user's id with null as
            // the second value.
            assertEquals(bo.id to null, screen.backEnd.accountOf(signed))
            // invites() opens a fresh ManageInvitesActivity. list is a function, so each check
            // looks the list view up again once the page has loaded.
            val list = invites().let { page -> { page.findViewById<ListView>(R.id.invites_list) } }
            idleMainLooperUntil { list()?.adapter?.count == 1 }
            // The row shows the company name from the invitation's clinic details.
            assertEquals("Hear Well", list().adapter.getView(0, null, list()).findViewById<TextView>(R.id.invite_name).text.toString())
        } finally {
            screen.close()
        }
    }
}
