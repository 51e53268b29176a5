package app.ixsaria.android.compose.ui.tags

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import app.ixsaria.android.compose.common.isLeftSide
import app.ixsaria.domain.models.HiSide

/**
 * Tags are built by joining these values with "_". Changing a value changes every composed tag
 * that automation looks up.
 */
const val TEST_TAG_TEXT_VIEW = "text_view"
const val TEST_TAG_BUTTON = "button"
const val TEST_TAG_BATTERY_VIEW = "battery_view"
const val TEST_TAG_SWITCH_VIEW = "switch_view"
const val TEST_TAG_CARD_VIEW = "card_view"
/**
 * Used as a card prefix, giving "rssi_card_view".
 */
const val TEST_TAG_CARD_VIEW_RSSI = "rssi"
/**
 * Takes a trailing suffix, so addRssiValueViewTestTag("left") gives "rssi_value_left".
 */
const val TEST_TAG_RSSI_VALUE_VIEW = "rssi_value"
/**
 * The two-argument addHiViewTestTag passes this as the suffix and the state as the tag. That gives
 * "connected_hi_view", "disconnected_hi_view" or "null_hi_view".
 */
const val TEST_TAG_HI_VIEW = "hi_view"
const val TEST_TAG_IMAGE_VIEW = "image_view"
/**
 * Used as an image prefix, giving "arrow_image_view".
 */
const val TEST_TAG_IMAGE_VIEW_ARROW = "arrow"
const val TEST_TAG_IMAGE_VIEW_REMOTE_SUPPORT_DATA_ONLY = "remote_support_data_only"
const val TEST_TAG_PRODUCT_INFORMATION_CARD = "product_information_card"
const val TEST_TAG_OPERATION_SUCCESSFUL_TITLE = "operation_successful_title"
const val TEST_TAG_OPERATION_SUCCESSFUL_SUBTITLE = "test_tag_operation_successful_subtitle"
const val TEST_TAG_CIRCULAR_BUTTON_VIEW = "circular_button"
/**
 * Used as the prefix to addCircularButtonTestTag, which also appends the state. That gives, for
 * example, "muted_circular_button_enabled" or "dual_circular_button_disabled".
 */
const val TEST_TAG_CIRCULAR_BUTTON_VIEW_PREFIX_UNMUTED = "unmuted"
const val TEST_TAG_CIRCULAR_BUTTON_VIEW_PREFIX_MUTED = "muted"
const val TEST_TAG_CIRCULAR_BUTTON_VIEW_PREFIX_SINGULAR_MODE = "singular"
const val TEST_TAG_CIRCULAR_BUTTON_VIEW_PREFIX_DUAL_MODE = "dual"
/**
 * addCheckboxViewTestTag("legal", true) gives "legal_checkbox_view_checked", with the prefix first
 * and the state last.
 */
const val TEST_TAG_CHECKBOX_VIEW = "checkbox_view"
const val TEST_TAG_SUPPORT_FDA_INFORMATION_BS_TITLE = "fda_information_bs_title"
const val TEST_TAG_BLUETOOTH_CONFIGURATION = "bluetooth_configuration"
/**
 * Tags are case-sensitive, and this one keeps "RUT" upper-case in every composed form.
 */
const val TEST_TAG_RUT_VIEW = "RUT_view"
/**
 * Used by addRutViewTestTag, giving tags such as "right_RUT_view_without_info_icon".
 */
const val TEST_TAG_RUT_VIEW_PREFIX_LEFT = "left"
const val TEST_TAG_RUT_VIEW_PREFIX_RIGHT = "right"
const val TEST_TAG_RUT_VIEW_SUFFIX_WITHOUT_INFO_ICON = "without_info_icon"
const val TEST_TAG_RUT_VIEW_SUFFIX_WITH_INFO_ICON = "with_info_icon"
const val TEST_TAG_CONNECTED_VIEW = "connected_view"
/**
 * Slider tags are passed to addSliderTestTag, which appends the state, as in
 * "left_slider_enabled".
 */
