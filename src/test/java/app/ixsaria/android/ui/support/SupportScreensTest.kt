package app.ixsaria.android.ui.support

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.ixsaria.android.App
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.ui.AppScreens
import app.ixsaria.android.ui.support.logfile.SendLogFilesReason
import app.ixsaria.android.ui.disposeSdk
import app.ixsaria.android.ui.idle
import app.ixsaria.android.ui.loopUntil
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.StandInSettings
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.ui.R as UiR

/**
 * The support tab as the app shows it: its page, links, sheets and pages, sending a log file to the
 * back-end stand-in, and the debug menu's screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SupportScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: BackendStandIn

    @Before
    fun setUp() {
        StandInAndroidKeyStore.install()
        standIn = StandInSettings.start(app)
    }

    @After
    fun tearDown() {
        standIn.stop()
        disposeSdk()
    }

    /** The Compose nodes of every window: the screens and the sheets and menus over them. */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // mViews is a hidden field, so it is made accessible; getInstance is static, hence
        // invoke(null).
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Recurses through view groups to collect every ViewRootForTest, so Compose hosts nested
        // inside fragments or dialogs are found.
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Passing true asks for the merged tree, so a button's child text is merged into the
        // clickable node, which lets tap match the text and OnClick on one node.
        return views.toList().flatMap { roots(it as View) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /** Whether the node shows [text] or is described by it. */
    private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /**
     * Checks once without waiting; callers wrap it in loopUntil with takeIf { it }, so false
     * becomes null and the loop goes on.
     */
    private fun shows(text: String) = nodes().any { it.says(text) }

    private fun tap(text: String) {
        // A node that shows the text but has no OnClick, such as a plain label, is skipped.
        val node = loopUntil { nodes().firstOrNull { it.says(text) && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        // The action is invoked directly, without hit-testing, and idle() then lets recomposition
        // and navigation run.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** A finger's tap on [text] (the licences item takes no click action, only a touch; the test's screen is tall enough to show it). */
    private fun touch(screens: AppScreens, text: String) {
        // Requiring a height above zero waits for layout, so a node that has not been measured is
        // not touched at its origin.
        val at = loopUntil { nodes().firstOrNull { it.says(text) }?.boundsInWindow?.takeIf { it.height > 0 }?.center }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up come at the same point with downTime 0, so the root sees a tap; idling
            // after each event lets the handler run.
            screens.root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            idle()
        }
    }

    private fun text(id: Int) = app.getString(id)

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun supportPageOpensItsLinksPagesAndSheets() {
        val screens = AppScreens(R.id.nav_graph_support)
        tap(text(CommonR.string.tab_support_sections_help_faqwidget_title))
        // nextStartedActivity stays null until the FAQ link starts an activity.
        val browser = loopUntil { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith("https://localhost/"))

        tap(text(CommonR.string.tab_support_sections_legalsettings_dataprivacy))
        screens.waitFor(R.id.dataPrivacyFragment)
        // Waiting for the support fragment after each pop makes sure the next tap searches the
        // support page, not the closing screen.
        screens.nav.popBackStack()
        screens.waitFor(R.id.supportFragment)

        touch(screens, text(CommonR.string.tab_support_sections_legalsettings_licenses))
        screens.waitFor(R.id.licensesBottomSheet)
        screens.nav.popBackStack()
        screens.waitFor(R.id.supportFragment)

        tap(text(CommonR.string.tab_support_sections_legalsettings_aboutapp))
        // The version line is matched exactly, as the string resource formatted with the version
        // argument.
        loopUntil { nodes().any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == app.getString(CommonR.string.tab_support_about_version_android, "7.4.2.1948") } == true }.takeIf { it } }

        tap(text(R.string.fda_information_title))
        // The sheet's title is found by its test tag rather than by its text.
        loopUntil { nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "fda_information_bs_title" }.takeIf { it } }
    }

    @Test
    fun theLatestUpdateDotShowsUntilTheLatestUpdateIsOpened() {
        val screens = AppScreens(R.id.nav_graph_support)
        // drawableId is a semantics key, and the lambda re-reads the nodes on each call.
        val dot = { nodes().any { it.config.getOrNull(drawableId) == UiR.drawable.ic_dot_new } }
        loopUntil { dot().takeIf { it } }
        tap(text(CommonR.string.tab_support_sections_help_latestupdate_description))
        screens.waitFor(R.id.latestUpdateFragment)
        loopUntil { shows(text(CommonR.string.latestupdate_feature1_title)).takeIf { it } }
        screens.nav.popBackStack()
        screens.waitFor(R.id.supportFragment)
        // Passes only once no node carries the dot, which is how opening the latest update shows
        // it was cleared.
        loopUntil { (!dot()).takeIf { it } }
    }

    @Test
    fun aLogFileIsSentToTheBackEnd() {
        // The nested pair opens the send-log-file fragment directly inside the support graph.
        AppScreens(R.id.nav_graph_support, nested = R.id.nav_graph_support to R.id.supportSendLogFileFragment)
        tap(text(CommonR.string.common_action_continue))
        // The label is formatted with the number of SendLogFilesReason entries, so adding a reason
        // changes the text searched for.
        tap(app.getString(CommonR.string.support_send_log_files_reason_accessibility_android, SendLogFilesReason.entries.size))
        tap(text(R.string.support_send_log_files_field_reason_option_other))
        // The checkbox label is the acknowledgement followed by the required marker in
        // parentheses, concatenated to match what is shown.
        tap(text(CommonR.string.support_send_log_files_field_acknoledgment) + " (" + text(CommonR.string.support_send_log_files_field_cardinality_required) + ")")
        tap(text(CommonR.string.support_send_log_files_button))
        loopUntil { shows(text(R.string.support_send_log_files_result_success)).takeIf { it } }
        // The request must end in /file/log and carry the app's api_key resource.
        assertTrue(standIn.received.any { it.path.endsWith("/file/log") && it.apiKey == text(R.string.api_key) })
    }

    @Test
    fun debugMenuOpensItsScreens() {
        val screens = AppScreens(R.id.nav_graph_support, nested = R.id.nav_graph_support to R.id.debugMenuFragment)
        // Pairs each menu title with the destination it should open; popping back to the menu
        // between pairs lets the next title be tapped.
        for ((title, screen) in listOf(
            R.string.debugmenu_app_information to R.id.appInformationDebugMenuFragment,
            R.string.debugmenu_logcat to R.id.debugLogcatFragment,
            R.string.debugmenu_event_logger to R.id.debugEventLoggerFragment,
            R.string.debugmenu_datalogging_payloads to R.id.payloadDebugMenuFragment,
            R.string.debugmenu_ota to R.id.overTheAirDebugMenuFragment,
        )) {
            tap(text(title))
            screens.waitFor(screen)
            // Waits until the shown fragment has created its view, not only until navigation
            // changed.
            loopUntil { screens.shown().view }
            screens.nav.popBackStack()
            screens.waitFor(R.id.debugMenuFragment)
        }
    }
}
