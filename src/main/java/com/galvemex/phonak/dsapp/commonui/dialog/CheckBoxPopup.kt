/*
 * Builds an AlertDialog from a custom layout with a title, body, image, check box and one button,
 * without showing it. The given color tints both the button and the check box. The button only
 * dismisses the dialog, and the dismiss listener reports the check box state to the caller. Any
 * other dismissal reports it in the same way. The first overload packs its arguments into
 * CheckBoxPopupParameters and delegates to the second.
 */
package com.galvemex.phonak.dsapp.commonui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galvemex.phonak.dsapp.R
import com.galvemex.mobilesdk.sharedui.buttons.RoundedButton

/**
 * The defaults here match those of CheckBoxPopupParameters.
 */
fun createCheckBoxPopup(
    context: Context,
    @StringRes titleTextId: Int,
    @StringRes bodyTextId: Int,
    @StringRes buttonTextId: Int,
    @StringRes checkBoxTextId: Int,
    @DrawableRes imageId: Int = R.drawable.icon_info,
    @ColorRes colorId: Int = R.color.black,
    checkBoxPopupListener: CheckBoxPopupListener
): AlertDialog
    = createCheckBoxPopup(
    CheckBoxPopupParameters(
        context,
        titleTextId,
        bodyTextId,
        buttonTextId,
        checkBoxTextId,
        imageId,
        colorId,
        checkBoxPopupListener
    )
)

fun createCheckBoxPopup(checkBoxPopupParameters: CheckBoxPopupParameters): AlertDialog {
    val inflater = LayoutInflater.from(checkBoxPopupParameters.context)
    // The view is inflated without a parent because the dialog supplies its container.
    val view = inflater.inflate(R.layout.view_check_box_popup, null)

    val title: TextView = view.findViewById(R.id.check_box_popup_title)
    val body: TextView = view.findViewById(R.id.check_box_popup_body)
    val button: RoundedButton = view.findViewById(R.id.check_box_popup_button)
    val checkBox: CheckBox = view.findViewById(R.id.check_box_popup_check_box)
    val image: ImageView = view.findViewById(R.id.check_box_popup_image)

    // One color resource is turned into a single-color state list so it can serve as both tints.
    val color: ColorStateList = ColorStateList.valueOf(ContextCompat.getColor(checkBoxPopupParameters.context, checkBoxPopupParameters.colorId))

    title.setText(checkBoxPopupParameters.titleTextId)
    body.setText(checkBoxPopupParameters.bodyTextId)
    button.setText(checkBoxPopupParameters.buttonTextId)
    button.backgroundTintList = color
    checkBox.setText(checkBoxPopupParameters.checkBoxTextId)
    checkBox.buttonTintList = color
    image.setImageResource(checkBoxPopupParameters.imageId)

    // The check box is read when the dialog is dismissed, so the listener gets its final state.
    val dialog: AlertDialog = AlertDialog.Builder(checkBoxPopupParameters.context)
        .setView(view)
        .setOnDismissListener { checkBoxPopupParameters.checkBoxPopupListener.onCheckBoxPopupClose(checkBox.isChecked) }
        .create()

    // The click listener is set after create because it needs the dialog instance.
    button.setOnClickListener { dialog.dismiss() }

    return dialog
}
