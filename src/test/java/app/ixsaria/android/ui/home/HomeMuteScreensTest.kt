package app.ixsaria.android.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.ui.idle
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The home with the listed stand-in pair (the brand on the SDK's LDS path) in the running app, paired through the pairing screens, through
 * the screens' own controls: the low-volume warning's OK opens the home in the warning's place (the one home
 * on the back stack, Back leaving the app), with both
 * sides' battery percentage drawn in its connection row; after a volume change on its slider, its Mute mutes both hearing
 * aids and its Unmute unmutes them, after which (the batteries having changed while muted) the slider's volume reaches
 * both again; split, each slider sets its own side, shows its volume and is drawn apart
 * from the other. App starts the SDK session, so this class runs in its own JVM
 * (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class HomeMuteScreensTest {

    @Test
    fun homeMutesAndUnmutesBothHearingAidsAfterAVolumeChange() {
        val screen = MainAppScreen()
        try {
            screen.pairThroughScreens()
            val (left, right) = screen.hearingAids
            screen.click(screen.app.getString(R.string.lowvolumewarning_btn_ok))
            screen.loop("the home with both sides' battery") {
                screen.fragment is HomeFragment && screen.texts().let { texts ->
                    listOf("Left ", "Right ").all { side -> texts.any { it.startsWith(side) && it.endsWith("%") } }
                }
            }
            screen.frame()
            for (side in listOf("Left ", "Right ")) { // each side's percentage drawn whole beside its icon
                val label = screen.nodes().single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(side) } }
                val layout = mutableListOf<TextLayoutResult>().also { label.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
                assertTrue("$side${label.boundsInRoot}", label.boundsInRoot.height > 0 && !layout.isLineEllipsized(0))
            }
            // the paired pair's home took the place of the home that the pairing started from, and the warning's OK
            // that of the warning: one home is left, and Back (at the end) leaves the app
            assertEquals(listOf("nav_graph", "nav_graph_home", "homeFragment"), screen.backStack())

            screen.loop("the volume slider enabled") { screen.enabled { SemanticsActions.SetProgress in it.config } != null }
            screen.enabled { SemanticsActions.SetProgress in it.config }!!.config[SemanticsActions.SetProgress].action!!(2f)
            screen.loop("both hearing aids at volume 2") { listOf(left, right).all { it.store.value(DeviceObjectId.VOLUME)[0] == 2.toByte() } }

            for ((label, attenuated) in listOf("Mute" to 1, "Unmute" to 0)) {
                val button = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.StateDescription) == label && SemanticsActions.OnClick in node.config }
                screen.loop("$label enabled") { screen.enabled(button) != null }
                screen.enabled(button)!!.config[SemanticsActions.OnClick].action!!()
                idle()
                screen.loop("$label reaching both hearing aids") {
                    listOf(left, right).all { it.store.value(DeviceObjectId.MIC_ATTENUATION)[0] == attenuated.toByte() }
                }
                if (attenuated == 1) { // a minute while muted: the batteries' levels, volatile values, change
                    listOf(left, right).forEach { it.tick() }
                    screen.loop("the batteries' change on the home") {
                        listOf("Left" to left, "Right" to right).all { (side, aid) -> "$side ${aid.store.value(DeviceObjectId.BATTERY_STATE_OF_CHARGE)[0]}%" in screen.texts() }
                    }
                    Thread.sleep(2000) // a pause, in which the control service reads the hearing aids again
                }
            }
            // after Unmute the slider's volume reaches both hearing aids
            screen.enabled { SemanticsActions.SetProgress in it.config }!!.config[SemanticsActions.SetProgress].action!!(5f)
            screen.loop("both hearing aids at volume 5") { listOf(left, right).all { it.store.value(DeviceObjectId.VOLUME)[0] == 5.toByte() } }

            // split: each slider sets its own side and shows its volume, the two drawn apart
            val split = { node: SemanticsNode ->
                node.config.getOrNull(SemanticsProperties.StateDescription) == screen.app.getString(R.string.remotecontrol_split_sliders) && SemanticsActions.OnClick in node.config
            }
            screen.loop("Split enabled") { screen.enabled(split) != null }
            screen.enabled(split)!!.config[SemanticsActions.OnClick].action!!()
            val slider = { side: String -> { node: SemanticsNode ->
                SemanticsActions.SetProgress in node.config && node.config.getOrNull(SemanticsProperties.StateDescription)?.startsWith("$side volume") == true
            } }
            fun shown(side: String) = screen.enabled(slider(side))?.config?.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current
            screen.loop("the two sliders") { shown("Left") != null && shown("Right") != null }
            screen.enabled(slider("Left"))!!.config[SemanticsActions.SetProgress].action!!(-2f)
            screen.loop("the left hearing aid alone at volume -2, each slider showing its side's volume") {
                left.store.value(DeviceObjectId.VOLUME)[0] == (-2).toByte() && right.store.value(DeviceObjectId.VOLUME)[0] == 5.toByte() &&
                    shown("Left") == -2f && shown("Right") == 5f
            }
            val (leftBounds, rightBounds) = listOf("Left", "Right").map { screen.enabled(slider(it))!!.boundsInRoot }
            assertTrue("$leftBounds over $rightBounds", !leftBounds.overlaps(rightBounds))
            screen.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(screen.activity.isFinishing)
        } finally {
            screen.close()
        }
    }

    /** The first enabled Compose element of the activity's window that [matches]. */
    private fun MainAppScreen.enabled(matches: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .firstOrNull { matches(it) && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }
}
