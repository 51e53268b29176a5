package app.ixsaria.ui.common.ui.common

import android.app.Dialog
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * setupBottomSheet is a [Dialog] extension that makes sure that the dialog displays as entirely expanded.
 */
fun Dialog.setupBottomSheet() {
    (this as? BottomSheetDialog)?.setOnShowListener { di ->
        (this as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it)?.apply {
                // skipCollapsed makes a downward drag dismiss instead of stopping at peek height;
                // both settings wait for show, when the sheet view exists.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
