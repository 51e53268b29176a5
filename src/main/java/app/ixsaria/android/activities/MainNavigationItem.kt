/*
 * Defines the app's navigation tabs. Each constant pairs a tab label string, an inactive and an
 * active icon, a navigation graph id, and the destination ids treated as that tab's start screens.
 * The tabs appear in this order: home, health, devices, support, profile.
 */
package app.ixsaria.android.activities

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonRR
import app.ixsaria.health.R as HealthR

/**
 * startDestinations is a vararg, so each constant hands over its ids as one IntArray.
 */
enum class MainNavigationItem(
  @StringRes val label: Int,
  @DrawableRes val iconInactive: Int,
  @DrawableRes val iconActive: Int,
  @IdRes val navGraphId: Int,
  @IdRes vararg val startDestinations: Int
) {
  HOME(
    label = CommonRR.string.tab_names_home,
    iconInactive = R.drawable.ic_icon_home,
    iconActive = R.drawable.ic_icon_home_active,
    navGraphId = R.id.nav_graph_home,
    startDestinations = intArrayOf(R.id.homeFragment)
  ),
  /**
   * HEALTH is the only tab with several start destinations, so any of these three screens counts
   * as the tab's start.
   */
  HEALTH(
    label = CommonRR.string.tab_names_health,
    iconInactive = R.drawable.ic_icon_health,
    iconActive = R.drawable.ic_icon_health_active,
    navGraphId = HealthR.id.nav_graph_health,
    startDestinations = intArrayOf(
      HealthR.id.healthFragment,
      HealthR.id.legacyHealthFragment,
      HealthR.id.healthIntroFragment
    )
  ),
  DEVICES(
    label = CommonRR.string.tab_names_devices,
    iconInactive = R.drawable.ic_icon_devices,
    iconActive = R.drawable.ic_icon_devices_active,
    navGraphId = R.id.nav_graph_devices,
    startDestinations = intArrayOf(R.id.devicesFragment)
  ),
  SUPPORT(
    label = CommonRR.string.tab_names_support,
    iconInactive = R.drawable.ic_icon_support,
    iconActive = R.drawable.ic_icon_support_active,
    navGraphId = R.id.nav_graph_support,
    startDestinations = intArrayOf(R.id.supportFragment)
  ),
  /**
   * The fully qualified app.ixsaria.android.R is the same class as the imported R.
   */
  PROFILE(
    label = CommonRR.string.tab_names_profile,
    iconInactive = R.drawable.ic_icon_profile,
    iconActive = R.drawable.ic_icon_profile_active,
    navGraphId = app.ixsaria.android.R.id.nav_graph_profile,
    startDestinations = intArrayOf(app.ixsaria.android.R.id.profileFragment)
  )
}
