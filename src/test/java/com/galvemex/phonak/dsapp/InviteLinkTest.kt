/*
 * Opens NavigationActivity with an ACTION_VIEW intent on a /phonakCare/link URL whose id parameter
 * carries the value backEnd.addInvitation returned (or a non-token value). It then checks which
 * activity the app routes to and what the back end records. pairStandInPair runs first in every
 * test, so the link arrives with hearing aids already paired. The tests then wait on
 * SetupProgress, tryAgain or the invitations list through idleMainLooperUntil or screen.waitFor,
 * and close the screen in finally.
 */
package com.galvemex.phonak.dsapp

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.model.setup.SetupProgress
import com.galvemex.phonak.dsapp.views.discoverpair.waitFor
import com.galvemex.phonak.dsapp.views.invite.InviteActivity
import com.galvemex.phonak.dsapp.views.invite.ManageInvitesActivity
import com.galvemex.phonak.dsapp.views.remotecontrol.pairStandInPair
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
 * The invite magic link: once paired, the app opened at `/phonakCare/link` accepts the invitation the link names; a
 * link whose id is no signed token is reported as failed, with the offer to try again. Signed in, the user's account and the
 * paired hearing aids are added to the link's invitation, and the app goes on to My invitations, which lists it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class InviteLinkTest {
    @Test
    fun theLinkOpensItsInvitationWhichIsAccepted() {
        val screen = DsAppScreen()
        try {
            pairStandInPair()
            val signed = screen.backEnd.addInvitation("abc-def-ghi", JsonObject().apply {
                addProperty("countryCode", "SE")
                add("endUserInfo", JsonObject().apply { addProperty("firstName", "Bo"); addProperty("lastName", "Berg"); addProperty("email", "bo@example.com") })
            })
            // open builds NavigationActivity with this intent and settles, so the activity showing
            // afterwards is the one the link was routed to.
            screen.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/phonakCare/link?id=$signed"), screen.app, NavigationActivity::class.java))
            assertEquals(InviteActivity::class.java, screen.activity.javaClass)
            // Acceptance finishes after routing, so the test waits on SetupProgress before asking
            // the back end.
            idleMainLooperUntil { SetupProgress.isInviteAccepted() }
            assertTrue(screen.backEnd.isAccepted(signed))
        } finally {
            screen.close()
        }
    }

    @Test
    fun signedInTheLinksInvitationIsAddedAndListedInMyInvitations() {
        val screen = DsAppScreen()
        try {
            val bo = SignedInUser(screen)
            pairStandInPair()
            val signed = screen.backEnd.addInvitation("abc-def-ghi", JsonObject().apply {
                add("clinic", JsonObject().apply { add("clinicDetails", JsonObject().apply { add("address", JsonObject().apply { addProperty("company", "Hear Well") }) }) })
            })
            screen.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/phonakCare/link?id=$signed"), screen.app, NavigationActivity::class.java))
            // accepted with the user's account and the paired hearing aids, the success shown for two seconds, the app goes on to
            // My invitations, which lists it
            screen.waitFor("My invitations listing the invitation") {
                // Each round moves the clock two seconds and settles, so the activity started
                // after the success gets built. This repeats until the invitations list shows one
                // row.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                screen.settle()
                screen.activity.findViewById<ListView>(R.id.invites_list)?.adapter?.count == 1
            }
            assertEquals(ManageInvitesActivity::class.java, screen.activity.javaClass)
            assertTrue(screen.backEnd.isAccepted(signed))
            // With hearing aids paired, the second value is ReadyWithDevicesPaired. Accepting by
            // code without pairing records null there.
            assertEquals(bo.id to "ReadyWithDevicesPaired", screen.backEnd.accountOf(signed))
        } finally {
            screen.close()
        }
    }

    @Test
    fun aLinkWhoseIdIsNoTokenIsReportedAsFailed() {
        val screen = DsAppScreen()
        try {
            pairStandInPair()
            // An id that is no token still routes to InviteActivity. The failure shows only as
            // tryAgain, and SetupProgress stays not accepted.
            screen.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/phonakCare/link?id=not-a-token"), screen.app, NavigationActivity::class.java))
            assertEquals(InviteActivity::class.java, screen.activity.javaClass)
            idleMainLooperUntil { screen.activity.findViewById<View>(R.id.tryAgain)?.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, screen.activity.findViewById<View>(R.id.tryAgain).visibility)
            assertFalse(SetupProgress.isInviteAccepted())
        } finally {
            screen.close()
        }
    }
}
