/*
 * Adds period tabs with custom views to a TabLayout, and stores each tab's HealthTimePeriod in its
 * tag so that selection callbacks can read back the period.
 */
package app.ixsaria.health.extensions

import android.view.LayoutInflater
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.databinding.ItemHealthChartTimeTabBinding
import com.google.android.material.tabs.TabLayout

/**
 * Inflates the custom tab view without a parent, titles it from the exhaustive period mapping,
 * stores the period through healthTimePeriod and appends the tab at the end.
 */
fun TabLayout.addHealthChartTab(
    period: HealthTimePeriod,
) {
    val tabView =
        ItemHealthChartTimeTabBinding.inflate(LayoutInflater.from(context)).apply {
            healthChartTabTitleTv.setText(
                when (period) {
                    HealthTimePeriod.DAY -> R.string.healthdetails_timeperiodtab_day
                    HealthTimePeriod.WEEK -> R.string.healthdetails_timeperiodtab_week
                    HealthTimePeriod.MONTH -> R.string.healthdetails_timeperiodtab_month
                    HealthTimePeriod.YEAR -> R.string.healthdetails_timeperiodtab_year
                }
            )
        }
    addTab(
        newTab().apply {
            healthTimePeriod = period
            customView = tabView.root
        }
    )
}

/**
 * Adapts three lambdas to the listener interface; any callback left out is a no-op. The parameter
 * order differs from the interface's selected, unselected, reselected order, so named arguments
 * are safer.
 */
fun TabLayout.addOnTabSelectedListener(
    selected: (TabLayout.Tab) -> Unit = { },
    reSelected: (TabLayout.Tab) -> Unit = { },
    unSelected: (TabLayout.Tab) -> Unit = { }
) {
    addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                unSelected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                reSelected(tab)
            }
        }
    )
}

/**
 * The getter returns null when the tag holds anything other than a HealthTimePeriod. The setter
 * writes only on a change, so setting null while the tag holds another object leaves that object
 * in place.
 */
var TabLayout.Tab.healthTimePeriod: HealthTimePeriod?
    get() = tag as? HealthTimePeriod
    set(healthTimePeriod) {
        if (healthTimePeriod != this.healthTimePeriod) {
            tag = healthTimePeriod
        }
    }
