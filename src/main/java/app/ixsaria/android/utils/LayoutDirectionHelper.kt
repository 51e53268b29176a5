package app.ixsaria.android.utils

import android.text.TextUtils
import android.view.View
import java.util.Locale
import javax.inject.Inject

class LayoutDirectionHelper @Inject constructor() {
    /**
     * Read once at construction, so later layout direction changes are not reflected here.
     */
    val isRightToLeft: Boolean = isRtl()
}

/** Whether the default locale is written right to left. */
fun isRtl(): Boolean =
    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
