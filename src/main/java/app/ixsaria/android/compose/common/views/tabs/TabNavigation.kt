/*
 * Draws a row of equal-width tabs inside a rounded container, with one highlight box placed under
 * the selected slot. The caller owns the selection. A click reports the tab's index and type
 * through onTabSelected, and the caller's next selectedTab comes back in. A LaunchedEffect then
 * passes that tab's index to TabNavigationState. The custom measure policy reads selectedIndex
 * from that same state to position the highlight, so the state is the only link between selection
 * and layout.
 */
package app.ixsaria.android.compose.common.views.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.fenixdesign.setTabGroupSemantics
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId

/**
 * TabNavigation Composable is used to facilitate tabs
 *
 * @param tabs List of tabs
 * @param selectedTab default tabs selected
 * @param onTabSelected when a tab is selected
 * @param enabled indicating whether the tab component is enabled or not
 * @param modifier modifier to be applied to the layout of the tabs
 * @param state current selected option
 */
@Composable
fun <T : TabType> TabNavigation(
    tabs: List<TabConfiguration<T>>,
    selectedTab: T,
    onTabSelected: (Int, T) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    state: TabNavigationState = rememberTabbedNavigationState(
        tabs.indexOf(selectedTab),
    ),
) {
    // With fewer than two tabs this throws IllegalArgumentException during composition instead of
    // drawing a single slot.
    require(tabs.size >= 2) { "This composable requires at least 2 tabs" }

    // Keyed on tabs and selectedTab, so the state is told again whenever either changes. A
    // selectedTab missing from tabs resolves to index 0, which puts the highlight on the first
    // tab.
    LaunchedEffect(tabs, selectedTab) {
        state.selectOption(this, tabs.indexOf(selectedTab))
    }

    // The container's horizontal padding and each tab's own horizontal padding both use this half
    // value. The outer edges therefore get half plus half, a full spacing4dp, and so does the gap
    // between two neighbouring tabs.
    val halfSpacing = FenixSpaces.spacing4dp / 2

    Box(
        modifier = modifier
            .heightIn(min = FenixSpaces.containerHeight)
            .clip(MaterialTheme.shapes.extraLarge)
            .isEnabled(enabled)
            .background(LocalAppTheme.current.colors["surfaceVariant"])
            .padding(horizontal = halfSpacing)
            .padding(vertical = FenixSpaces.spacing4dp)
            .setTestTagsAsResourceId(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Every tab receives the full list of names, so setTabGroupSemantics can describe each
        // tab's position within the group.
        val tabNames = tabs.map { it.tabName }

        // The children are emitted in pairs, one TAB box and one BACKGROUND box per configuration.
        // The measure policy tells them apart only by layoutId, not by order.
        Layout(
            content = {
                tabs.forEachIndexed { index, tabConfiguration ->
                    Box(
                        modifier = Modifier
                            .layoutId(TabbedNavigationOption.TAB)
                            .padding(horizontal = halfSpacing)
                            .isEnabled(tabConfiguration.isEnabled)
                            .clip(MaterialTheme.shapes.extraLarge)
                            .setTabGroupSemantics(
                                tabNames = tabNames,
                                tab = tabConfiguration,
                                selectedTab = selectedTab,
                                tabName = tabConfiguration.tabName,
                                index = index,
                                enabled = enabled && tabConfiguration.isEnabled,
                            )
                            .clickable(
                                enabled = enabled && tabConfiguration.isEnabled,
                                onClick = {
                                    if (tabConfiguration.tabType != selectedTab) {
                                        // This fires only when a different tab is tapped, so
                                        // tapping the current tab does nothing. The index is the
                                        // tab's position in tabs, the same index the
                                        // LaunchedEffect later sends to the state.
                                        onTabSelected.invoke(index, tabConfiguration.tabType)
                                    }
                                },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The text fills the slot's width so that centring and ellipsis work
                        // against the fixed tab width rather than the text's own width.
                        Text(
                            text = tabConfiguration.tabName,
                            modifier = Modifier.fillMaxWidth(),
                            color = LocalAppTheme.current.colors["onSurfaceVariant"],
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.body2Medium,
                        )
                    }

                    // This box has no content. Its only role is to serve as the highlight colour
                    // under the selected tab.
                    Box(
                        modifier = Modifier
                            .layoutId(TabbedNavigationOption.BACKGROUND)
                            .padding(horizontal = halfSpacing)
                            .clip(MaterialTheme.shapes.extraLarge)
                            .background(
                                LocalAppTheme.current.colors["surface"],
                            ),
                    )
                }
            },
            measurePolicy = remember(tabs, state) {
                // Remembered per tabs and state, so the policy object is rebuilt only when either
                // of them changes.
                object : MeasurePolicy {
                    override fun MeasureScope.measure(
                        measurables: List<Measurable>,
                        constraints: Constraints,
                    ): MeasureResult {
                        // This is integer division, and any remainder is left empty at the end.
                        // For example, a maxWidth of 301 with 3 tabs gives 100 per slot and leaves
                        // 1 pixel unused.
                        val width = constraints.maxWidth / tabs.size
                        val tabConstraints =
                            Constraints.fixed(width = width, height = constraints.maxHeight)
                        // Each tab is forced to exactly the same width and height, whatever its
                        // text measures.
                        val placeables: List<Placeable> =
                            measurables.filter { it.layoutId == TabbedNavigationOption.TAB }
                                .map { it.measure(tabConstraints) }

                        // Only the first BACKGROUND child is measured and placed. It gets the same
                        // size as one tab slot.
                        val backgroundPlaceable = measurables.first { measurable ->
                            measurable.layoutId == TabbedNavigationOption.BACKGROUND
                        }.measure(tabConstraints)

                        // The row always claims the full maximum width and height it is offered.
                        return layout(constraints.maxWidth, constraints.maxHeight) {
                            // The highlight is placed before the tabs so that it draws beneath
                            // them. Its x is the slot width times selectedIndex. With width 100
                            // and index 2 it sits at x 200, and a fractional index lands between
                            // two slots.
                            backgroundPlaceable.placeRelative(
                                x = (state.selectedIndex * width).toInt(),
                                y = 0,
                            )
                            // Tab i starts at i times width. With width 100, the third tab starts
                            // at x 200, lining up with the highlight for index 2.
                            placeables.forEachIndexed { index, placeable ->
                                placeable.placeRelative(x = index * width, y = 0)
                            }
                        }
                    }
                }
            },
        )
    }
}

/**
 * Index of the tab with the given type, or 0 when no tab matches.
 */
private fun List<TabConfiguration<*>>.indexOf(selectedTab: TabType): Int =
    indexOfFirst { it.tabType == selectedTab }.coerceAtLeast(0)
