/*
 * Models the pairing instructions as a small graph of steps held entirely in enum getters.
 * DeviceSelection entries are questions whose two options lead either to another question or to
 * the first step of a PairingMode chain. PairingMode entries are illustrated steps linked by next
 * until it returns null. Both enums report previous, so back navigation walks the same graph in
 * reverse without any stored history. Help links and troubleshooting sheets default to none on the
 * interface and come only from PairingMode, which takes each sheet from one of the four list
 * builders below.
 */
package app.ixsaria.android.compose.ui.pairing.instructions

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetContentItem

/**
 * A step of the pairing instructions: a choice of hearing aid type, or one illustrated step that
 * puts the hearing aids into pairing mode. A null next step ends the flow at discovery.
 */
sealed interface PairingHiInstructionsUiConfig {
    /**
     * Null by default, so question steps have no help link. PairingMode overrides it with a
     * non-null string resource, which Kotlin allows as a narrower type.
     */
    val helpLink: Int? get() = null
    /**
     * Empty by default; only PairingMode supplies troubleshooting items.
     */
    val bottomSheetContent: List<BottomSheetContentItem> get() = emptyList()

    /**
     * Shared by both enums so a caller can step back from any config without knowing its kind; a
     * null previous marks the start of the flow.
     */
    interface BackNavigation {
        val previous: PairingHiInstructionsUiConfig?
    }

    /**
     * Each question has a title string and exactly two options. Every when below is an expression
     * without else, so adding an entry will not compile until each when handles it.
     */
    enum class DeviceSelection(val title: Int) : PairingHiInstructionsUiConfig, BackNavigation {
        HI_TYPE_SELECTION(R.string.pairing_hi_instructions_type_title),
        RECHARGEABLE_SELECTION(R.string.pairing_hi_instructions_rechargeable_title),
        BUTTON_SELECTION(R.string.pairing_hi_instructions_button_title);

        /**
         * The first option always leaves the questions and starts a PairingMode chain, e.g.
         * HI_TYPE_SELECTION goes to OPEN_BATTERY_DRAWER.
         */
        val option1: PairingHiInstructionOption
            get() = when (this) {
                HI_TYPE_SELECTION -> PairingHiInstructionOption(R.drawable.ic_pairing_battery_driven, R.string.pairing_hi_instructions_type_battery, PairingMode.OPEN_BATTERY_DRAWER)
                RECHARGEABLE_SELECTION -> PairingHiInstructionOption(R.drawable.ic_pairing_charger_out, R.string.pairing_hi_instructions_rechargeable_charger, PairingMode.CHARGER_PLUG_IN)
                BUTTON_SELECTION -> PairingHiInstructionOption(R.drawable.ic_pairing_rocker_switch, R.string.pairing_hi_instructions_button_rocker_switch, PairingMode.ROCKER_SWITCH_TURN_OFF)
            }
        /**
         * The second option asks the next question until BUTTON_SELECTION, where it starts the
         * simple-button chain: HI_TYPE_SELECTION to RECHARGEABLE_SELECTION to BUTTON_SELECTION to
         * SIMPLE_BUTTON_TURN_OFF.
         */
        val option2: PairingHiInstructionOption
            get() = when (this) {
                HI_TYPE_SELECTION -> PairingHiInstructionOption(R.drawable.ic_pairing_rechargeable, R.string.pairing_hi_instructions_type_rechargeable, RECHARGEABLE_SELECTION)
                RECHARGEABLE_SELECTION -> PairingHiInstructionOption(R.drawable.ic_pairing_simple_button, R.string.pairing_hi_instructions_rechargeable_button, BUTTON_SELECTION)
                BUTTON_SELECTION -> PairingHiInstructionOption(R.drawable.ic_pairing_simple_button, R.string.pairing_hi_instructions_button_push_button, PairingMode.SIMPLE_BUTTON_TURN_OFF)
            }
        /**
         * Reverses option2's question chain, so HI_TYPE_SELECTION is the only config in either
         * enum whose previous is null.
         */
        override val previous: PairingHiInstructionsUiConfig?
            get() = when (this) {
                HI_TYPE_SELECTION -> null
                RECHARGEABLE_SELECTION -> HI_TYPE_SELECTION
                BUTTON_SELECTION -> RECHARGEABLE_SELECTION
            }
    }

    /**
     * Title and illustration are fixed for each step. The two TURN_OFF entries share one title
     * string and differ only in their illustration, and so do the two TURN_ON entries.
     */
    enum class PairingMode(val title: Int, val illustration: Int) : PairingHiInstructionsUiConfig, BackNavigation {
        OPEN_BATTERY_DRAWER(R.string.pairing_hi_instructions_open_battery_drawer, R.drawable.ic_pairing_open_battery_drawer),
        CLOSE_BATTERY_DRAWER(R.string.pairing_hi_instructions_close_battery_drawer, R.drawable.ic_pairing_close_battery_drawer),
        CHARGER_PLUG_IN(R.string.pairing_hi_instructions_charger_plug_in, R.drawable.ic_pairing_charger_plug_in),
        CHARGER_WAIT(R.string.pairing_hi_instructions_charger_wait, R.drawable.ic_pairing_charger_wait),
        CHARGER_OUT(R.string.pairing_hi_instructions_charger_out, R.drawable.ic_pairing_charger_out),
        ROCKER_SWITCH_TURN_OFF(R.string.pairing_hi_instructions_turn_off, R.drawable.ic_pairing_rocker_switch_turn_off),
        ROCKER_SWITCH_TURN_ON(R.string.pairing_hi_instructions_turn_on, R.drawable.ic_pairing_rocker_switch_turn_on),
        SIMPLE_BUTTON_TURN_OFF(R.string.pairing_hi_instructions_turn_off, R.drawable.ic_pairing_simple_button_turn_off),
        SIMPLE_BUTTON_TURN_ON(R.string.pairing_hi_instructions_turn_on, R.drawable.ic_pairing_simple_button_turn_on);

