/*
 * Drives the cleaning reminder and checks what it leaves in Robolectric's shadowed AlarmManager
 * and NotificationManager. The first test walks from a signed-in, paired home to the reminder
 * screen and toggles its switch. Switching on arms an alarm, and sending that alarm's
 * PendingIntent posts one notification and arms a later alarm. Switching off leaves no alarm, and
 * a boot then arms none. The second test calls CleaningAlarmManager directly, and findText and
 * find walk the visible view tree to reach the row and the switch.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.cleaningreminder

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences
import com.galvemex.distancesupport.common.preferences.CleaningReminderPreferences
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.SignedInUser
import com.galvemex.phonak.dsapp.SplashActivity
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsActivity
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.pairStandInPair
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.util.concurrent.TimeUnit
import com.galvemex.phonak.dsapp.views.remotecontrol.answerSafetyNoticeAndCoachMarks

/**
 * The cleaning reminder: the home's menu, Hearing aids, opens HearingAidsActivity, whose reminder row opens its screen; switched on there it
 * arms an alarm the chosen number of weeks ahead, whose broadcast shows the reminder (opening the app
 * at the reminder) and arms the next one; switched off, no alarm is left.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class CleaningReminderTest {
    @Test
    fun switchedOnInItsScreenTheReminderIsArmedShownAndArmedAgainThenSwitchedOff() {
        val screen = DsAppScreen()
        try {
            val app = screen.app
            val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // Stored before the switch is touched; the alarm check below expects 2 weeks, which is
            // 14 days.
            CleaningReminderPreferences.setNotificationIntervalInWeeks(app, 2)
            // from the home (signed in, set up and paired), its menu's Hearing aids and that screen's reminder row
            SignedInUser(screen)
            PrivacyPolicyPreferences.setPrivacyAcceptanceDone(app)
            pairStandInPair()
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.DataCollection, app)
            screen.settle()
            screen.answerSafetyNoticeAndCoachMarks()
            screen.activity.findViewById<View>(R.id.menu_button).performClick()
            screen.settle()
            // Every window root is searched, not only the activity's, and the last root that holds
            // menuContentLayout is the one whose Hearing aids entry is clicked.
            WindowManagerGlobal.getInstance().let { windows -> windows.viewRootNames.map { windows.getRootView(it) } }
                .last { it.findViewById<View>(R.id.menuContentLayout) != null }.findViewById<View>(R.id.menuHearingAids).performClick()
            screen.settle()
            // The row is found by its visible title text, and clicking the title's parent acts as
            // a tap on the row. If the title is missing or hidden, the error carries
            // screen.describe().
            val row = screen.activity.window.decorView.findText(app.getString(R.string.cleanremind_title)) ?: error(screen.describe())
            (row.parent as View).performClick()
            screen.settle()
            assertEquals(HearingAidsActivity::class.java, screen.activity.javaClass)
            assertTrue(screen.fragments.any { it is CleaningReminderFragment })
            // The first visible SwitchMaterial in the activity's tree is taken as the reminder's
            // on/off switch.
            val switch = screen.activity.window.decorView.find(SwitchMaterial::class.java)!!

            val before = System.currentTimeMillis()
            switch.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // peekNextScheduledAlarm gives the earliest pending alarm, or null when there is none,
            // so the !! fails the test if switching on armed nothing.
            val alarm = alarms.peekNextScheduledAlarm()!!
            // Two weeks are 14 × 86,400,000 = 1,209,600,000 ms. The 60,000 ms delta allows up to
            // one minute between reading before and arming the alarm.
            assertEquals(TimeUnit.DAYS.toMillis(14).toDouble(), (alarm.triggerAtTime - before).toDouble(), 60_000.0)

            // the alarm goes off
            alarm.operation!!.send()
            shadowOf(Looper.getMainLooper()).idle()
            // single fails unless the broadcast posted exactly one notification.
            val shown = notifications.allNotifications.single()
            assertEquals(app.getString(R.string.cleanremind_push_title), shadowOf(shown).contentTitle)
            // The notification's PendingIntent is read back as the Intent it wraps. It must start
            // SplashActivity with the CleaningReminder navigator name under EXTRA_ACTIVITY_NAME.
            val opens = shadowOf(shown.contentIntent).savedIntent
            assertEquals(SplashActivity::class.java.name, opens.component!!.className)
            assertEquals(ActivityNavigatorName.CleaningReminder, opens.getSerializableExtra("EXTRA_ACTIVITY_NAME"))
            // A later trigger time shows the broadcast armed the next reminder rather than leaving
            // the fired one.
            assertTrue(alarms.peekNextScheduledAlarm()!!.triggerAtTime > alarm.triggerAtTime)

            // A second click on the same switch turns the reminder off.
            switch.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(alarms.peekNextScheduledAlarm())
            // nor does a boot arm one
            CleaningAlarmManager().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
            assertNull(alarms.peekNextScheduledAlarm())
        } finally {
            screen.close()
        }
    }

    /**
     * With a plain Application, App's own startup does not run, so only the preferences and
     * CleaningAlarmManager are exercised.
     */
    @Test
    @Config(application = Application::class)
    fun aBootArmsTheReminderAgainAtItsStoredTime() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        CleaningReminderPreferences.setNotificationIntervalInWeeks(app, 2)
        CleaningAlarmManager().setNewAlarm(app)
        val due = alarms.peekNextScheduledAlarm()!!.triggerAtTime
        // a later interval is not applied to the reminder already due
        CleaningReminderPreferences.setNotificationIntervalInWeeks(app, 4)
        CleaningAlarmManager().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Equal times mean the boot re-armed the stored due time. Recomputing it with the 4-week
        // interval would have put it about two weeks later.
        assertEquals(due, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
    }

    /** The first visible text view showing [text] in this view's tree. */
    private fun View.findText(text: String): TextView? = when {
        // A view that is not VISIBLE ends the search for its whole subtree, so text under an
        // invisible or gone parent is never matched.
        visibility != View.VISIBLE -> null
        this is TextView -> takeIf { it.text.toString() == text }
        // Children are searched in index order, depth first, and the first match wins.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /** The first visible view of [type] in this view's tree. */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        visibility != View.VISIBLE -> null
        // The view itself is checked before its children, so an outer view of the type is returned
        // ahead of any inner one.
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }
}
