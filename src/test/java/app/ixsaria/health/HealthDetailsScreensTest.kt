package app.ixsaria.health

import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.ui.idle
import app.ixsaria.data.background.BackgroundWorkManager
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.databinding.HealthDashboardInfoCardHeartRateLayoutBinding
import app.ixsaria.health.databinding.HealthDashboardInfoCardLayoutBinding
import app.ixsaria.health.extensions.healthTimePeriod
import app.ixsaria.health.healthprofile.AgeDialogDelegate
import app.ixsaria.health.healthprofile.HealthProfileTourFragment
import app.ixsaria.health.profile.healthdatadelete.HealthDataDeleteInfoFragment
import app.ixsaria.health.profile.healthdatadelete.HealthDataDeletedFragment
import app.ixsaria.health.profile.healthpreferences.HealthPreferencesFragment
import app.ixsaria.health.steps.StepsDetailsViewModel
import app.ixsaria.health.steps.goals.StepsSetupGoalsFragment
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInProduct
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.DataSet
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.ZoneOffset
import java.util.Calendar
import java.util.TimeZone
import app.ixsaria.android.R as AppR

/**
 * The health details jobs in the running app (App with its Hilt view models, the SDK's health service
 * over the stand-in pair, the back-end stand-in), signed in and paired, one after another from the
 * dashboard through the screens' own controls: each metric's details switch between day, week and month,
 * loading the hearing aids' data into the chart; the health profile (a date of birth under 17 refused)
 * and a step goal (150000 refused) are stored and sent to the back end; with the profile stored and the
 * pair worn again, the dashboard's calories and wearing time cards show the hearing aids' values; the health data is deleted
 * from the health preferences. App starts the SDK session, so
 * this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class HealthDetailsScreensTest {
    @Test
    fun detailScreensProfileAndStepGoal() {
        // The pair's 80 worn minutes end at the phone's now: in the hours about midnight they would fall on two days, not
        // all in the day's chart. Then the phone's time zone is set 4 hours back (this class has its own JVM).
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hour < 2 || hour >= 22) TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 - 4 * 3600)))
        val screen = MainAppScreen()
        try {
            val userId = toTheDashboard(screen)
            // Calories need the health profile: its card is disabled until then.
            for (category in listOf(FitnessMetricCategory.DAILY_STEPS, FitnessMetricCategory.HEART_RATE, FitnessMetricCategory.WEARING_TIME)) {
                details(screen, category, loaded = true)
            }
            // The goal before the profile: with it each dashboard start's sync fetches three months of calories, and a sync
            // ending while the goal's send is queued cancels it (the goals' reload, see README).
            stepGoal(screen)
            healthProfile(screen)
            // Out of the charger, worn again: the dashboard shows the calories and wearing time of the hearing aids' logs.
            screen.hearingAids.forEach { hearingAid -> repeat(9) { hearingAid.tick() } }
            screen.loop("calories and wearing time on the dashboard", 300) {
                listOf(FitnessMetricCategory.CALORIES, FitnessMetricCategory.WEARING_TIME).all { (metric(screen, it).value ?: 0) > 0 }
            }
            details(screen, FitnessMetricCategory.CALORIES, loaded = true)
            deleteHealthData(screen, userId)
        } finally {
            screen.close()
        }
    }

    /**
     * Opens the metric's card and taps the day, week and month tabs; each loads its chart, with the
     * hearing aids' data in it ([loaded]) or none.
     */
    private fun details(screen: MainAppScreen, category: FitnessMetricCategory, loaded: Boolean) {
        card(screen, category).performClick()
        screen.loop("the $category details") { screen.fragment !is HealthFragment && screen.fragment?.view != null }
        val view = screen.fragment!!.requireView()
        val tabs = view.findViewById<TabLayout>(R.id.health_chart_time_period_tl)
        val chart = view.findViewById<BarChart>(R.id.health_chart_bar_layout)
        screen.loop("the $category tabs") { tabs.tabCount >= 3 }
        if (category == FitnessMetricCategory.HEART_RATE) assertTrue(view.findViewById<TextView>(R.id.heart_rate_details_section_title_tv).let { it.text.isNotEmpty() && it.isShown })
        for (period in listOf(HealthTimePeriod.DAY, HealthTimePeriod.WEEK, HealthTimePeriod.MONTH)) {
            val before = chart.data.takeIf { period != HealthTimePeriod.DAY }
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.healthTimePeriod == period }.view.performClick()
            // The hearing aids' data of today (synced before the dashboard's upload) is in the day, the week and the month.
            screen.loop("the $category $period chart", 120) {
                chart.data != null && chart.data !== before && chart.barData.dataSets.any { (it as DataSet<*>).values.any { e -> e.y > 0 } } == loaded
            }
            assertEquals(period, tabs.getTabAt(tabs.selectedTabPosition)?.healthTimePeriod)
            // The day's steps are those the pair logged in its 80 minutes worn, as the app counts them: the phone-side
            // hearing aid's medium and high activity steps (README).
            if (category == FitnessMetricCategory.DAILY_STEPS && period == HealthTimePeriod.DAY) screen.loop("the day's steps") {
                ViewModelProvider(screen.fragment!!)[StepsDetailsViewModel::class.java].stepsStatisticsValueLD.value == 80 * StandInProduct.MEDIUM_ACTIVITY_STEPS_PER_MINUTE.toInt()
            }
        }
        view.findViewById<View>(R.id.fitness_metric_details_toolbar_back_iv).performClick()
        screen.loop("back on the dashboard") { screen.fragment is HealthFragment && screen.fragment?.view != null }
    }

    /** The profile card's tour: gender, date of birth (one under 17 refused), weight and height. */
    private fun healthProfile(screen: MainAppScreen) {
        screen.fragment!!.requireView().findViewById<View>(R.id.health_data_health_profile_card).performClick()
        screen.loop("the profile tour") { screen.fragment is HealthProfileTourFragment && screen.fragment?.view != null }
        page(screen, R.id.health_profile_setup_button).performClick()
        page(screen, R.id.setup_calories_female_btn).performClick()
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        pick(screen, R.id.health_onboardingprofile_setupdob_container_ll) { it.findViewById<NumberPicker>(R.id.right_side_np).value = thisYear - 10 - AgeDialogDelegate.MIN_AVAILABLE_YEAR_OF_BIRTH }
        val next = page(screen, R.id.health_onboardingprofile_setupdob_next_btn)
        assertFalse(next.isEnabled)
        assertTrue(page(screen, R.id.health_onboardingprofile_setupdob_date_input_error_text_tv).isShown)
        pick(screen, R.id.health_onboardingprofile_setupdob_container_ll) { it.findViewById<NumberPicker>(R.id.right_side_np).value = 1980 - AgeDialogDelegate.MIN_AVAILABLE_YEAR_OF_BIRTH }
        assertTrue(next.isEnabled)
        next.performClick()
        pick(screen, R.id.setup_weight_weight_container_ll) {}
        pick(screen, R.id.setup_weight_height_container_ll) {}
        page(screen, R.id.setup_weight_height_done_btn).performClick()
        screen.loop("back on the dashboard") { screen.fragment is HealthFragment && screen.fragment?.view != null }
        screen.loop("the profile sent", 120) { screen.backEnd.received.any { it.path.endsWith("/health/profile") } }
        val sent = JsonParser.parseString(String(screen.backEnd.received.last { it.path.endsWith("/health/profile") }.body)).asJsonObject
        assertEquals("Female", sent.get("gender").asString)
        assertTrue(sent.toString(), sent.get("dateOfBirth").asString.startsWith("1980-"))
        // Stored: the dashboard no longer asks for it.
        screen.loop("the profile card gone") { screen.fragment?.view?.findViewById<View>(R.id.health_data_health_profile_card)?.isShown == false }
    }

    /**
     * The steps details' goal: 150000 can't be set, 8500 is stored (the goal button changes) and sent. The dashboard, open
     * below, reloads the goals when a sync ends, and that fetch cancels a send still queued or running
     * (`BackgroundWorkManager.getStepGoal`): the goal stays stored unsent, and is set again, as a user would (at most three times).
     */
    private fun stepGoal(screen: MainAppScreen) {
        card(screen, FitnessMetricCategory.DAILY_STEPS).performClick()
        screen.loop("the steps details") { screen.fragment !is HealthFragment && screen.fragment?.view != null }
        val unset = screen.fragment!!.requireView().findViewById<Button>(R.id.health_metric_set_goals_btn).text.toString()
        var details = setGoal(screen, refused = true)
        screen.loop("the goal stored") { details.findViewById<Button>(R.id.health_metric_set_goals_btn).text.toString() != unset }
        val sent = { screen.backEnd.received.any { it.path.endsWith("/health/goals") } }
        val cancelled = { WorkManager.getInstance(screen.app).getWorkInfosForUniqueWork(BackgroundWorkManager.SEND_STEP_GOAL).get().any { it.state == WorkInfo.State.CANCELLED } }
        for (attempt in 1..3) {
            screen.loop("the goal sent or its send cancelled", 120) { sent() || cancelled() }
            if (sent()) break
            details = setGoal(screen, refused = false)
        }
        screen.loop("the goal sent", 120, sent)
        val body = JsonParser.parseString(String(screen.backEnd.received.last { it.path.endsWith("/health/goals") }.body)).asJsonObject
        assertEquals(8500, body.getAsJsonObject("stepCountGoal").get("value").asInt)
        details.findViewById<View>(R.id.fitness_metric_details_toolbar_back_iv).performClick()
        screen.loop("back on the dashboard") { screen.fragment is HealthFragment && screen.fragment?.view != null }
    }

    /** From the steps details, sets the goal 8500 on the goal screen (150000 first, [refused]); returns the details' view. */
    private fun setGoal(screen: MainAppScreen, refused: Boolean): View {
        screen.fragment!!.requireView().findViewById<Button>(R.id.health_metric_set_goals_btn).performClick()
        screen.loop("the goal screen") { screen.fragment is StepsSetupGoalsFragment && screen.fragment?.view != null }
        val goal = screen.fragment!!.requireView()
        val input = goal.findViewById<EditText>(R.id.user_input_et)
        val set = goal.findViewById<View>(R.id.steps_goals_set_goal_btn)
        if (refused) {
            input.setText("150000")
            idle()
            assertFalse(set.isEnabled)
        }
        input.setText("8500")
        idle()
        set.performClick()
        screen.loop("back on the steps details") { screen.fragment !is StepsSetupGoalsFragment && screen.fragment?.view != null }
        return screen.fragment!!.requireView()
    }

    /**
     * Profile tab, health preferences, delete: the info screen says what it needs, the deleting screen's internet check
     * passes as the phone is online, and the deleted screen says so; the back end's health logs are gone.
     */
    private fun deleteHealthData(screen: MainAppScreen, userId: String) {
        screen.click(screen.app.getString(AppR.string.tab_names_profile))
        screen.click(screen.app.getString(AppR.string.ehr_sync_title))
        screen.loop("the health preferences") { screen.fragment is HealthPreferencesFragment && screen.fragment?.view != null }
        screen.fragment!!.requireView().findViewById<View>(R.id.healthpreferences_deletehealthdata_btn).performClick()
        screen.loop("the delete info") { screen.fragment is HealthDataDeleteInfoFragment && screen.fragment?.view != null }
        screen.loop("the delete info's title") { shows(screen.fragment!!.requireView().findViewById(R.id.healthdatadeleteinfo_title_tv)) }
        // Title, description, picture, the three lines and the buttons one under another, each on screen and none over the next.
        val info = screen.fragment!!.requireView()
        listOf(R.id.healthdatadeleteinfo_title_tv, R.id.healthdatadeleteinfo_description_tv, R.id.healthdatadeleteinfo_image_iv, R.id.healthdatadeleteinfo_requirement1_layout,
            R.id.healthdatadeleteinfo_requirement2_layout, R.id.healthdatadeleteinfo_requirement3_layout, R.id.sticky_bottom_primary_btn)
            .map { id -> Rect().also { assertTrue(info.findViewById<View>(id).getGlobalVisibleRect(it)) } }
            .zipWithNext().forEach { (above, below) -> assertTrue("$above over $below", above.top < below.top && above.bottom <= below.top) }
        screen.fragment!!.requireView().findViewById<View>(R.id.sticky_bottom_primary_btn).performClick()
        screen.loop("the health data deleted", 120) { screen.fragment is HealthDataDeletedFragment && screen.fragment?.view != null }
        screen.loop("the deleted screen's message") { shows(screen.fragment!!.requireView().findViewById(R.id.success_dialog_message_tv)) }
        assertTrue(screen.backEnd.healthLogs(userId).isEmpty())
    }

    /** Whether [view] has text and is drawn on screen. */
    private fun shows(view: TextView) = view.text.isNotEmpty() && view.isShown && view.getGlobalVisibleRect(Rect())

    /** The view [id] of the profile tour's page on screen, once it shows. */
    private fun page(screen: MainAppScreen, id: Int): View {
        var view: View? = null
        screen.loop("the tour's ${screen.app.resources.getResourceEntryName(id)}") { view = screen.fragment?.view?.findViewById(id); view?.isShown == true }
        return view!!
    }

    /** Opens the tour's picker at [field], sets it and confirms it. */
    private fun pick(screen: MainAppScreen, field: Int, set: (View) -> Unit) {
        page(screen, field).performClick()
        var dialog: DialogFragment? = null
        screen.loop("the picker") {
            dialog = screen.fragment?.parentFragmentManager?.findFragmentByTag(HealthProfileTourFragment.TAG_VALUE_PICKER_DIALOG) as? DialogFragment
            dialog?.view != null
        }
        set(dialog!!.requireView())
        dialog!!.requireView().findViewById<View>(R.id.positive_btn).performClick()
        screen.loop("the picker closed") { dialog!!.view == null }
    }

    /** The metric that the dashboard's card of [category] (not heart rate's) shows. */
    private fun metric(screen: MainAppScreen, category: FitnessMetricCategory) =
        DataBindingUtil.getBinding<HealthDashboardInfoCardLayoutBinding>(card(screen, category))!!.uiMetric!!.srcMetric

    /** The dashboard's card of [category]. */
    private fun card(screen: MainAppScreen, category: FitnessMetricCategory): View {
        var found: View? = null
        screen.loop("the $category card") {
            val cards = screen.fragment?.view?.findViewById<RecyclerView>(R.id.health_dashboard_activitycards_rcv) ?: return@loop false
            found = (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { child ->
                val metric = when (val binding = DataBindingUtil.getBinding<ViewDataBinding>(child)) {
                    is HealthDashboardInfoCardLayoutBinding -> binding.uiMetric
                    is HealthDashboardInfoCardHeartRateLayoutBinding -> binding.uiMetric
                    else -> null
                }
                metric?.srcMetric?.category == category
            }
            found != null
        }
        return found!!
    }

    /** Signed in, the pair paired, worn and in the charger: the health tab's dashboard. Returns the user's id. */
    private fun toTheDashboard(screen: MainAppScreen): String {
        val userId = screen.backEnd.addUser("ann@example.com", "correct horse", "Ann", "Lee", "ann@example.com", "CH")
        screen.signIn("ann@example.com", "correct horse")
        screen.pairThroughScreens()
        screen.click(screen.app.getString(AppR.string.lowvolumewarning_btn_ok))
        screen.click("Devices")
        screen.settle()
        // 85 minutes of the hearing aids' clock: worn 80 (steps, energy, heart rate logged), then in the charger.
        screen.hearingAids.forEach { hearingAid -> repeat(85) { hearingAid.tick() } }
        screen.loop("hearing aids in the charger") { screen.hearingAids.all { it.store.value(DeviceObjectId.BATTERY_CHARGING_STATE)[0] == 0.toByte() } }
        screen.click("Health")
        screen.loop("the health dashboard", 300) { screen.fragment is HealthFragment && screen.fragment?.view != null }
        // The dashboard's sync reads the hearing aids' logs into the phone, then uploads them: the details show them from then on.
        screen.loop("the hearing aids' logs synced and uploaded", 300) { screen.backEnd.healthLogs(userId).isNotEmpty() }
        // Both hearing aids' logs (by their boot cycles), each under its own serial, side and phone-ear flag (the right one's).
        fun devicesByBootCycle() = screen.backEnd.healthLogs(userId).filter { it.has("interval") }
            .groupBy({ it.getAsJsonObject("interval").get("bootCycleId").asLong }, { it.get("deviceInfo") }).mapValues { it.value.toSet() }
        screen.loop("both hearing aids' logs uploaded", 120) { devicesByBootCycle().size == 2 }
        val devices = screen.hearingAids.map { aid ->
            JsonObject().apply { addProperty("serialNumber", aid.serialNumber); addProperty("isPhoneEar", aid.side == StandInProduct.RIGHT); addProperty("isRightSide", aid.side == StandInProduct.RIGHT) }
        }
        assertEquals(devices.map { setOf(it) }.toSet(), devicesByBootCycle().values.toSet())
        return userId
    }
}