        /**
         * Every step shows the same help string resource, unlike questions, which inherit null.
         */
        override val helpLink: Int get() = R.string.pairing_hi_instructions_help_button
        /**
         * Groups steps by device family, so every step of one chain opens the same troubleshooting
         * sheet. Because this is a getter, a fresh list is built on every read.
         */
        override val bottomSheetContent: List<BottomSheetContentItem>
            get() = when (this) {
                OPEN_BATTERY_DRAWER, CLOSE_BATTERY_DRAWER -> getBatteryDrawerHelpBottomSheetContent()
                CHARGER_PLUG_IN, CHARGER_WAIT, CHARGER_OUT -> getChargerHelpBottomSheetConfig()
                ROCKER_SWITCH_TURN_OFF, ROCKER_SWITCH_TURN_ON -> getRockerSwitchHelpBottomSheetConfig()
                SIMPLE_BUTTON_TURN_OFF, SIMPLE_BUTTON_TURN_ON -> getPushButtonHelpBottomSheetConfig()
            }
        /**
         * Chains are two or three steps long: two for the battery drawer, three for the charger,
         * and two each for the rocker switch and the push button. The last step of each chain
         * returns null, which ends the flow.
         */
        val next: PairingHiInstructionsUiConfig?
            get() = when (this) {
                OPEN_BATTERY_DRAWER -> CLOSE_BATTERY_DRAWER
                CHARGER_PLUG_IN -> CHARGER_WAIT
                CHARGER_WAIT -> CHARGER_OUT
                ROCKER_SWITCH_TURN_OFF -> ROCKER_SWITCH_TURN_ON
                SIMPLE_BUTTON_TURN_OFF -> SIMPLE_BUTTON_TURN_ON
                CLOSE_BATTERY_DRAWER, CHARGER_OUT, ROCKER_SWITCH_TURN_ON, SIMPLE_BUTTON_TURN_ON -> null
            }
        /**
         * Must mirror next and the DeviceSelection options. The first step of each chain points
         * back to the question that offered it, e.g. CHARGER_PLUG_IN to RECHARGEABLE_SELECTION.
         * The type is narrowed to non-null because every step has a predecessor.
         */
        override val previous: PairingHiInstructionsUiConfig
            get() = when (this) {
                OPEN_BATTERY_DRAWER -> DeviceSelection.HI_TYPE_SELECTION
                CLOSE_BATTERY_DRAWER -> OPEN_BATTERY_DRAWER
                CHARGER_PLUG_IN -> DeviceSelection.RECHARGEABLE_SELECTION
                CHARGER_WAIT -> CHARGER_PLUG_IN
                CHARGER_OUT -> CHARGER_WAIT
                ROCKER_SWITCH_TURN_OFF, SIMPLE_BUTTON_TURN_OFF -> DeviceSelection.BUTTON_SELECTION
                ROCKER_SWITCH_TURN_ON -> ROCKER_SWITCH_TURN_OFF
                SIMPLE_BUTTON_TURN_ON -> SIMPLE_BUTTON_TURN_OFF
            }
    }
}

/**
 * All four sheets use the same layout: a troubleshooting title followed by subtitle and
 * description pairs. This one has two pairs.
 */
fun getBatteryDrawerHelpBottomSheetContent() = listOf(
    BottomSheetContentItem.Title(text = R.string.pairing_hi_instructions_troubleshooting_title),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_battery_help_subtitle1),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_battery_help_description1),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_battery_help_subtitle2),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_battery_help_description2),
)

/**
 * The charger sheet has three subtitle and description pairs, one more than the other sheets.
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
 * Starts with the same switcher_light pair as the push-button sheet; only the second pair is
 * specific to the rocker switch.
 */
fun getRockerSwitchHelpBottomSheetConfig() = listOf(
    BottomSheetContentItem.Title(text = R.string.pairing_hi_instructions_troubleshooting_title),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_switcher_light_subtitle),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_switcher_light_description),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_rocker_switch_button_help_subtitle),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_rocker_switch_button_help_description),
)

/**
 * Differs from the rocker-switch sheet only in its second subtitle and description pair.
 */
fun getPushButtonHelpBottomSheetConfig() = listOf(
    BottomSheetContentItem.Title(text = R.string.pairing_hi_instructions_troubleshooting_title),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_switcher_light_subtitle),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_switcher_light_description),
    BottomSheetContentItem.Subtitle(text = R.string.pairing_hi_instructions_push_button_help_subtitle),
    BottomSheetContentItem.Description(text = R.string.pairing_hi_instructions_push_button_help_description),
)
