/*
 * Carries everything createCheckBoxPopup needs: a context, string resources for the title, body,
 * button and check box label, an image and a tint color with defaults, and the close listener.
 */
package com.galvemex.phonak.dsapp.commonui.dialog

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvemex.phonak.dsapp.R

data class CheckBoxPopupParameters(
    val context: Context,
    @StringRes val titleTextId: Int,
    @StringRes val bodyTextId: Int,
    @StringRes val buttonTextId: Int,
    @StringRes val checkBoxTextId: Int,
    @DrawableRes val imageId: Int = R.drawable.icon_info,
    @ColorRes val colorId: Int = R.color.black,
    val checkBoxPopupListener: CheckBoxPopupListener,
)
