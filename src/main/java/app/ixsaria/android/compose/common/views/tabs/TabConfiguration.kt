/*
 * Describes one tab: its identifier, whether it is enabled, and where its tab label and option
 * label come from. The secondary constructors fill the unused label source with a sentinel. The
 * composable getters then read a string resource when one is set, and otherwise fall back to the
 * plain name.
 */
package app.ixsaria.android.compose.common.views.tabs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

data class TabConfiguration<T : TabType>(
    val tabType: T,
    private val nameConfig: String,
    @StringRes private val nameResId: Int,
    @StringRes private val optionResId: Int,
    val isEnabled: Boolean
) {

    constructor(tabIdentifier: T, name: String, enabled: Boolean) : this(
        tabIdentifier,
        name,
        DEFAULT_RES_ID,
        DEFAULT_RES_ID,
        enabled
    )

    /**
     * Uses the same resource for both the tab label and the option label.
     */
    constructor(tabIdentifier: T, @StringRes nameResId: Int, enabled: Boolean) : this(
        tabIdentifier,
        "",
        nameResId,
        nameResId,
        enabled
    )

    constructor(
        tabIdentifier: T,
        @StringRes nameResId: Int,
        @StringRes optionResId: Int,
        enabled: Boolean
    ) : this(tabIdentifier, "", nameResId, optionResId, enabled)

    // Falls back to the plain name when no string resource is set
    val tabName: String
        @Composable
        get() = if (nameResId != DEFAULT_RES_ID) stringResource(id = nameResId) else nameConfig

    val optionName: String
        @Composable
        get() = if (optionResId != DEFAULT_RES_ID) stringResource(id = optionResId) else nameConfig

    companion object {
        /**
         * Marks an unset resource, which makes the getters use nameConfig instead.
         */
        const val DEFAULT_RES_ID = -1
    }

}
