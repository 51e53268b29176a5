/*
 * Sets TextViews to a fixed pixel size read from a dimension resource, either for a single view id
 * under a root or for a ModeSelectionView's left and right texts.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets.common

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.modeselection.ModeSelectionView

/**
 * Helper class to be able to ignore Accessibility font size setting.
 */
object TextSizeHelper {

    fun updateToFixedTextSize(root: View, textId: Int, dimensId: Int) {
        root.findViewById<TextView>(textId)?.also {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies them without further
            // scaling; if no view has that id, nothing happens.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.resources.getDimension(dimensId))
        }
    }

    fun updateModifierTemplateSelection(mts: ModeSelectionView, dimensId: Int) = mts.let {
        updateToFixedTextSize(it, R.id.left_text, dimensId)
        updateToFixedTextSize(it, R.id.right_text, dimensId)
    }
}
