/*
 * Pairs each bundled legal page's raw HTML resource with the string resource used as its
 * accessibility title. The sheet loads rawResId and reads stringResId.
 */
package app.ixsaria.android.ui.privacynotice

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import app.ixsaria.android.R

enum class LocalWebPageResource(@RawRes val rawResId: Int, @StringRes val stringResId: Int) {

    PRIVACY_NOTICE(
        R.raw.privacy_notice_long,
        app.ixsaria.android.common.R.string.screen_title_privacy_notice_accessibility
    ),

    TERMS_AND_CONDITIONS(
        R.raw.terms_and_conditions,
        app.ixsaria.android.common.R.string.screen_title_terms_and_conditions_accessibility
    )
}
