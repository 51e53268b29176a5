/*
 * Draws the app's bottom navigation bar, with one tab for each MainNavigationItem entry, and
 * reports taps to the caller. The caller owns the state: it passes the selected item and a badge
 * map, and the bar only reads them. Each recomposition rebuilds every tab, picking the icon, label
 * weight and badge from those inputs. A tap on any tab, selected or not, calls navigate with that
 * tab's item.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation as MaterialBottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ixsaria.android.activities.MainNavigationItem
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addBottomNavigationTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Shared dimensions for the bar, so the icon and label heights add up to the bar height.
 */
private val sizes = object {
    val labelSize = 12.sp
    val bottomNavigationHeight = 64.dp
    val textHeight = 24.dp
    // 64dp minus 24dp gives 40dp for the icon area, so the icon and label fill the bar with
    // nothing left over.
    val iconHeight = bottomNavigationHeight - textHeight
    val badgeSize = 10.dp
    // A quarter of the 40dp icon area, which is 10dp, the same as the badge size.
    val badgePadding = iconHeight / 4
    val shadowPadding = 2.dp
    val shadowElevation = 10.dp
}

/**
 * hasBadges may leave out items. A missing key counts as no badge.
 */
@Composable
fun BottomNavigation(
    selectedItem: MainNavigationItem,
    hasBadges: Map<MainNavigationItem, Boolean>,
    navigate: (MainNavigationItem) -> Unit,
) {
    // The 2dp top padding leaves room above the bar, and clip = false lets the 10dp shadow draw
    // outside the Box bounds.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = sizes.shadowPadding)
            .shadow(sizes.shadowElevation, clip = false)
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart,
    ) {
        MaterialBottomNavigation(
            modifier = Modifier
                .fillMaxWidth()
                .height(sizes.bottomNavigationHeight)
                .setTestTagWithResourceId("bottom_navigation"),
            backgroundColor = LocalAppTheme.current.colors["bottomNavigation"],
        ) {
            // Tabs appear in enum declaration order, and every entry gets a tab whether or not it
            // has a badge entry.
            MainNavigationItem.entries.forEach { item ->
                val isSelected = selectedItem == item
                val label = stringResource(item.label)
                // Comparing with true turns a missing key (null) into false, as well as an
                // explicit false.
                val hasBadge = hasBadges[item] == true
                BottomNavigationItem(
                    selected = isSelected,
                    onClick = { navigate.invoke(item) },
                    icon = {
                        BadgedBox(
                            badge = {
                                if (hasBadge) {
                                    // Shifts the 10dp badge 10dp toward the end of the icon, so it
                                    // overlaps the icon's corner instead of covering its center.
                                    Badge(Modifier.padding(start = sizes.badgePadding).size(sizes.badgeSize))
                                }
                            },
                            modifier = Modifier.height(sizes.iconHeight),
                        ) {
                            // Bottom-centered in the 40dp icon box with 4dp spacing, so the icon
                            // sits just above the label.
                            Image(
                                modifier = Modifier.padding(bottom = FenixSpaces.spacing4dp).align(Alignment.BottomCenter),
                                painter = painterResource(
                                    if (isSelected) item.iconActive else item.iconInactive,
                                ),
                                contentDescription = label,
                            )
                        }
                    },
                    label = {
                        val style = if (isSelected) {
                            // Selected and unselected labels share the same colour and 12sp size;
                            // only the font weight changes, here to medium.
                            MaterialTheme.typography.body2Medium.copy(
                                color = LocalAppTheme.current.colors["onBottomNavigation"],
                                fontSize = sizes.labelSize,
                            )
                        } else {
                            // Unselected tabs fall back to the regular body2 weight.
                            MaterialTheme.typography.body2.copy(
                                color = LocalAppTheme.current.colors["onBottomNavigation"],
                                fontSize = sizes.labelSize,
                            )
                        }
                        Text(
                            modifier = Modifier.height(sizes.textHeight),
                            text = label,
                            style = style,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                    modifier = Modifier.addBottomNavigationTestTag(item.name, hasBadge),
                )
            }
        }
    }
}
