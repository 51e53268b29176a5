/*
 * Defines three adjustment kinds, each pairing a button label resource with an option label
 * resource.
 */
package app.ixsaria.android.ui.home.adjust

import androidx.annotation.StringRes
import app.ixsaria.android.common.R

/**
 * optionResId defaults to buttonResId, so an entry can give one resource for both labels.
 */
enum class AdjustType(@StringRes val buttonResId: Int, @StringRes val optionResId: Int = buttonResId) {
    CROS_BALANCE(R.string.home_cros_balance_tab_title, R.string.home_cros_balance_card_title),
    TINNITUS(
        R.string.remotecontrol_button_tinnitus,
        R.string.remotecontrol_actionsheet_adjust_option_tinnitus
    ),
    AMBIENT_BALANCE(
        R.string.home_ambient_balance_tab_title,
        R.string.remotecontrol_button_ambientbalance
    );
}
