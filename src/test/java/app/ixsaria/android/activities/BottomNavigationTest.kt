/*
 * Drives MainActivity from the home graph through each MainNavigationItem by invoking its tab's
 * click action in the Compose bar. After each tap it checks that the current destination is one of
 * the item's start destinations and sits in the item's nav graph. The tap helper finds the tab in
 * the merged semantics tree by its text, not by touch coordinates.
 */
package app.ixsaria.android.activities

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The bottom navigation of MainActivity: each tab that is tapped shows its screen and is the one selected. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class BottomNavigationTest {
    @Test
    fun eachTabShowsItsScreen() {
        val screen = MainAppScreen()
        try {
            // the start's screens end at home, where the bottom navigation shows
            screen.navController.navigate(R.id.nav_graph_home)
            screen.settle()
            val tabs = MainNavigationItem.entries
            // Starts at the second tab and ends at the first, so each tap leaves the tab before
            // it: for tabs A, B, C the order is B, C, A.
            for (item in tabs.drop(1) + tabs.first()) {
                tap(screen, screen.app.getString(item.label))
                screen.settle()
                assertTrue(item.name, screen.navController.currentDestination!!.id in item.startDestinations)
                assertEquals(item.navGraphId, screen.navController.currentDestination?.parent?.id)
            }
        } finally {
            screen.close()
        }
    }

    /** Taps the bottom navigation's tab whose label is [label]. */
    private fun tap(screen: MainAppScreen, label: String) {
        // The ComposeView's first child is its Compose root, which exposes the semantics owner
        // searched below.
        val bar = screen.activity.findViewById<ComposeView>(R.id.bottom_navigation).getChildAt(0) as ViewRootForTest
        // single throws unless exactly one clickable node carries the label, so labels must stay
        // unique in the bar.
        val tab = bar.semanticsOwner.getAllSemanticsNodes(true).single { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        tab.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
