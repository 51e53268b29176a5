/*
 * Adds a data-binding attribute that turns a TextInputLayout's end icon into a show/hide password
 * toggle. When it is enabled, the field starts masked and each icon tap flips between masked and
 * plain text, swapping the icon and its accessibility description together. The caret position is
 * saved before each flip and restored after it, so the toggle does not move the cursor.
 */
package app.ixsaria.android.ui.bindingadapters

import android.text.method.PasswordTransformationMethod
import androidx.databinding.BindingAdapter
import app.ixsaria.android.common.R
import com.google.android.material.textfield.TextInputLayout

@BindingAdapter("customPasswordToggleEnabled")
fun TextInputLayout.setCustomPasswordToggleEnabled(passwordToggleEnabled: Boolean) {
    if (passwordToggleEnabled) {
        endIconMode = TextInputLayout.END_ICON_CUSTOM
        errorIconDrawable = null
        isEndIconCheckable = false

        // Start masked, so the text, icon and description agree before the first tap.
        hidePassword()
        setEndIconOnClickListener {
            performActionAndRestoreSelection { textInputLayout ->
                if (textInputLayout.hasPasswordTransformation()) {
                    textInputLayout.showPassword()
                } else {
                    textInputLayout.hidePassword()
                }
            }
        }
    } else {
        endIconMode = TextInputLayout.END_ICON_NONE
    }
}

private fun TextInputLayout.hasPasswordTransformation(): Boolean = (editText?.transformationMethod is PasswordTransformationMethod)

private fun TextInputLayout.showPassword() {
    endIconContentDescription = (context.getString(R.string.setpassword_hidepassword_accessibility))
    editText?.transformationMethod = null
    setEndIconDrawable(app.ixsaria.android.R.drawable.ic_icon_password_not_visible)
}

private fun TextInputLayout.hidePassword() {
    endIconContentDescription = context.getString(R.string.setpassword_showpassword_accessibility)
    editText?.transformationMethod = PasswordTransformationMethod.getInstance()
    setEndIconDrawable(app.ixsaria.android.R.drawable.ic_icon_password_visible)
}

private fun TextInputLayout.performActionAndRestoreSelection(action: (textInputLayout: TextInputLayout) -> Unit) {
    val selectionEnd = editText?.selectionEnd ?: 0
    action.invoke(this)
    // selectionEnd is -1 when the field has no selection, and restoring is skipped then.
    if (selectionEnd >= 0) {
        editText?.setSelection(selectionEnd)
    }
}
