package app.ixsaria.android.ui.apptour

import android.os.Parcelable

import app.ixsaria.android.R
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem

/**
 * Sealed so the when in toGenericRecyclerItem needs no else; each new subtype needs its own branch
 * there.
 */
sealed class TourPage(
    open val isRtl: Boolean
) : Parcelable

// 51 is the data-binding variable id the page layouts bind the page to
fun TourPage.toGenericRecyclerItem() = when (this) {
    is WelcomePage -> GenericRecyclerItem(
        R.layout.app_tour_welcome_fragment,
        51 to this
    )
    is RegularPage -> GenericRecyclerItem(R.layout.app_tour_page_fragment, 51 to this)
}