const val TEST_TAG_SLIDER_TRACK = "slider_track"
const val TEST_TAG_ARC_SLIDER = "arc_slider"
const val TEST_TAG_LEFT_SLIDER = "left_slider"
const val TEST_TAG_RIGHT_SLIDER = "right_slider"
const val TEST_TAG_COMBINED_SLIDER = "combined_slider"
const val TEST_TAG_TINNITUS_SLIDER = "tinnitus_slider"
const val TEST_TAG_AMBIENT_BALANCE_SLIDER = "ambient_balance_slider"
const val TEST_TAG_CROS_BALANCE_SLIDER = "cros_balance_slider"
const val TEST_TAG_SEND_LOG_FILES_COMMENT = "send_log_files_comment"
const val TEST_TAG_ACCEPT_LEGAL_CHECKBOX = "accept_legal_checkbox"
const val TEST_TAG_BOTTOM_SHEET_VIEW = "bottom_sheet"
const val TEST_TAG_BACK_BUTTON_VIEW = "back_button"
const val TEST_TAG_PROGRAM_NAME = "program_name"
const val TEST_TAG_NEW_ACTIVE_PROGRAM_NAME_VIEW = "new_active_program_view"
const val TEST_TAG_PROGRAM_LIST = "program_list"
const val TEST_TAG_TABBED_NAVIGATION = "tabbed_navigation"
const val TEST_TAG_TEXT_FIELD_VIEW = "text_field_view"
const val TEST_TAG_LOTTIE_VIEW = "lottie_view"
const val TEST_TAG_HI_PICTURE_PLACEHOLDER_VIEW = "hi_placeholder_view"
const val TEST_TAG_BASE_PROGRAM_NAME = "base_program_name"
const val TEST_TAG_DELETE_PROGRAM_BUTTON = "delete_program_button"
const val TEST_TAG_DISCOVERY_SCREEN_COLUMN = "discovery_screen_column"
/**
 * The lowercased HiSide name comes first, followed by "_product_name". The product information
 * card follows the same pattern.
 */
const val TEST_TAG_PRODUCT_NAME = "product_name"
const val TEST_TAG_PERCENTAGE_VIEW = "percentage"
const val TEST_TAG_BOTTOM_NAVIGATION = "bottom_navigation"
const val TEST_TAG_FREQUENCY_PICKER = "frequency_picker"
const val TEST_TAG_CAMERA_PREVIEW = "camera_preview"
const val TEST_TAG_BUTTON_REMOTE_SUPPORT_VERIFY_PIN_VIEW = "remote_support_verify_pin_view"
const val TEST_TAG_BUTTON_REMOTE_SUPPORT_SPINNER_VIEW = "remote_support_spinner_view"
const val TEST_TAG_BUTTON_REMOTE_SUPPORT_DATA_ONLY_CONFERENCE_VIEW =
    "remote_support_data_only_conference_view"
/**
 * Switch prefixes, giving "hd_finder_switch_view" and "home_cross_balance_switch_view" via
 * addSwitchViewTestTag.
 */
const val TEST_TAG_SWITCH_VIEW_PREFIX_HD_FINDER = "hd_finder"
const val TEST_TAG_SWITCH_VIEW_PREFIX_HOME_CROS_BALANCE = "home_cross_balance"
/**
 * Generates a test tag for use in Jetpack Compose UI elements by putting a prefix before a given tag.
 */
fun getTagWithPrefix(prefix: String, tag: String) =
    "${prefix}_$tag"

/**
 * Generates a test tag by appending a given suffix to a specified tag.
 */
fun getTagWithSuffix(suffix: String, tag: String) =
    "${tag}_$suffix"


/**
 * Generates a test tag for a UI element based on its visual state.
 */
fun getViewStateTestTag(isEnabled: Boolean, tag: String) =
    getTagWithSuffix(if (!isEnabled) "disabled" else "enabled", tag)

