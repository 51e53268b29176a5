/*
 * Puts fixed JSON bodies at the back end for a signed-in user, then walks from the hearing diary
 * list into a hearing goal and its feedback question, checking the texts shown. SignedInUser signs
 * the user in, and its put takes a back end path and a JSON body. The user id forms the diary
 * paths, while the relationship, period and task ids link the diary entry to the task's details.
 * Each activity is started by intent and built with screen.open, and idleMainLooperUntil turns the
 * looper until fragments or views exist. Two recreate calls check that the goal screen rebuilds
 * its task text.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.SignedInUser
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListFragment
import com.galvemex.phonak.dsapp.views.hearinggoals.GiveFeedbackFragment
import com.galvemex.phonak.dsapp.views.hearinggoals.HearingGoalActivity
import com.galvemex.phonak.dsapp.views.hearinggoals.HearingGoalOverviewFragment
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
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/**
 * Hearing diary and hearing goals: signed in, the diary lists the hearing goal task that the care
 * professional set (stored at the back end under the user's diary), and the task opens with its details.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class HearingDiaryTest {
    @Test
    fun theDiaryListsTheHearingGoalWhichOpensWithItsDetails() {
        val screen = DsAppScreen()
        try {
            val bo = SignedInUser(screen)
            val user = bo.id
            // Three random ids are destructured in order, and the diary entry names the same three
            // ids that make up the task's path.
            val (relationship, period, task) = List(3) { UUID.randomUUID().toString() }
            bo.put("subscription/list/$user", """[{"subscriptionId":"${UUID.randomUUID()}","createdOn":"2026-12-01T10:00:00+00:00",
                "clinicDetails":{"address":{"company":"Hear Well","city":"Bern"}}}]""")
            bo.put("performance-reporting/user/$user/hearing-diary", """{"totalCount":1,"results":[{"explorationPeriodTask":{"id":"$task",
                "relationshipId":"$relationship","explorationPeriodId":"$period","goalText":"Hear the birds","createdOn":"2026-12-14T10:00:00+00:00","status":"Sent"}}]}""")
            bo.put("performance-reporting/$relationship/exploration-period/$period/task/$task", """{"id":"$task","tag":"walk","taskText":"Walk in the park",
                "goalTag":"birds","goalText":"Hear the birds","imageUrl":"https://localhost/features/images/birds.png","questions":[{"id":"${UUID.randomUUID()}","tag":"how",
                "text":"How was it?","questionType":"General","feedbackType":"SingleChoice","order":1,"ratings":[{"id":"${UUID.randomUUID()}",
                "tag":"better","text":"Better","type":"Positive","isSelected":false}]}],"status":"Accepted","hcpFirstName":"Ann","hcpLastName":"Lind","createdAt":"2026-12-14T10:00:00+00:00"}""")

            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.HearingDiary, screen.app)
            val diary = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(FeedbackListActivity::class.java, diary.javaClass)
            // This is a lambda rather than a value because the list view may not exist yet, and
            // each call looks it up again.
            val feedbacks = { diary.findViewById<ListView>(R.id.feedbacks) }
            idleMainLooperUntil { screen.fragments.any { it is FeedbackListFragment } && feedbacks()?.adapter != null }
            // a section header, then the task
            val row = feedbacks().adapter.getView(1, null, feedbacks())
            assertEquals("Hear the birds", row.findViewById<TextView>(R.id.feedback_topic).text.toString())

            // performItemClick receives the row view, its position 1 and the id 1, as a click on
            // the task row would.
            feedbacks().performItemClick(row, 1, 1)
            // The click starts the goal activity by intent, and screen.open turns that intent into
            // the activity under test.
            val goal = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(HearingGoalActivity::class.java, goal.javaClass)
            idleMainLooperUntil { screen.fragments.any { it is HearingGoalOverviewFragment } }
            assertEquals("Walk in the park", goal.findViewById<TextView>(R.id.hearing_goal_task_desciption).text.toString())
            // The care professional's first and last names appear joined by one space.
            assertEquals("Ann Lind", goal.findViewById<TextView>(R.id.hearing_goal_hcp).text.toString())

            // rotated, the rebuilt screen shows the task again
            screen.recreate()
            // From here on the checks read screen.activity rather than goal, because the rebuilt
            // screen is a new activity.
            idleMainLooperUntil { screen.activity.findViewById<TextView>(R.id.hearing_goal_task_desciption) != null }
            assertEquals("Walk in the park", screen.activity.findViewById<TextView>(R.id.hearing_goal_task_desciption).text.toString())

            // the feedback started, its question rotated: the rebuilt screen shows the task again
            screen.activity.findViewById<View>(R.id.hearing_goal_button_start).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The start button first shows a dialog, and its positive button goes on to the
            // feedback.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
            idleMainLooperUntil { screen.fragments.any { it is GiveFeedbackFragment } }
            // The question text is prefixed with its place out of the total, here 1 of the single
            // question.
            assertEquals("1/1 How was it?", screen.activity.findViewById<TextView>(R.id.question_text).text.toString())
            screen.recreate()
            idleMainLooperUntil { screen.activity.findViewById<TextView>(R.id.hearing_goal_task_desciption) != null }
            assertEquals("Walk in the park", screen.activity.findViewById<TextView>(R.id.hearing_goal_task_desciption).text.toString())
        } finally {
            screen.close()
        }
    }
}
