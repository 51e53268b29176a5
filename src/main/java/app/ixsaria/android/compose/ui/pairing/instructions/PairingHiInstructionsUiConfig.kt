package app.ixsaria.android.compose.ui.pairing.instructions

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetContentItem

/**
 * Each call builds a new list. Every help sheet opens with the shared troubleshooting title, then
 * alternates Subtitle and Description, one pair per topic. Keep each Description directly after
 * its Subtitle.
 */
fun getBatteryDrawerHelpBottomSheetContent() = listOf(
    BottomSheetContentItem.Title(text = R.string.pairing_hi_instructions_troubleshooting_title),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_battery_help_subtitle1),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_battery_help_description1),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_battery_help_subtitle2),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_battery_help_description2),
)

/**
 * Three topics, so seven items: the title plus three Subtitle/Description pairs.
 */
fun getChargerHelpBottomSheetConfig() = listOf(
    BottomSheetContentItem.Title(text = R.string.pairing_hi_instructions_troubleshooting_title),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_charger_help_subtitle1),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_charger_help_description1),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_charger_help_subtitle2),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_charger_help_description2),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_charger_help_subtitle3),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_charger_help_description3),
)

/**
 * The rocker-switch and push-button sheets share the same first pair about the switcher light.
 * Only the second pair differs, so edits to the light text affect both.
 */
fun getRockerSwitchHelpBottomSheetConfig() = listOf(
    BottomSheetContentItem.Title(text = R.string.pairing_hi_instructions_troubleshooting_title),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_switcher_light_subtitle),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_switcher_light_description),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_rocker_switch_button_help_subtitle),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_rocker_switch_button_help_description),
)

/**
 * Keep the switcher-light pair in step with the rocker-switch sheet above.
 */
fun getPushButtonHelpBottomSheetConfig() = listOf(
    BottomSheetContentItem.Title(text = R.string.pairing_hi_instructions_troubleshooting_title),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_switcher_light_subtitle),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_switcher_light_description),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_push_button_help_subtitle),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_push_button_help_description),
)
