/*
 * Renders a design-time Compose preview of the shared UI components so they can be checked
 * visually without running the app. ComponentsPreview stacks two copies of PreviewColumn, each
 * inside its own AppTheme with a different surface type, so the same component set can be compared
 * under DEFAULT and SMOKED styling. PreviewColumn holds no state, and every click callback is an
 * empty lambda, so interactions do nothing here.
 */
package app.ixsaria.android.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ixsaria.android.activities.MainNavigationItem
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.BatteryLegacy
import app.ixsaria.android.compose.common.views.BottomNavigation
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.common.views.LottieViewSize
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.UnderlinedTextButton
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@Preview
@Composable
private fun ComponentsPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each AppTheme wraps only its own PreviewColumn, so the surface type applies to that copy
        // alone; DEFAULT is drawn above SMOKED.
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
            PreviewColumn()
        }
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            PreviewColumn()
        }
    }
}

@Composable
private fun PreviewColumn() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Toolbar receives both the resolved string and its resource id for the same title.
        Toolbar(
            title = stringResource(R.string.app_title),
            titleResId = R.string.app_title
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Three fill levels of 100, 50 and 15 sit side by side, each in a 60 dp box, so their
            // rendering can be compared directly.
            BatteryLegacy(level = 100, modifier = Modifier.size(60.dp))
            BatteryLegacy(level = 50, modifier = Modifier.size(60.dp))
            BatteryLegacy(level = 15, modifier = Modifier.size(60.dp))
            CloseButton {}
            // The first LottieView uses its default animation; the second overrides it with
            // three_dots, fully qualified because that raw resource comes from the app module's R,
            // not the imported common R.
            LottieView(size = LottieViewSize.EXTRA_SMALL)
            LottieView(
                size = LottieViewSize.EXTRA_SMALL,
                antennaAnimationsResId = app.ixsaria.android.R.raw.three_dots
            )
        }

        // The card text is a hardcoded literal rather than a string resource, so it is not
        // localized.
        Card(cardStyle = CardStyle.Legacy()) {
            Text(
                text = "Press continue button to do something",
                modifier = Modifier.padding(16.dp)
            )
        }

        Divider(thickness = 3.dp)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This row shows each button type enabled; the row below repeats the same three with
            // enabled = false so both states can be compared.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                PrimaryButton(
                    buttonConfiguration = ButtonConfiguration(
                        text = R.string.common_action_continue,
                        enabled = true,
                        isLoading = false,
                        onClick = {}
                    )
                )
                SecondaryButton(
                    buttonConfiguration = ButtonConfiguration(
                        text = R.string.common_action_cancel,
                        enabled = true,
                        isLoading = false,
                        onClick = {}
                    )
                )
                // isLoading is omitted for UnderlinedTextButton, so ButtonConfiguration's default
                // value for it applies.
                UnderlinedTextButton(
                    buttonConfiguration = ButtonConfiguration(
                        text = R.string.common_action_cancel,
                        enabled = true,
                        onClick = {}
                    )
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                PrimaryButton(
                    buttonConfiguration = ButtonConfiguration(
                        text = R.string.common_action_continue,
                        enabled = false,
                        isLoading = false,
                        onClick = {}
                    )
                )
                SecondaryButton(
                    buttonConfiguration = ButtonConfiguration(
                        text = R.string.common_action_cancel,
                        enabled = false,
                        isLoading = false,
                        onClick = {}
                    )
                )
                UnderlinedTextButton(
                    buttonConfiguration = ButtonConfiguration(
                        text = R.string.common_action_cancel,
                        enabled = false,
                        onClick = {}
                    )
                )
            }
        }

        // associateWith maps every MainNavigationItem entry to a Boolean that is true only for
        // DEVICES; for example HOME maps to false and DEVICES to true, so exactly one badge flag
        // is set while HOME is shown as selected.
        BottomNavigation(
            selectedItem = MainNavigationItem.HOME,
            itemsBadge = MainNavigationItem.entries.associateWith { it == MainNavigationItem.DEVICES },
            onSelectedItemChanged = {}
        )
    }
}
