/*
 * Shows single Compose screens in a bare ComponentActivity and drives them through the same
 * semantics actions their controls expose. Each test passes its screen callbacks that record what
 * the screen reports, then `show` sets the content inside AppTheme and waits for the first
 * composition. The test then finds a node by text, tag or action, performs the action and asserts
 * on what was recorded. JUnit makes a new instance for each test, so each test gets its own
 * activity controller, which `close` settles and destroys afterwards. Screens whose animations
 * never stop turn off the test clock's auto-advance before `show`, or the waits would not end.
 */
package app.ixsaria.android.compose

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.ixsaria.android.R
import app.ixsaria.android.compose.model.ButtonState
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.model.UiProgramState
import app.ixsaria.android.compose.model.UiSliderState
import app.ixsaria.android.compose.model.UiSliderVolumeState
import app.ixsaria.android.compose.model.UiVolumePropertyRange
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.account.legalconsent.FdaUsaResidentScreen
import app.ixsaria.android.compose.ui.account.legalconsent.TEST_TAG_FDA_USA_RESIDENT_NEGATIVE_RESPONSE_BUTTON
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramActions
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramButtonActions
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramScreen
import app.ixsaria.android.compose.ui.commonscreens.ErrorScreen
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.compose.ui.devices.cleaningreminderinfo.CleaningReminderInfoScreen
import app.ixsaria.android.compose.ui.home.HomeProgramActions
import app.ixsaria.android.compose.ui.home.HomeVolumeSlider
import app.ixsaria.android.compose.ui.home.bottomsheets.BatteryStatusBottomSheetContent
import app.ixsaria.android.compose.ui.home.bottomsheets.ProgramSelectionBottomSheetContent
import app.ixsaria.android.compose.ui.pairing.discovery.DiscoverScreen
import app.ixsaria.android.compose.ui.profile.LoggedOutAction
import app.ixsaria.android.compose.ui.profile.ProfileLoggedOutScreen
import app.ixsaria.android.compose.ui.profile.ProfileScreenActions
import app.ixsaria.android.compose.ui.support.SupportScreen
import app.ixsaria.android.compose.ui.tags.TEST_TAG_BACK_BUTTON_VIEW
import app.ixsaria.android.compose.common.views.CardType
import app.ixsaria.android.ui.home.volume.UserVolumeChangeRequest
import app.ixsaria.android.ui.support.ImportantSectionItem
import app.ixsaria.android.ui.support.SupportItem
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiSide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Compose screens of the main app, each shown with its state and driven through its own controls. */
@RunWith(RobolectricTestRunner::class)
class ComposeScreensTest {

    /**
     * The empty rule brings no activity of its own; the content comes from `show`, and the rule
     * only finds nodes, performs actions and drives the clock.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Used to resolve string resources, so lookups match the text the screens render under the
     * same configuration.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Only built here; `show` creates, starts and resumes it, and `close` destroys it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    /**
     * Each test ends with its screen settled (a slider's release delay, an animation) and gone:
     * work left on the main thread's dispatcher kept the next test's screen from ever getting idle.
     */
    @After
    fun close() {
        compose.waitForIdle()
        activity.destroy()
    }

    /**
     * `setup()` brings the activity to resumed before `setContent`, and the wait lets the first
     * composition and layout finish before any node is looked up.
     */
    private fun show(content: @Composable () -> Unit) {
        activity.setup().get().setContent { AppTheme(AppThemeSurfaceType.DEFAULT) { content() } }
        compose.waitForIdle()
    }

    /**
     * Runs the click action the node registered instead of injecting a touch gesture.
     */
    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Case is ignored, so a label drawn in another case than its string resource still matches.
     */
    private fun clickText(id: Int) = compose.onNodeWithText(context.getString(id), ignoreCase = true).tap()

    @Test
    fun programSheetChangesToTheTappedProgram() {
        // The two programs differ by id and type; the map below pairs each with the label the
        // sheet shows, which is what the test taps.
        val auto = HiProgram(1, null, HiProgramType.Fitted.AUTO, null, null)
        val speech = HiProgram(2, null, HiProgramType.Fitted.SPEECH_IN_NOISE, null, null)
        val actions = mutableListOf<HomeProgramActions>()
        show {
            ProgramSelectionBottomSheetContent(
                UiProgramState(true, auto, "Automatic", mapOf(auto to "Automatic", speech to "Speech in noise")),
                isAuracastAvailable = false,
                buttonState = ButtonState.Hidden,
            ) { actions += it }
        }
        compose.onNodeWithText("Speech in noise").tap()
        // The list must hold exactly this one action: a second report, or none at all, fails the
        // test.
        assertEquals(listOf(HomeProgramActions.Change(speech)), actions)
    }

    @Test
    fun batterySheetShowsEachSideLevelAndCloses() {
        var closed = false
        show {
            BatteryStatusBottomSheetContent(
                UiHiConnectionState(ConnectionState.ShowBattery(80), ConnectionState.ShowBattery(15)),
            ) { closed = true }
        }
        // Each side's battery level shows as its own percent text, for example ShowBattery(80) as
        // "80%".
        compose.onNodeWithText("80%").assertExists()
        compose.onNodeWithText("15%").assertExists()
        clickText(R.string.common_action_close)
        assertEquals(true, closed)
    }

