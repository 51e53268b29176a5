/*
 * Renders the adjust program instructions as a bottom sheet by passing a fixed title, icon,
 * subtitle and list of collapsible sections to a shared instructions screen. The section list is
 * built once at file level and reused on every composition. The close callback is handed straight
 * through without any extra handling.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.runtime.Composable

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.commonscreens.BottomSheetInstructionsWithCollapsibleSectionsScreen
import app.ixsaria.android.compose.ui.commonscreens.CollapsibleSectionData

/**
 * Five pairs of title and description string resources, one per section, listed in this order:
 * equalizer presets, volume, noise, speech and dynamic.
 */
private val collapsibleSectionDataList = listOf(
        CollapsibleSectionData(
                titleResId = R.string.eadjust_instruction_feature_equalizerpresets_title,
                descriptionResId = R.string.eadjust_instruction_feature_equalizerpresets_description
        ),
        CollapsibleSectionData(
                titleResId = R.string.eadjust_instruction_feature_volume_title,
                descriptionResId = R.string.eadjust_instruction_feature_volume_description
        ),
        CollapsibleSectionData(
                titleResId = R.string.eadjust_instruction_feature_noise_title,
                descriptionResId = R.string.eadjust_instruction_feature_noise_description
        ),
        CollapsibleSectionData(
                titleResId = R.string.eadjust_instruction_feature_speech_title,
                descriptionResId = R.string.eadjust_instruction_feature_speech_description
        ),
        CollapsibleSectionData(
                titleResId = R.string.eadjust_instruction_feature_dynamic_title,
                descriptionResId = R.string.eadjust_instruction_feature_dynamic_description
        )
)

/**
 * Shows the adjust program instructions information.
 *
 * @param onCloseButtonClick the action is invoked if the close button is clicked.
 */
@Composable
fun AdjustProgramInstructionsScreen(
        onCloseButtonClick: () -> Unit
) {
    // The icon is taken from the app module's R class, while the texts use the imported common R,
    // so the drawable needs its fully qualified name.
    BottomSheetInstructionsWithCollapsibleSectionsScreen(
            titleResId = R.string.eadjust_instruction_title,
            iconResId = app.ixsaria.android.R.drawable.ic_illustration_phone_circle,
            subtitleResId = R.string.eadjust_instruction_description,
            collapsibleSectionDataList = collapsibleSectionDataList,
            onCloseButtonClick = onCloseButtonClick
    )
}
