/*
 * TextInputLayout adapters for end-icon visibility and submitting text. The icon is hidden or
 * shown by switching endIconMode between none and custom. It can also be hidden while the inner
 * EditText has focus. onSubmit calls the callback with the field's text whenever the EditText
 * loses focus. IME Done clears focus, so it submits through the same path.
 */
package app.ixsaria.health.bindingadapters

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.BindingAdapter
import app.ixsaria.data.utils.empty
import com.google.android.material.textfield.TextInputLayout

@BindingAdapter(
    value = ["endIconGone", "endIconGoneWhenFocused"],
    requireAll = false
)
fun TextInputLayout.setEndIconVisibility(
    endIconGone: Boolean = false,
    endIconGoneWhenFocused: Boolean = false,
) {
    hideEndIcon(endIconGone)
    // Installs a focus listener on the EditText that replaces any previous one, and hides the icon
    // while focused or whenever endIconGone is true.
    if (endIconGoneWhenFocused) {
        editText?.setOnFocusChangeListener { _, hasFocus ->
            hideEndIcon(endIconGone || hasFocus)
        }
    }
}

// Hides the end icon by switching its mode between none and custom
private fun TextInputLayout.hideEndIcon(condition: Boolean) {
    // Showing always restores END_ICON_CUSTOM, whatever mode the layout had before.
    endIconMode = if (condition) TextInputLayout.END_ICON_NONE else TextInputLayout.END_ICON_CUSTOM
}

@BindingAdapter("onSubmit")
fun TextInputLayout.setOnSubmitListener(onSubmit: ((String) -> Unit)?) =
    onSubmit?.run {
        editText?.run {
            // Returning false leaves the IME's default handling of the action in place.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Losing focus here calls onFocusChanged below, which does the submit.
                    clearFocus()
                }
                false
            }
            // A pass-through transformation used only as a focus hook: getTransformation returns
            // the source unchanged, and it replaces any transformation method already on the
            // field.
            transformationMethod = object : TransformationMethod {
                override fun onFocusChanged(
                    view: View?,
                    sourceText: CharSequence?,
                    focused: Boolean,
                    direction: Int,
                    previouslyFocusedRect: Rect?
                ) {
                    if (!focused) {
                        // Here text refers to the EditText receiver, not sourceText; null falls
                        // back to String.empty().
                        val text = text?.toString() ?: String.empty()
                        onSubmit(text)
                    }
                }

                override fun getTransformation(source: CharSequence?, view: View?) = source
            }
        }
    }
