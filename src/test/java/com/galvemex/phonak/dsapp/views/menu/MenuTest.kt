package com.galvemex.phonak.dsapp.views.menu

import android.app.Activity
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.SignedInUser
import com.galvemex.phonak.dsapp.commonui.modeselection.TabView
import com.galvemex.phonak.dsapp.views.aboutapp.AboutActivity
import com.galvemex.phonak.dsapp.views.faq.FAQActivity
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsActivity
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsFragment
import com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetDetailFragment
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.invite.ManageInvitesActivity
import com.galvemex.phonak.dsapp.views.license.LicenseAgreementsActivity
import com.galvemex.phonak.dsapp.views.privacypolicy.PrivacyPolicyActivity
import com.galvemex.phonak.dsapp.views.profile.ProfileActivity
import com.galvemex.phonak.dsapp.views.remotecontrol.RemoteControlActivity
import com.galvemex.phonak.dsapp.views.remotecontrol.answerSafetyNoticeAndCoachMarks
import com.galvemex.phonak.dsapp.views.remotecontrol.pairStandInPair
import com.galvemex.phonak.dsapp.views.remotecontrol.waitFor
import com.galvemex.phonak.dsapp.views.remotesupport.RemoteSupportHomeActivity
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The home's menu: signed in and paired, the toolbar's menu button opens the menu, each entry opens its
 * screen (the legal ones once Legal has opened them; the invitations, remote support and hearing diary with
 * their no-invitation info, as the new user holds none), and back on that screen returns to the home; Hearing aids and each screen of
 * its rows show the toolbar's title, the rows' screens Back too, which goes back; My programs lists the programs under its two
 * tabs, and a program's row opens its details, whose Back returns to My programs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class MenuTest {
    @Test
    fun eachEntryOpensItsScreenAndBackReturnsHome() {
        val screen = DsAppScreen()
        try {
            SignedInUser(screen)
            // the setup's privacy notice accepted (the start's path, NavigationActivityTest)
            PrivacyPolicyPreferences.setPrivacyAcceptanceDone(screen.app)
            pairStandInPair()
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.DataCollection, screen.app)
            screen.settle()
            screen.answerSafetyNoticeAndCoachMarks()
            val entries = listOf(R.id.menuManageProfile to ProfileActivity::class.java, R.id.menuManageInvites to ManageInvitesActivity::class.java,
                R.id.menuRemoteSupport to RemoteSupportHomeActivity::class.java, R.id.menuHearingAids to HearingAidsActivity::class.java,
                R.id.menuHearingDiary to FeedbackListActivity::class.java, R.id.menuFAQ to FAQActivity::class.java,
                R.id.menuPrivacyNotice to PrivacyPolicyActivity::class.java, R.id.menuAboutApp to AboutActivity::class.java,
                R.id.menuLicenseAgreements to LicenseAgreementsActivity::class.java)
            for ((entry, expected) in entries) {
                assertEquals(RemoteControlActivity::class.java, screen.activity.javaClass)
                screen.activity.findViewById<View>(R.id.menu_button).performClick()
                screen.settle()
                val menu = WindowManagerGlobal.getInstance().let { windows ->
                    windows.viewRootNames.map { windows.getRootView(it) }.last { it.findViewById<View>(R.id.menuContentLayout) != null }
                }
                if (menu.findViewById<View>(entry).visibility != View.VISIBLE) {
                    menu.findViewById<View>(R.id.menuLegal).performClick()
                }
                menu.findViewById<View>(entry).performClick()
                screen.settle()
                val opened: Activity = screen.activity
                assertEquals(expected, opened.javaClass)
                if (opened is ManageInvitesActivity || opened is RemoteSupportHomeActivity || opened is FeedbackListActivity) {
                    // the new user holds no invitation: the screen's own empty state
                    waitFor("${expected.simpleName}'s no-invitation info") { opened.findViewById<View>(R.id.no_invite_info)?.isShown == true }
                }
                if (opened is HearingAidsActivity) {
                    // the hearing aids screen's toolbar with its title, and each screen of its rows' with its title and Back, which goes back
                    fun title() = opened.findViewById<TextView>(R.id.toolbar_title).text.toString()
                    assertEquals(opened.getString(R.string.settings_app_your_hearing_aids_title), title())
                    val links = { opened.window.decorView.allViews.filterIsInstance<RecyclerView>().single() }
                    for (i in 0 until links().adapter!!.itemCount) {
                        val row = links().getChildAt(i)
                        val link = row.findViewById<TextView>(R.id.title).text.toString()
                        row.performClick()
                        waitFor("the toolbar of $link") { screen.fragments.none { it is HearingAidsFragment } && title() == link }
                        if (link == opened.getString(R.string.ha_my_programs_cell)) {
                            // My programs: both tabs labelled, each drawing its programs' rows; a row opens its details, whose Back returns here
                            val tabs = opened.window.decorView.allViews.filterIsInstance<TabView>().single()
                            assertEquals(opened.getString(R.string.rc_ha_all_programs), tabs.findViewById<TextView>(R.id.left_text).text.toString())
                            assertEquals(opened.getString(R.string.rc_ha_push_programs), tabs.findViewById<TextView>(R.id.right_text).text.toString())
                            fun names() = links().children.filter { it.height > 0 }.map { it.findViewById<TextView>(R.id.program_name).text.trim().toString() }.toList()
                            // the pair's programs, each in its toggle sequence too, so the button programs' tab lists them all
                            val programs = listOf("Speech in quiet", "Music")
                            waitFor("My programs' rows") { names() == programs }
                            tabs.findViewById<View>(R.id.right_text).performClick()
                            waitFor("the button programs' rows") { tabs.selection == 1 && names() == programs }
                            tabs.findViewById<View>(R.id.left_text).performClick()
                            waitFor("all programs' rows again") { tabs.selection == -1 && names() == programs }
                            links().getChildAt(0).performClick()
                            waitFor("the details of ${programs[0]}") { screen.fragments.any { it is PresetDetailFragment } && opened.findViewById<TextView>(R.id.display_name).text.toString() == programs[0] }
                            opened.findViewById<View>(R.id.left_button).apply { assertTrue(isShown) }.performClick()
                            waitFor("My programs again") { screen.fragments.none { it is PresetDetailFragment } && title() == link && names() == programs }
                        }
                        opened.findViewById<View>(R.id.left_button).apply { assertTrue(isShown) }.performClick()
                        screen.settle()
                        assertEquals(opened.getString(R.string.settings_app_your_hearing_aids_title), title())
                    }
                }
                if (opened is AboutActivity) {
                    assertEquals("Version 7.4.2", opened.findViewById<TextView>(R.id.fragment_about_version).text.toString())
                }
                opened.onBackPressed()
                screen.settle()
            }
            assertEquals(RemoteControlActivity::class.java, screen.activity.javaClass)
        } finally {
            screen.close()
        }
    }
}