/**
 * Generates a test tag based on a boolean value.
 */
fun getCheckedStateTestTag(isChecked: Boolean, tag: String) =
    getTagWithSuffix(if (!isChecked) "unchecked" else "checked", tag)

/**
 * Adds a test tag specifically for identifying the back button UI view.
 */
fun Modifier.addBackButtonViewTestTag() = testTag(TEST_TAG_BACK_BUTTON_VIEW)

/**
 * Adds a test tag for identifying a generic hi view UI element.
 */
fun Modifier.addHiViewTestTag() = testTag(TEST_TAG_HI_VIEW)

/**
 * Adds a test tag for identifying a specific hi view UI element based on its side and
 * connection status.
 */
fun Modifier.addHiViewTestTag(isLeft: Boolean, isConnected: Boolean?) =
    testTag(getTagWithSuffix(
        TEST_TAG_HI_VIEW,
        if (isConnected == null) "null" else if (isConnected) "connected" else "disconnected"
    )).semantics { this.isLeftSide = isLeft }

/**
 * Adds a test tag specifically for identifying the battery view UI element.
 */
fun Modifier.addBatteryViewTestTag() = testTag(TEST_TAG_BATTERY_VIEW)

/**
 * Adds a test tag specifically for identifying the new active program text view UI element.
 */
fun Modifier.addNewActiveProgramNameViewTestTag(isEnabled: Boolean) =
    testTag(getViewStateTestTag(isEnabled, TEST_TAG_NEW_ACTIVE_PROGRAM_NAME_VIEW))

/**
 * Adds a test tag specifically for identifying the connected view UI element.
 */
fun Modifier.addConnectedViewTestTag() = testTag(TEST_TAG_CONNECTED_VIEW)

/**
 * Adds a test tag specifically for identifying the hi picture placeholder UI element.
 */
fun Modifier.addHiPicturePlaceholderViewTestTag() =
    testTag(TEST_TAG_HI_PICTURE_PLACEHOLDER_VIEW)

/**
 * Adds a test tag specifically for identifying the lottie view UI element.
 */
fun Modifier.addLottieViewTestTag() =
    testTag(TEST_TAG_LOTTIE_VIEW).setTestTagsAsResourceId()

/**
 * Adds a test tag specifically for identifying a check box UI view element.
 */
fun Modifier.addCheckboxViewTestTag(prefix: String, isChecked: Boolean) =
    testTag(getTagWithPrefix(prefix, getCheckedStateTestTag(isChecked, TEST_TAG_CHECKBOX_VIEW)))

/**
 * Adds a test tag specifically for identifying a switch view UI element.
 */
fun Modifier.addSwitchViewTestTag(prefix: String) =
    testTag(getTagWithPrefix(prefix, TEST_TAG_SWITCH_VIEW))

/**
 * Adds a test tag specifically for identifying a card view UI element.
 */
fun Modifier.addCardViewTestTag(prefix: String) =
    testTag(getTagWithPrefix(prefix, TEST_TAG_CARD_VIEW))

/**
 * Adds a test tag specifically for identifying a card view rssi value UI element.
 */
fun Modifier.addRssiValueViewTestTag(suffix: String) =
    testTag(getTagWithSuffix(suffix, TEST_TAG_RSSI_VALUE_VIEW))

/**
 * Adds a test tag specifically for identifying an image view UI element.
 */
fun Modifier.addImageViewTestTag(prefix: String) =
    testTag(getTagWithPrefix(prefix, TEST_TAG_IMAGE_VIEW))

/**
 * Adds a test tag specifically for identifying a text view UI element.
 */
fun Modifier.addTextViewTestTag(prefix: String) =
    testTag(getTagWithPrefix(prefix, TEST_TAG_TEXT_VIEW))

/**
 * Adds a test tag specifically for identifying a circular button UI element.
 */
