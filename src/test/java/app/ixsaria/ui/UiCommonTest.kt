/*
 * Checks TimeFormatter's remaining usage strings against the app's English resources, and
 * LiveEvent's delivery rule with plain observers and no lifecycle owner.
 */
package app.ixsaria.ui

import android.content.Context
import androidx.lifecycle.Observer
import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.utils.LiveEvent
import app.ixsaria.ui.common.utils.TimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shared UI layer's rules: remaining usage time texts and single-shot events. */
@RunWith(RobolectricTestRunner::class)
class UiCommonTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun remainingUsageTimeRoundsToHoursBelowTheCapAndNamesTheSide() {
        // Input is in minutes. Below 60 gives "Less than 1 h".
        assertEquals("Less than 1 h", TimeFormatter.toRemainingUsageTime(59, context))
        // 90 minutes is 1.5 h and gives 1, while 91 gives 2, so an exact half rounds down and
        // anything above it rounds up.
        assertEquals("1 h", TimeFormatter.toRemainingUsageTime(90, context))
        assertEquals("2 h", TimeFormatter.toRemainingUsageTime(91, context))
        // At 960 minutes (16 h) the text switches to the capped form.
        assertEquals("More than 16 h", TimeFormatter.toRemainingUsageTime(16 * 60, context))
        // The accessibility text spells out "hours" and names the side.
        assertEquals(
            "Left: 3 hours of use remaining",
            TimeFormatter.toAccessibilityRemainingUsageTime(3 * 60, context, HiSide.LEFT),
        )
    }

    @Test
    fun liveEventReachesEachObserverOnceAndNotTheOnesThatComeLater() {
        val event = LiveEvent<Int>()
        val first = mutableListOf<Int>()
        val later = mutableListOf<Int>()
        val firstObserver = Observer<Int> { first += it }
        event.observeForever(firstObserver)

        event.setValue(1)
        // Subscribes after 1 was set. That value is not replayed, so this observer gets only 2.
        event.observeForever { later += it }
        event.setValue(2)

        assertEquals(listOf(1, 2), first)
        assertEquals(listOf(2), later)
    }
}
