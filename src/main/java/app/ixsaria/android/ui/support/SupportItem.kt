/*
 * Models one support-screen entry as a title string resource and a type. It also holds an optional
 * long-click duration, which decides whether a long press is set up for the entry.
 */
package app.ixsaria.android.ui.support

import androidx.annotation.StringRes
import kotlin.time.Duration

data class SupportItem(
    @StringRes val title: Int,
    val type: Type,
    val longClickDuration: Duration = defaultLongClickDuration
) {
    /**
     * True only for a duration strictly above zero. For example, 500 ms gives true, while the
     * default ZERO or a negative value gives false. It is computed once when the item is built.
     */
    val hasLongClickConfigured: Boolean = longClickDuration > defaultLongClickDuration

    enum class Type {
        REMOTE_SUPPORT,
        FAQ,
        CUSTOMER_SUPPORT,
        TESTING_POOL,
        HOW_TO_VIDEOS,
        USER_GUIDE,
        USER_APP_FEEDBACK,
        LATEST_UPDATE,
        IMPORTANT_NOTIFICATION,
        ABOUT_THE_APP,
        DATA_PRIVACY,
        CROSS_BORDER_TRANSFER,
        FDA_NOTICE,
        PRIVACY_NOTICE,
        TERMS_AND_CONDITIONS,
        REFERENCES,
        LOG_FILES,
        LICENSES,
        DEBUG_MENU,
    }

    private companion object {
        /**
         * ZERO means no long click, and it is both the default and the threshold for the flag
         * above.
         */
        val defaultLongClickDuration = Duration.ZERO
    }
}
