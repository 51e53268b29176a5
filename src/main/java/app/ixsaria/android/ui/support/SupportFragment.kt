/*
 * Support screen that shows the FDA information bottom sheet as its composable and leaves
 * cross-border transfer navigation empty, so picking it does nothing here.
 */
package app.ixsaria.android.ui.support

import androidx.compose.runtime.Composable
import app.ixsaria.android.ui.support.fdainformation.FdaInformationBottomSheet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {
    @Composable
    override fun FdaInformationBottomSheetView(onDismiss: () -> Unit, externalLinkHandler: (String) -> Unit) =
        FdaInformationBottomSheet(onDismiss, externalLinkHandler)

    // Cross-border transfer is not offered here.
    override fun navigateToCrossBorderTransfer() {}
}
