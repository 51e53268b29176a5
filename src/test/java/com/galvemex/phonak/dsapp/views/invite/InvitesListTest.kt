package com.galvemex.phonak.dsapp.views.invite

import android.widget.ListView
import android.widget.TextView
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.SignedInUser
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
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
import java.util.UUID

/** Settings' invitations: signed in, the list shows the care professionals whose invitations the user holds, and one opens its details. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class InvitesListTest {
    @Test
    fun theListShowsTheClinicsAndOpensOne() {
        val screen = DsAppScreen()
        try {
            val bo = SignedInUser(screen)
            // The subscriptionId is random and never checked; the row's name is expected to come
            // from clinicDetails.address.company.
            bo.put("subscription/list/${bo.id}", """[{"subscriptionId":"${UUID.randomUUID()}","createdOn":"2026-12-01T10:00:00+00:00",
                "clinicDetails":{"address":{"company":"Hear Well","city":"Bern"}}}]""")

            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.ManageInvite, screen.app)
            // navigateTo only records a start request on the application; screen.open turns that
            // intent into a live activity.
            val invites = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(ManageInvitesActivity::class.java, invites.javaClass)
            // This is a lambda, so the ListView is looked up afresh on each call, because it can
            // be missing until the fragment is attached.
            val list = { invites.findViewById<ListView>(R.id.invites_list) }
            // Polls until the fragment exists and the adapter counts exactly the one JSON entry; a
            // null list or a count of 0 keeps the wait going.
            idleMainLooperUntil { screen.fragments.any { it is ManageInvitesFragment } && list()?.adapter?.count == 1 }
            // A null convertView makes the adapter build the row fresh, so its text can be read
            // without the list having laid out any children.
            val row = list().adapter.getView(0, null, list())
            assertEquals("Hear Well", row.findViewById<TextView>(R.id.invite_name).text.toString())

            // Position 0 and id 0 name the single row; the click's start request is then read from
            // the application's shadow.
            list().performItemClick(row, 0, 0)
            assertEquals(InviteDetailActivity::class.java.name, shadowOf(screen.app).nextStartedActivity.component!!.className)
        } finally {
            // Closing in finally releases the screen even when an assertion fails.
            screen.close()
        }
    }
}
