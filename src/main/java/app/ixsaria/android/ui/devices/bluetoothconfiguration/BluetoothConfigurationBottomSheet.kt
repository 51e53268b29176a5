/*
 * Shows a bottom sheet that explains Bluetooth phone calls. It has a title, an illustration and a
 * subtitle, then two collapsible sections: one on fixed bandwidth and one on adaptive bandwidth.
 * Every text and image comes from a resource ID, so the wording lives in the string and drawable
 * resources, not here.
 */
package app.ixsaria.android.ui.devices.bluetoothconfiguration

import androidx.compose.runtime.Composable
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.ui.commonscreens.BottomSheetInstructionsWithCollapsibleSectionsScreen
import app.ixsaria.android.compose.ui.commonscreens.CollapsibleSectionData

@Composable
fun BluetoothConfigurationBottomSheet(onDismiss: () -> Unit) {
    // The content lambda's onDismiss parameter shadows the function's own argument. So the close
    // button calls the dismiss action that DynamicBottomSheet hands to its content, not the
    // caller's callback directly.
    DynamicBottomSheet(
        onDismiss = onDismiss
    ) { onDismiss ->
        BottomSheetInstructionsWithCollapsibleSectionsScreen(
            titleResId = CommonR.string.bluetoothphonecalls_instructions_title,
            iconResId = R.drawable.ic_illustration_bluetooth_phonecall,
            subtitleResId = CommonR.string.bluetoothphonecalls_instructions_description,
            collapsibleSectionDataList = listOf(
                CollapsibleSectionData(
                    titleResId = CommonR.string.bluetoothphonecalls_instructions_fixed_bandwidth_title,
                    descriptionResId = CommonR.string.bluetoothphonecalls_instructions_fixed_bandwidth_description
                ),
                CollapsibleSectionData(
                    titleResId = CommonR.string.bluetoothphonecalls_instructions_adaptive_bandwidth_title,
                    descriptionResId = CommonR.string.bluetoothphonecalls_instructions_adaptive_bandwidth_description
                )
            ),
            onCloseButtonClick = onDismiss
        )
    }
}