    /**
     * A 360dp-wide, 2000dp-tall screen gives the sheet all the height it asks for.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun batterySheetPlacesItsTextBelowTheTallerSide() {
        show {
            BatteryStatusBottomSheetContent(
                UiHiConnectionState(ConnectionState.NotVisible.NotPaired, ConnectionState.ShowBattery(15), RutState.Show(mapOf(HiSide.RIGHT to 90))),
            ) {}
        }
        // Both bounds are in pixels, relative to the root.
        val right = compose.onNodeWithTag("connected_hi_view").fetchSemanticsNode().boundsInRoot
        val title = compose.onNodeWithText("Battery").fetchSemanticsNode().boundsInRoot
        // The gap between the side's view and the title must be at least 40dp in pixels, less one
        // pixel for rounding: at density 2.0 that is 79 px. Both rectangles go into the failure
        // message.
        assertTrue("$right $title", title.top - right.bottom >= 40 * context.resources.displayMetrics.density - 1)
    }

    @Test
    fun volumeSliderSendsTheNewLevelForBothSides() {
        val requests = mutableListOf<UserVolumeChangeRequest>()
        // One state is used for both sides: the level starts at 2.0 in a range from 0.0 to 10.0.
        val side = UiSliderVolumeState(2.0, true, UiVolumePropertyRange(0.0, 10.0, 10), false)
        show {
            HomeVolumeSlider(UiSliderState(side, side, false, false, true) { requests += it })
        }
        // The slider is the only node found by its SetProgress action; calling that action with 5f
        // sets the level as a drag ending at 5 would.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        // Only the last request is checked, because a slider may report more than once; a delta of
        // 0.0 demands exactly 5.0.
        assertEquals(5.0, requests.last().value, 0.0)
        // Both sides come back as user-changed, because both share the one slider.
        assertEquals(2, requests.last().userChangedSides.size)
    }

    @Test
    fun adjustProgramSavesWhenSaveIsTapped() {
        val actions = mutableListOf<AdjustProgramActions>()
        show {
            AdjustProgramScreen("Speech", emptyList(), emptyList(), false, saveEnabled = true, updateEnabled = false) {
                actions += it
            }
        }
        clickText(R.string.remotecontrol_eadjust_button_save)
        assertEquals(AdjustProgramButtonActions.Save, actions.last())
    }

    @Test
    fun fdaResidentScreenAnswersNotInTheUs() {
        var answer = ""
        // The answer starts empty, so a tap that reaches neither callback leaves it empty and
        // fails the comparison.
        show { FdaUsaResidentScreen(false, {}, { answer = "us" }, { answer = "not us" }) }
        compose.onNodeWithTag(TEST_TAG_FDA_USA_RESIDENT_NEGATIVE_RESPONSE_BUTTON).tap()
        assertEquals("not us", answer)
    }

    @Test
    fun discoveryScreenGoesBack() {
        var back = false
        compose.mainClock.autoAdvance = false                          // its searching spinner loops without end
        // With the clock paused, the wait in `show` returns even though the spinner never stops.
        show { DiscoverScreen({ back = true }, emptyList(), null) {} }
        compose.onNodeWithTag(TEST_TAG_BACK_BUTTON_VIEW).tap()
        assertEquals(true, back)
    }

    @Test
    fun cleaningReminderInfoOpensTheTutorial() {
        var tutorial = false
        show { CleaningReminderInfoScreen({}, { tutorial = true }) }
        // The tap goes to the node showing this body text.
        clickText(R.string.cleaningreminder_info_more_body)
        assertEquals(true, tutorial)
    }

    @Test
    fun loggedOutProfileOffersRegistration() {
        val actions = mutableListOf<ProfileScreenActions>()
        compose.mainClock.autoAdvance = false                          // its animation runs without end
        show { ProfileLoggedOutScreen { actions += it } }
        clickText(R.string.becomemember_button_title)
        // Exactly one Register action must come back from the single tap.
        assertEquals(listOf<ProfileScreenActions>(LoggedOutAction.Register), actions)
    }

    @Test
    fun supportScreenOpensTheTappedItem() {
        val opened = mutableListOf<SupportItem.Type>()
        show {
            // The important-section card only needs some valid string ids; the tapped entry is the
            // FAQ widget below it.
            SupportScreen(
                ImportantSectionItem(CardType.DEFAULT, R.string.common_action_close, R.string.common_action_close, null),
                "Ann", showLatestUpdateDot = true, showDebugMenu = false, remoteSupportAvailable = false,
                onSupportItemClicked = { opened += it }, onSupportItemLongClicked = {},
            )
        }
        clickText(R.string.tab_support_sections_help_faqwidget_title)
        // Tapping the FAQ title reports the FAQ type once and nothing else.
        assertEquals(listOf(SupportItem.Type.FAQ), opened)
    }

    @Test
    fun errorScreenRunsItsPrimaryButton() {
        var retried = false
        show {
            // Only the primary button matters here; its label is the string that the click below
            // looks up.
            ErrorScreen(
                title = R.string.common_action_close,
                message = null,
                primaryButtonConfig = ButtonConfiguration(R.string.becomemember_button_title) { retried = true },
            )
        }
        clickText(R.string.becomemember_button_title)
        assertEquals(true, retried)
    }

    @Test
    fun loadingScreenSpinsWithItsTextAndItsButtonEndsTheWait() {
        var ended = false
        // the spinner's animation runs without end: the test clock moves only when asked
        compose.mainClock.autoAdvance = false
        show {
            FullscreenSpinnerScreen(
                R.string.remotesupport_welcome_progress_description,
                ButtonConfiguration(R.string.remotesupport_terminate_button_title) { ended = true },
            )
        }
        // The description text must be on screen while the spinner runs.
        compose.onNodeWithText(context.getString(R.string.remotesupport_welcome_progress_description)).assertExists()
        clickText(R.string.remotesupport_terminate_button_title)
        assertEquals(true, ended)
    }
}
