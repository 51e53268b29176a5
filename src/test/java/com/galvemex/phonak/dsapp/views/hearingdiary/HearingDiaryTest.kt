package com.galvemex.phonak.dsapp.views.hearingdiary

import android.widget.ListView
import android.widget.TextView
import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.model.setup.AuthenticationHelper
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListFragment
import com.galvemex.phonak.dsapp.views.hearinggoals.HearingGoalActivity
import com.galvemex.phonak.dsapp.views.hearinggoals.HearingGoalOverviewFragment
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.backend.StandInSettings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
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
            val user = screen.backEnd.addUser("bo@example.com", "Pa55word", "Bo", "Berg", "bo@example.com", "SE")
            val (relationship, period, task) = List(3) { UUID.randomUUID().toString() }
            val store = BackEndDocuments(screen)
            store.put("subscription/list/$user", """[{"subscriptionId":"${UUID.randomUUID()}","createdOn":"2026-12-01T10:00:00+00:00",
                "clinicDetails":{"address":{"company":"Hear Well","city":"Bern"}}}]""")
            store.put("performance-reporting/user/$user/hearing-diary", """{"totalCount":1,"results":[{"explorationPeriodTask":{"id":"$task",
                "relationshipId":"$relationship","explorationPeriodId":"$period","goalText":"Hear the birds","createdOn":"2026-12-14T10:00:00+00:00","status":"Sent"}}]}""")
            store.put("performance-reporting/$relationship/exploration-period/$period/task/$task", """{"id":"$task","tag":"walk","taskText":"Walk in the park",
                "goalTag":"birds","goalText":"Hear the birds","imageUrl":"https://localhost/features/images/birds.png","questions":[],"status":"Sent","hcpFirstName":"Ann","hcpLastName":"Lind","createdAt":"2026-12-14T10:00:00+00:00"}""")
            AuthenticationPreferences.set(screen.app, "bo@example.com", "Pa55word")
            AuthenticationHelper.applySavedCredentials(screen.app)

            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.HearingDiary, screen.app)
            val diary = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(FeedbackListActivity::class.java, diary.javaClass)
            val feedbacks = { diary.findViewById<ListView>(R.id.feedbacks) }
            idleMainLooperUntil { screen.fragments.any { it is FeedbackListFragment } && feedbacks()?.adapter != null }
            // a section header, then the task
            val row = feedbacks().adapter.getView(1, null, feedbacks())
            assertEquals("Hear the birds", row.findViewById<TextView>(R.id.feedback_topic).text.toString())

            feedbacks().performItemClick(row, 1, 1)
            val goal = screen.open(shadowOf(screen.app).nextStartedActivity)
            assertEquals(HearingGoalActivity::class.java, goal.javaClass)
            idleMainLooperUntil { screen.fragments.any { it is HearingGoalOverviewFragment } }
            assertEquals("Walk in the park", goal.findViewById<TextView>(R.id.hearing_goal_task_desciption).text.toString())
            assertEquals("Ann Lind", goal.findViewById<TextView>(R.id.hearing_goal_hcp).text.toString())
        } finally {
            screen.close()
        }
    }

    /** The back end's document store, written as the signed-in user through its own token endpoint and the app's settings. */
    private class BackEndDocuments(screen: DsAppScreen) {
        private val settings = StandInSettings.second(screen.app)
        private val token = JsonParser.parseString(request("POST", settings.getString("B2C_AUTH_URL")!!, listOf("grant_type" to "password",
            "username" to "bo@example.com", "password" to "Pa55word", "client_id" to settings.getString("B2C_CLIENT_ID")!!,
            "client_secret" to settings.getString("B2C_CLIENT_SECRET")!!).joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, "UTF-8") },
            "application/x-www-form-urlencoded", null)).asJsonObject.get("access_token").asString

        fun put(path: String, json: String) {
            request("PUT", settings.getString("IXSARIA_BASE_URL") + "features/" + path, json, "application/json", token)
        }

        private fun request(method: String, url: String, body: String, type: String, bearer: String?): String =
            (URL(url).openConnection() as HttpURLConnection).run {
                requestMethod = method
                doOutput = true
                setRequestProperty("Content-Type", type)
                bearer?.let { setRequestProperty("Authorization", "Bearer $it") }
                outputStream.use { it.write(body.toByteArray()) }
                check(responseCode == 200) { "$method $url: $responseCode" }
                inputStream.use { String(it.readBytes()) }
            }
    }
}
