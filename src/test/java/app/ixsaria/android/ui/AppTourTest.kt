/*
 * Starts AppScreens at the tour's graph and reads the finish button's label on the first page. It
 * then jumps the pager to the last page and reads the label again. Finally it taps the button and
 * waits until the current destination belongs to the legal graph.
 */
package app.ixsaria.android.ui

import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.ixsaria.android.App
import app.ixsaria.android.R
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app tour: its button skips the tour until the last page, where it closes it and the legal consent follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppTourTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lastPageClosesTheTourAndOpensTheLegalConsent() {
        // Installed before AppScreens, whose constructor builds the activity and runs the graph's
        // start.
        StandInAndroidKeyStore.install()
        val screens = AppScreens(R.id.nav_graph_app_tour)
        val button = screens.activity.findViewById<Button>(R.id.apptour_finish_btn)
        assertEquals(app.getString(R.string.apptour_button_skip_title), button.text)

        val pager = screens.activity.findViewById<ViewPager2>(R.id.apptour_carousel_vp)
        // itemCount - 1 is the last index (with 5 pages, item 4). Passing false skips the smooth
        // scroll, so the page is current at once and idle() then runs the relabelling.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        idle()
        assertEquals(app.getString(R.string.apptour_button_close_title), button.text)

        button.performClick()
        // Matching on the parent graph accepts any screen of nav_graph_legal. loopUntil throws
        // after 60 seconds if none comes.
        loopUntil { screens.nav.currentDestination?.parent?.id?.takeIf { it == R.id.nav_graph_legal } }
    }
}
