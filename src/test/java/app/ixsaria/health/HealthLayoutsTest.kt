/*
 * Inflates every layout known to the generated data binding mapper. Each one goes into a
 * ConstraintLayout parent under the chart theme, and an inflation that throws or yields no binding
 * becomes a "name: exception" line. All failures are gathered first, so one assertion reports
 * every broken layout together rather than stopping at the first.
 */
package app.ixsaria.health

import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every health layout inflates into its checked-in binding class: views, types, ids and tags agree. */
@RunWith(RobolectricTestRunner::class)
class HealthLayoutsTest {

    @Test
    fun everyHealthLayoutInflatesIntoItsBinding() {
        // The theme supplies the attributes the layouts resolve while inflating.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.App_Health_WithChart)
        val inflater = LayoutInflater.from(context)
        // Read by reflection because the field is private. Its keys are the layout resource ids
        // the mapper binds.
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        val failures = (0 until lookup.size()).map { lookup.keyAt(it) }.mapNotNull { layoutId ->
            val name = context.resources.getResourceEntryName(layoutId)
            runCatching {
                val parent = ConstraintLayout(context)
                // These two are attached to the parent, as LayoutInflater requires for a <merge>
                // root. All others are inflated unattached.
                val merge = name == "graph_legend_layout" || name == "header_average_layout"
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, merge) ?: error("no binding")
            }.exceptionOrNull()?.let { "$name: $it" }
        }
        // Comparing with an empty list prints every failure in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
