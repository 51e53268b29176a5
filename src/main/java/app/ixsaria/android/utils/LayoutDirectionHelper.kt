package app.ixsaria.android.utils

import javax.inject.Inject

class LayoutDirectionHelper @Inject constructor() {
    /**
     * Read once at construction, so later layout direction changes are not reflected here.
     */
    val isRightToLeft: Boolean = isRtl()
}
