/*
 * Sticky header of the health data upload debug list, drawn through invoke so it fits a lazy-list
 * item slot. The toolbar's back action pops the fragment's navigation back stack, and its title
 * comes from a string resource.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController

import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.fenixdesign.FenixSpaces

/** Sticky header of the health data upload debug list: toolbar with back action and a spacer below it. */
class DebugHealthDataUploadStickyHeader(private val fragment: DebugHealthDataUploadFragment) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
        ) {
            // popBackStack returns whether anything was popped; that result is ignored here, so a
            // tap with nothing to pop leaves the screen as it is.
            Toolbar(
                onBackClick = { fragment.findNavController().popBackStack() },
                title = stringResource(R.string.debugmenu_health_data_upload)
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
        }
    }
}
