/*
 * Enumerates four tab kinds, usable anywhere a TabType is expected.
 */
package app.ixsaria.android.compose.model

import app.ixsaria.android.compose.common.views.tabs.TabType

enum class HomeTabType : TabType {
    VOLUME,
    CROS_BALANCE,
    TINNITUS,
    AMBIENT_BALANCE,
}
