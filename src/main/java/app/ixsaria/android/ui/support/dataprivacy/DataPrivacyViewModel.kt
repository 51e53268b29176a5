/*
 * Sets up the toolbar for the data privacy screen, with a title from a string resource and no info
 * button.
 */
package app.ixsaria.android.ui.support.dataprivacy

import androidx.lifecycle.ViewModel
import app.ixsaria.android.common.R
import app.ixsaria.ui.common.ui.common.ToolbarManager
import javax.inject.Inject

class DataPrivacyViewModel @Inject constructor() : ViewModel() {

    val toolbarManager: ToolbarManager = ToolbarManager.Builder()
        .withoutInfoButton()
        .withTitleResource(R.string.dataprivacy_navigationbar_title)
        .build()
}
