/*
 * Holds the home tab configurations for the adjust settings plus an enabled flag that defaults to
 * true.
 */
package app.ixsaria.android.compose.model

import app.ixsaria.android.compose.common.views.tabs.TabConfiguration

data class UiAdjustSettingsState(
    val homeModifierProperties: List<TabConfiguration<HomeTabType>>,
    val isEnabled: Boolean = true,
) {
    /**
     * Returns the first configuration whose tabType matches, or null when none does.
     */
    fun getSelectedTabConfiguration(selectedTab: HomeTabType): TabConfiguration<HomeTabType>? =
        homeModifierProperties.firstOrNull { it.tabType == selectedTab }
}
