/*
 * Builds the license screen's recycler items once, at construction: a title item followed by one
 * card per library from the injected Libs. Each card binds the library name, a license label and a
 * click listener that posts the first license's URL for the bottom sheet to open.
 */
package app.ixsaria.android.ui.support.licenses

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ixsaria.android.R
import app.ixsaria.ui.common.ui.common.TextHolder
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import app.ixsaria.ui.common.utils.ClickLiveEvent
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import javax.inject.Inject

class LicensesViewModel @Inject constructor(
    libs: Libs
) : ViewModel() {

    companion object {
        /**
         * Matched case-sensitively as a substring, so a name containing "galvemex" is dropped
         * while "Galvemex" is kept.
         */
        const val GALVEMEX_LIBS_KEY = "galvemex"
        const val MIT_LICENSE_NAME = "MIT License"
        const val APACHE_LICENSE_NAME = "Apache License 2.0"
    }

    val closeClickedLE = ClickLiveEvent()

    /**
     * Property initializers run top to bottom, so this item and openLicenseUrlLD must stay
     * declared above licenseCardList.
     */
    private val titleGenericRecyclerItem = GenericRecyclerItem(R.layout.licenses_fragment_title_layout)

    val openLicenseUrlLD = MutableLiveData<String>()

    // Keys are data binding variable ids of the license card layout
    private fun getToGenericRecyclerItem(library: Library) = GenericRecyclerItem(
        R.layout.support_license_card_layout,
        35 to library.name,
        37 to library.licenses.firstOrNull()?.name?.let(::getLicenseNameTextHolder),
        36 to View.OnClickListener {
            // Reads the same first license as the label, and a library without a license or URL
            // still posts a value.
            val licenseUrl = library.licenses.firstOrNull()?.url ?: ""
            openLicenseUrlLD.postValue(licenseUrl)
        }
    )

    /**
     * Only exact names get a localized resource, e.g. "MIT License" maps to the MIT string while
     * "MIT" becomes StringText("MIT").
     */
    private fun getLicenseNameTextHolder(name: String) = when (name) {
        MIT_LICENSE_NAME -> TextHolder.AndroidResource(app.ixsaria.android.common.R.string.tab_support_sections_legalsettings_license_mit)
        APACHE_LICENSE_NAME -> TextHolder.AndroidResource(app.ixsaria.android.common.R.string.tab_support_sections_legalsettings_license_apache2)
        else -> TextHolder.StringText(name)
    }

    // Filter out all libraries that have galvemex in them
    // Change to GenericRecyclerItems
    val licenseCardList =
        listOf(
            titleGenericRecyclerItem
        ) + libs.libraries
            .filter { !it.name.contains(GALVEMEX_LIBS_KEY) }
            // Show javax.annotation-api under the name "javax.annotation"
            .map {
                // Matched on uniqueId, so only this one artifact is renamed and copy keeps its
                // other fields.
                if (it.uniqueId == "javax.annotation:javax.annotation-api") {
                    it.copy(name = "javax.annotation")
                } else {
                    it
                }
            }
            .map(::getToGenericRecyclerItem)
}