fun Modifier.addCircularButtonTestTag(prefix: String, isEnabled: Boolean) =
    testTag(getTagWithPrefix(prefix, getViewStateTestTag(isEnabled, TEST_TAG_CIRCULAR_BUTTON_VIEW)))

/**
 * Adds a test tag specifically for identifying a RUT view UI element.
 */
fun Modifier.addRutViewTestTag(isLeft: Boolean? = null, suffix: String): Modifier =
    testTag(getTagWithSuffix(suffix, isLeft?.let {
        // The side prefix is added only when isLeft is given, and null falls back to the bare
        // "RUT_view". With suffix "with_info_icon", true gives "left_RUT_view_with_info_icon" and
        // null gives "RUT_view_with_info_icon".
        getTagWithPrefix(
            if (isLeft) TEST_TAG_RUT_VIEW_PREFIX_LEFT else TEST_TAG_RUT_VIEW_PREFIX_RIGHT,
            TEST_TAG_RUT_VIEW
        )
    } ?: TEST_TAG_RUT_VIEW))

/**
 * Adds a test tag specifically for identifying a slider UI element.
 */
fun Modifier.addSliderTestTag(sliderTag: String, isEnabled: Boolean) =
    testTag(getViewStateTestTag(isEnabled, sliderTag))

/**
 * Adds a test tag specifically for identifying a bottom sheet UI element.
 */
fun Modifier.addBottomSheetViewTestTag(prefix: String) =
    testTag(getTagWithPrefix(prefix, TEST_TAG_BOTTOM_SHEET_VIEW))

/**
 * Generates a test tag for a button UI element from its title and an optional suffix.
 */
fun getButtonTestTag(buttonTitle: String, suffix: String? = null): String {
    // Only a null suffix skips the separator, so an empty one yields "button_". ("save",
    // "primary") gives "save_button_primary".
    val buttonTag = if (suffix != null) {
        getTagWithSuffix(suffix, TEST_TAG_BUTTON)
    } else {
        TEST_TAG_BUTTON
    }
    // The title is put in front as is, so any spaces or capitals in it stay in the tag.
    return getTagWithPrefix(buttonTitle, buttonTag)
}

/**
 * Adds a test tag specifically for identifying a button UI element.
 */
fun Modifier.addButtonTestTag(tag: String) = testTag(tag).setTestTagsAsResourceId()

/**
 * Adds a test tag specifically for identifying a bottom navigation bar UI element.
 */
fun Modifier.addBottomNavigationTestTag(item: String, hasBadge: Boolean): Modifier {
    val itemText = getTagWithPrefix(TEST_TAG_BOTTOM_NAVIGATION, item)
    // Always "badge_visible" or "badge_invisible". The badge state is part of every item's tag, so
    // a lookup must know it to find the item.
    val badgeTest = getTagWithSuffix(if (hasBadge) "visible" else "invisible", "badge")
    // getTagWithSuffix takes the suffix first, so the badge part leads. Item "home" with a badge
    // gives "badge_visible_bottom_navigation_home".
    return testTag(getTagWithSuffix(itemText, badgeTest))
}

/**
 * Adds a test tag specifically for identifying a text field UI element.
 */
fun Modifier.addTextFieldViewTestTag(prefix: String) =
    testTag(getTagWithPrefix(prefix, TEST_TAG_TEXT_FIELD_VIEW))

/**
 * Adds a test tag specifically for identifying a product information card UI element.
 */
fun Modifier.addProductInformationCardTestTag(side: HiSide) =
    testTag(
        getTagWithSuffix(
            TEST_TAG_PRODUCT_INFORMATION_CARD,
            side.name.lowercase()
        )
    )
        .setTestTagsAsResourceId()

/**
 * Adds a test tag specifically for identifying a product name UI element.
 */
fun Modifier.addProductNameTestTag(side: HiSide) = testTag(
    getTagWithSuffix(
        TEST_TAG_PRODUCT_NAME,
        side.name.lowercase()
    )
)
    .setTestTagsAsResourceId()
